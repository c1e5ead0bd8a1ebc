/*
 * Draws one profile card for either a challenge or a vital value. bindData sets the colour, title
 * and subtitle, then takes one of three paths. Challenge cards always show their value. Other
 * vitals depend on whether the account manager allows storing vital data: they show either a
 * locked card with unlock text, or a value or missing-data text with an edit menu for measurements
 * and a fallback for BMI without a height. Each path sets the visibility of the lock, action and
 * value views again, because a recycled holder keeps state from its previous item.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.PopupMenu
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.vital.HeightVitalV1Dto

class VitalCardViewHolder(view: ViewGroup, private val callBacks: ProfileCardsCallbacks) : ProfileCardViewHolder(view, R.layout.item_profile_card) {
    @BindView(R.id.txtTitle)
    lateinit var txtTitle: TextView
    @BindView(R.id.txtDescription)
    lateinit var txtDescription: TextView
    @BindView(R.id.txtValue)
    lateinit var txtValue: TextView
    @BindView(R.id.txtExtra)
    lateinit var txtExtra: TextView
    @BindView(R.id.layoutBackground)
    lateinit var layoutBackground: LinearLayout
    @BindView(R.id.imgLock)
    lateinit var imgLock: ImageView
    @BindView(R.id.imgAction)
    lateinit var imgAction: ImageView

    /**
     * Read on the first adaptTextSize call, before that call changes the size, so it keeps the
     * layout's own size for later resets.
     */
    private val defaultValueTextSize: Float by lazy { txtValue.textSize }

    override fun bindData(data: ProfileData?, position: Int) {
        val context = itemView.context
        // A null item leaves the views showing the previously bound card.
        data ?: return

        layoutBackground.setBackgroundColor(data.getCardColor(context))
        txtTitle.text = data.getTitle(context)
        txtDescription.text = data.getSubTitle(context)

        data.run {
            when {
                isChallenge -> bindChallengeData(this)
                else -> {
                    // The name is built from the card id, so card id 5 gives "trans5".
                    ViewCompat.setTransitionName(itemView, "trans" + data.cardId)
                    // Consent is read at bind time, so a change shows only once the card is bound
                    // again.
                    when (ServiceLocator.accountManager.storeVitalDataAllowed()) {
                        true -> bindVitalCardConsented(this, position)
                        false -> bindVitalCardNotConsented(this)
                    }
                }
            }
        }
    }

    private fun bindVitalCardNotConsented(data: ProfileData) {
        imgAction.visibility = View.GONE
        // The click hands both the item and the clicked view to the callback.
        itemView.setOnClickListener { callBacks.vitalCardNotConsented.invoke(data, it) }
        Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white_80).into(imgLock)
        imgLock.visibility = View.VISIBLE
        txtValue.visibility = View.GONE
        txtExtra.text = data.getUnlockText(itemView.context)
    }

    private fun bindVitalCardConsented(data: ProfileData, position: Int) {
        imgLock.visibility = View.GONE
        val context = itemView.context
        val insertedData = data.getValueText(context)

        // Values of 8 or more characters, such as "12345.67", use the small size; others use the
        // default size.
        adaptTextSize(insertedData)

        imgAction.visibility = View.GONE
        // An empty value normally hides the value view while keeping its space. A BMI card with a
        // stored height skips this branch and shows the empty value with the sub text.
        if (insertedData.isEmpty() && !(data.isBMI && getLastHeightData() != null)) {
            txtValue.visibility = View.INVISIBLE
            txtExtra.text = data.getDataMissingText(context)
        } else {
            txtValue.visibility = View.VISIBLE
            txtValue.text = insertedData
            txtExtra.text = data.getSubText(context)
        }
        // Set before the type checks so that the BMI branch below can replace it.
        itemView.setOnClickListener { callBacks.vitalCardConsented.invoke(data, it) }

        if (data.isMeasurement) {
            imgAction.visibility = View.VISIBLE
            // The popup is rebuilt on every tap with a single edit entry. Choosing it reports the
            // position passed to bindData, not the item itself.
            imgAction.setOnClickListener { view ->
                val context = view.context
                val menu = PopupMenu(context, view)
                menu.menu.add(R.string.edit)
                menu.setOnMenuItemClickListener {
                    callBacks.vitalEditConsented.invoke(position)
                    true
                }
                menu.show()
            }
        } else if (data.isBMI) {
            imgAction.visibility = View.GONE
            // Without a height, this overrides what was set above: bmiColor background,
            // missing-data text and a different click callback.
            if (getLastHeightData() == null) {
                layoutBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.bmiColor))
                txtValue.visibility = View.INVISIBLE
                txtExtra.text = data.getDataMissingText(context)
                itemView.setOnClickListener { view -> callBacks.bmiCardConsentedDataMissing.invoke(data, view) }
            }
        } else {
            imgAction.visibility = View.GONE
        }
    }

    private fun getLastHeightData(): HeightVitalV1Dto? {
        val vitalDataProvider = ServiceLocator.accountManager.vitalDataProvider
        // Returns null when there is no provider or no height vital; otherwise it returns whatever
        // last holds, which may also be null.
        val heightVital = vitalDataProvider?.getHeightVital() ?: return null
        return heightVital.last
    }

    private fun adaptTextSize(insertedData: String?) {
        // A null value counts as length 0 and uses the default size.
        val defaultSize = defaultValueTextSize
        // For example, "72.5 kg" has 7 characters and so keeps the default size.
        if ((insertedData?.length ?: 0) >= 8) {
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.profile_card_value_text_small))
        } else {
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize)
        }
    }

    /**
     * Challenge cards skip the consent check, always show their value and report clicks through
     * the consented callback.
     */
    private fun bindChallengeData(profileData: ProfileData) {
        val context = itemView.context
        val value = profileData.getValueText(context)
        imgLock.visibility = View.GONE
        imgAction.visibility = View.GONE
        adaptTextSize(value)
        txtValue.text = value
        txtValue.visibility = View.VISIBLE
        txtExtra.text = profileData.getSubText(context)
        ViewCompat.setTransitionName(itemView, "trans" + profileData.cardId)
        itemView.setOnClickListener { callBacks.vitalCardConsented.invoke(profileData, it) }
    }
}
