/*
 * Shows a promotional banner with the image and text from bannerInfo, and passes clicks on to a
 * go-premium listener together with a tracking position. Setting bannerInfo draws the banner
 * straight away when the view exists. If the view doesn't exist yet, drawing waits until onResume,
 * which also applies the start and end margins from the margin provider and sets up the click
 * handler.
 */
package com.beltelio.presentation.features.today.widgets

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.banner.TitleBannerView
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.today.OnGoPremiumListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

class TodayBannerFragment : Fragment(R.layout.fragment_dashboard_discount_promotion) {

    /**
     * The setter redraws right away; when this runs before the view exists, display returns early
     * and onResume draws the banner later.
     */
    var bannerInfo: BannerInfo? = null
        set(value) {
            field = value
            display()
        }

    private var goPremiumListener: OnGoPremiumListener? = null
    private var marginProvider: MarginProvider? = null
    /**
     * Gives the position that is sent with each click; as set here it returns
     * TrackingPosition.UNKNOWN.
     */
    private var action: () -> TrackingPosition = { TrackingPosition.UNKNOWN }

    override fun onResume() {
        super.onResume()
        val bannerView = requireView().findViewById<TitleBannerView>(R.id.bannerView)
        (bannerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginProvider?.let {
                marginEnd = it.margin
                marginStart = it.margin
            }
        }.let {
            bannerView.layoutParams = it
        }
        bannerView.setOnClickListener {
            val position = action()
            goPremiumListener?.goPremium(position)
        }
        display()
    }

    private fun display() {
        val bannerInfo = bannerInfo ?: return
        val (backgroundImage, text) = bannerInfo
        // The view is null before it is created and after it is destroyed; in those cases nothing
        // is drawn.
        val bannerView = view?.findViewById<TitleBannerView>(R.id.bannerView) ?: return
        bannerView.setBackgroundImage(backgroundImage)
        // The text is turned into a string with the fragment's context, so it has to be attached
        // at this point.
        bannerView.setText(text.toString(requireContext()))
    }

    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    fun setOnGoPremiumListener(onGoPremiumListener: OnGoPremiumListener) {
        goPremiumListener = onGoPremiumListener
    }
}
