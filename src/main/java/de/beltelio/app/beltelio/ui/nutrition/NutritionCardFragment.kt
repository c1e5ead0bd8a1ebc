/*
 * Shows one nutrition card described by a parcelled NutritionData passed through newInstance's
 * arguments. onViewCreated unparcels that data and fills colours, images, texts and a gradient. It
 * then picks one of two modes from viewType. In start mode, a button launches onboarding.
 * Otherwise, tapping the card swaps in NutritionSwipeTabFragment with the two images as shared
 * elements. The transition names set at the end of onViewCreated are read back in cardClicked, so
 * that order is required.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.CardView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseFragment

class NutritionCardFragment : BaseFragment<NutritionActivity>() {

    @BindView(R.id.card_nutrition) lateinit var cardView: CardView
    @BindView(R.id.img_background) lateinit var imgBackground: ImageView
    @BindView(R.id.img_header_background) lateinit var imgHeaderBackground: ImageView
    @BindView(R.id.view_gradient) lateinit var viewGradient: View
    @BindView(R.id.txt_title) lateinit var txtTitle: TextView
    @BindView(R.id.txt_caption_top) lateinit var txtCaptionTop: TextView
    @BindView(R.id.txt_caption_bottom) lateinit var txtCaptionBottom: TextView
    @BindView(R.id.txt_footer) lateinit var txtFooter: TextView
    @BindView(R.id.btn_start_nutrition) lateinit var btnStartNutrition: Button

    /**
     * Set in onViewCreated and read later by cardClicked. It is never reassigned.
     */
    private lateinit var nutritionData: NutritionData

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the fragment to be built through newInstance. Without the argument, the !!
        // throws a NullPointerException.
        nutritionData = NutritionData.unparcel(arguments?.getParcelable(ARG_NUTRITION_DATA)!!)

        // One resolved colour fills both the card and the background image view. This keeps any
        // area the image does not cover in the same colour.
        val color = ContextCompat.getColor(context!!, nutritionData.colorResId)
        cardView.setCardBackgroundColor(color)
        imgBackground.setBackgroundColor(color)
        imgBackground.setTag(R.id.tag_transition, "transition_show")
        // Loaded directly rather than through Glide, so the image is set synchronously before any
        // shared-element transition can start.
        imgBackground.setImageResource(nutritionData.imageResId)
        GlideApp.with(context!!).load(nutritionData.imageHeaderResId).into(imgHeaderBackground)
        txtTitle.setText(nutritionData.titleResId)
        // A null caption id hides its TextView (GONE) instead of leaving an empty line. The
        // captions are checked independently, so either, both or neither may show.
        if (nutritionData.captionTopResId != null) {
            txtCaptionTop.setText(nutritionData.captionTopResId!!)
        } else {
            txtCaptionTop.visibility = View.GONE
        }
        if (nutritionData.captionBottomResId != null) {
            txtCaptionBottom.setText(nutritionData.captionBottomResId!!)
        } else {
            txtCaptionBottom.visibility = View.GONE
        }

        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(ContextCompat.getColor(context!!, nutritionData.colorResId), ContextCompat.getColor(context!!, android.R.color.transparent)))
        viewGradient.background = gradientDrawable

        // Start mode shows the button and hides the footer, and only the button reacts to taps.
        // Every other view type does the reverse and makes the whole card clickable.
        if (nutritionData.viewType == NutritionData.VT_START_NUTRITION) {
            btnStartNutrition.visibility = View.VISIBLE
            txtFooter.visibility = View.GONE

            btnStartNutrition.setOnClickListener(View.OnClickListener {
                controller?.startNutritionOnboarding()
            })
        } else {
            btnStartNutrition.visibility = View.GONE
            txtFooter.visibility = View.VISIBLE

            cardView.setOnClickListener(View.OnClickListener {
                cardClicked()
            })
        }

        // These names must be set before cardClicked runs, because it reads them back with !! and
        // would throw if they were null.
        ViewCompat.setTransitionName(imgBackground, nutritionData.transitionName)
        ViewCompat.setTransitionName(imgHeaderBackground, nutritionData.headerTransitionName)
    }

    /**
     * Records this card's position on the controller before the swap. It then replaces the
     * container with a new NutritionSwipeTabFragment, sharing both images. addToBackStack lets
     * Back return to the card. If activity is null, the transaction is silently skipped.
     */
    private fun cardClicked() {
        controller?.cardTabPosition = nutritionData.position
        activity?.supportFragmentManager?.beginTransaction()
                ?.addSharedElement(imgBackground, ViewCompat.getTransitionName(imgBackground)!!)
                ?.addSharedElement(imgHeaderBackground, ViewCompat.getTransitionName(imgHeaderBackground)!!)
                ?.addToBackStack(null)
                ?.replace(R.id.fragment_container, NutritionSwipeTabFragment())
                ?.commit()
    }

    /**
     * Only the header image was loaded through Glide, so only its request is cleared, before super
     * tears the view down.
     */
    override fun onDestroyView() {
        GlideApp.with(context!!).clear(imgHeaderBackground)
        super.onDestroyView()
    }

    companion object {

        private const val ARG_NUTRITION_DATA = "nutrition_data"

        /**
         * Only nutritionData goes into the arguments bundle, so it is the only input that survives
         * fragment recreation.
         */
        fun newInstance(nutritionData: NutritionData, itemId: Int): NutritionCardFragment {
            val fragment = NutritionCardFragment()
            // Capacity 1 matches the single argument stored.
            val bundle = Bundle(1)
            bundle.putParcelable(ARG_NUTRITION_DATA, nutritionData.parcel())
            fragment.arguments = bundle
            return fragment
        }
    }
}
