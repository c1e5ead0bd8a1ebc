/*
 * Builds onboarding guidance from two string resources given at construction, inflating its own
 * binding instead of the base layout.
 */
package com.beltelio.presentation.features.guidancestylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.leanback.widget.GuidanceStylist
import de.beltelio.app.beltelio.databinding.TvGuidanceOnboardingBinding

class OnboardingGuidanceStylist(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : GuidanceStylist() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        guidance: Guidance
    ): View {
        // The Guidance argument is not used. attachToRoot is false because the caller adds the
        // returned root.
        val binding = TvGuidanceOnboardingBinding.inflate(inflater, container, false).apply {
            txtTitle.setText(titleRes)
            txtDescription.setText(descriptionRes)
        }

        return binding.root
    }
}
