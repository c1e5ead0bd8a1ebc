/*
 * Shows the go-premium banner on the profile screen and opens the go-premium flow when it is
 * tapped. `bannerInfo` is a public var assigned from outside and read again on every `onResume`.
 * `onResume` first sets the banner text from `bannerInfo`'s title or a default string, attaches
 * the click listener, and then calls `display`. When `bannerInfo` is set, `display` replaces that
 * text with `bannerInfo`'s second component and sets its image as the background. `onDestroyView`
 * clears any Glide request bound to the root view.
 */
package com.beltelio.presentation.features.profile.gopremium

import androidx.fragment.app.Fragment
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.delegates.viewBinding
import com.bumptech.glide.Glide
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileGoPremiumBinding

internal class ProfileGoPremiumFragment : Fragment(R.layout.fragment_profile_go_premium) {

    var bannerInfo: BannerInfo? = null

    private val binding: FragmentProfileGoPremiumBinding by viewBinding(FragmentProfileGoPremiumBinding::bind)

    /**
     * Default banner text, used when `bannerInfo` is null or has no title.
     */
    private var goPremiumBannerText = Text(R.string.profile_go_premium)

    private fun display() {
        // Destructures image and text by position; a null `bannerInfo` returns early, so the text
        // from `onResume` stays and no background image is set.
        val (imageResId, text) = this.bannerInfo ?: return
        with(binding.bannerView) {
            setBackgroundImage(imageResId)
            setText(text.toString(requireContext()))
        }
    }

    override fun onDestroyView() {
        // Cancels Glide work tied to the root view before the view goes away.
        view?.let { Glide.with(this).clear(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerView.setText(
            (bannerInfo?.title ?: goPremiumBannerText).toString(requireContext())
        )
        binding.bannerView.setOnClickListener {
            activity?.navigateToGoPremium(TrackingPosition.PROFILE_BANNER)
        }
        // Runs after the text above is set, so when `bannerInfo` is present its destructured text
        // is what is finally shown.
        display()
    }
}
