/*
 * Fills the profile list's fitness-check card from a ProfileDataFitnessCheck item. When the item
 * carries a result, it shows the level and the date of the last check. Otherwise it shows the
 * not-present panel with a looping animation. Every bind tints the background and sets a
 * shared-element transition name. It also installs a click listener that decides at click time
 * which consent callback to call.
 */
package de.beltelio.app.beltelio.ui.profile.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataFitnessCheck
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckAnimationView
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.resources.ResourceUtil

import java.util.Date

class FitnessCheckCardViewHolder(view: ViewGroup, private val callBacks: ProfileCardsCallbacks) :
    ProfileCardViewHolder(view, R.layout.item_profile_fitness_check) {

  @BindView(R.id.background)
  lateinit var background: ImageView
  @BindView(R.id.fitness_check_present)
  lateinit var fitnessCheckPresent: RelativeLayout
  @BindView(R.id.fitness_check_not_present)
  lateinit var fitnessCheckNotPresent: LinearLayout
  @BindView(R.id.animation_center)
  lateinit var animationView: FitnessCheckAnimationView
  @BindView(R.id.text_level)
  lateinit var textLevel: TextView
  @BindView(R.id.text_last_date)
  lateinit var textLastDate: TextView

  override fun bindData(data: ProfileData?, position: Int) {
    data?.let {
      // Any non-null item that is not a ProfileDataFitnessCheck throws a ClassCastException here;
      // a null item skips the whole bind.
      val check = it as ProfileDataFitnessCheck
      // Gives each card a distinct transition name, e.g. cardId 7 gives "trans7".
      ViewCompat.setTransitionName(itemView, "trans" + check.cardId)

      val color = ContextCompat.getColor(itemView.context, R.color.image_filter_20)
      // SRC_ATOP paints the colour only over the image's existing pixels, so transparent areas
      // stay transparent.
      val filter: PorterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
      background.setColorFilter(filter)

      val data = check.data
      if (data != null) {
        // present
        fitnessCheckPresent.visibility = View.VISIBLE
        fitnessCheckNotPresent.visibility = View.GONE
        // A recycled holder may still be running the not-present animation, so it is stopped here.
        animationView.stopAnimation()
        textLevel.text = ResourceUtil.getInstance()
            .getFitnessCheckLevelText(data.target.qualitativeScore.toString())
        // The target's date is read as epoch milliseconds.
        textLastDate.text = DateHelper.dateFormatter.format(Date(data.target.date))
      } else {
        // not present
        fitnessCheckPresent.visibility = View.GONE
        fitnessCheckNotPresent.visibility = View.VISIBLE
        animationView.setLoop(true)
        animationView.startAnimation()
      }

      itemView.isClickable = true
      itemView.setOnClickListener {
        // Consent is read on each click, not at bind time, so a later change in the setting takes
        // effect without rebinding.
        when (ServiceLocator.accountManager.storeVitalDataAllowed()) {
          true -> callBacks.fitnessCheckConsented(check, it)
          false -> callBacks.fitnessCheckNotConsented(check, it)
        }
      }
    }
  }
}
