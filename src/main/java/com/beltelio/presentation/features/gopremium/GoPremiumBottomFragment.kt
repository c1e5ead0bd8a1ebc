/*
 * Shows a pager of app reviews with a circle indicator and a membership disclaimer, as a child
 * fragment hosted by GoPremiumActivity. In onViewCreated it connects the pager to the adapter and
 * the indicator. It then applies the pager's side padding once, as soon as the view has a layout.
 * The host calls setReviews and setDisclaimerText to fill in the content. setDisclaimerText goes
 * through the view binding, so it needs the view to exist.
 */
package com.beltelio.presentation.features.gopremium

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment

import com.beltelio.data.entities.gopremium.AppReviewModel
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.FragmentGoPremiumBottomBinding

import kotlin.math.roundToInt

class GoPremiumBottomFragment : BaseChildFragment<GoPremiumActivity, Fragment>() {

    override fun getViewLayoutId() = de.beltelio.app.beltelio.R.layout.fragment_go_premium_bottom

    private val binding by viewBinding(FragmentGoPremiumBottomBinding::bind)
    private val reviewsAdapter = ReviewPagerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = reviewsAdapter
        binding.circleViewIndicator.setViewPager(binding.viewPager)

        // If the view is already laid out and no new layout is pending, the padding is applied at
        // once. Otherwise a listener waits for the first layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            updateViewPadding()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before updating, so the padding is computed only
                    // once and not again on every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    updateViewPadding()
                }
            })
        }
    }

    /**
     * Adds horizontal padding to the reviews ViewPager so that its content is centred within
     * the tablet content width, but never less than the default spacing.
     */
    private fun updateViewPadding() {
        val contentWidth = dimen(R.dimen.tablet_centered_content_width)
        val defaultPadding = dimen(de.beltelio.app.beltelio.R.dimen.spacing_16)
        // For a screen width of 1200 and a content width of 800, the result is (1200 - 800) / 2 =
        // 200 per side. When the screen is narrower than the content width the difference is
        // negative, so defaultPadding is used instead.
        val sidePadding = maxOf(
            defaultPadding,
            ((DeviceProperties.screenWidth - contentWidth) / 2f).roundToInt()
        )

        binding.viewPager.updatePaddingRelative(
            start = sidePadding,
            end = sidePadding
        )
    }

    /**
     * This writes through the binding, so it works only between onViewCreated and the view's
     * destruction.
     */
    fun setDisclaimerText(text: String){
        binding.txtMembershipDisclaimer.text = text
    }

    /**
     * This only forwards to the adapter, which is created with the fragment, not with its view.
     */
    fun setReviews(reviews: List<AppReviewModel>) {
        reviewsAdapter.setReviews(reviews)
    }
}
