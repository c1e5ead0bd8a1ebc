/*
 * Shows a promotion pop-up inside a loader activity. createLoaderIntent puts a serialized
 * promotion DTO into the fragment arguments, and onCreate reads it back, sets the title and logs a
 * screen-show event; if the argument is missing, it finishes the host instead. The button labels
 * come from string resources, and the subtitle comes from the DTO or from a resource chosen by
 * subtype. The primary button opens go-premium, logs a click and finishes the host. onViewCreated
 * loads a fixed background image into the layout given by getViewLayoutId.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.replaceEscapeCharacterOnNewLines
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto

/**
 * PopUp view dialog to manage promotions actions
 */
class PromotionTvFragment : PopUpTvFragment<LoaderTvActivity>() {

    private val tracking: Tracking = App.instance.injection.tracking(this)
    /**
     * Set only in onCreate, and only when the argument holds a promotion; subtitle and
     * onPrimaryActionClicked read it.
     */
    private lateinit var promotion: AbstractPromotionV1Dto
    override val primaryActionButtonLabel: String
        get() = string(R.string.promotion_button_premium)

    override val secondaryActionButtonLabel: String
        get() = string(R.string.promotion_button_cancel)

    override val subtitle: String
        get() = if (promotion.description.isNullOrEmpty()) {
            when (promotion) {
                is TrialPromotionV1Dto -> string(R.string.promotion_trial_description)
                is DiscountPromotionV1Dto -> string(R.string.promotion_discount_description)
                else -> ""
            }
        } else promotion.description!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The as? cast gives null in three cases: no arguments bundle, no value under the key, or
        // a value of another type; all three take the finish branch.
        val promotion = arguments?.getSerializable(ARG_PROMOTION) as? AbstractPromotionV1Dto

        if (promotion != null) {
            this.promotion = promotion
            title = promotion.title.replaceEscapeCharacterOnNewLines()
            tracking.promotionScreenShow(this.promotion.title, promotion.id.toLong())
        } else {
            controller?.finish()
        }
    }

    override fun onPrimaryActionClicked() {
        // Navigation is requested before finish(), while the host is still active; the click is
        // logged with the same title and id as the show event.
        controller?.navigateToGoPremium(position = TrackingPosition.PROMOTION_SCREEN)
        tracking.promotionScreenClick(this.promotion.title, this.promotion.id.toLong())
        controller?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
            .load(de.beltelio.app.beltelio.R.drawable.promotion_background_tv)
            .into(view.findViewById<ImageView>(de.beltelio.app.beltelio.R.id.imgBackground))
    }

    override fun getViewLayoutId(): Int {
        return de.beltelio.app.beltelio.R.layout.tv_fragment_popup_promotion
    }

    companion object {
        private const val ARG_PROMOTION = "ARG_PROMOTION"

        // Opens a separate loader activity hosting this fragment
        fun createLoaderIntent(promotion: AbstractPromotionV1Dto): Intent =
            Bundle(1).apply {
                // The key must match the one onCreate reads; Bundle(1) is sized for this single
                // entry.
                putSerializable(ARG_PROMOTION, promotion)
            }.let {
                LoaderTvActivity.newIntent(
                    fragmentClass = PromotionTvFragment::class.java,
                    fragmentArgs = it
                )
            }
    }
}
