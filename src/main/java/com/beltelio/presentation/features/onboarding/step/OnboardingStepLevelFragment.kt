/*
 * Difficulty step of the onboarding flow, with three buttons (easy, medium, hard) that mark their
 * state through isSelected. The buttons are wired first, then any level stored in the
 * configuration is preselected. The selected button is turned into a Level for tracking and for
 * the copy returned by applyConfiguration.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepLevelBinding
import beltelio.rest.dto.common.Level

class OnboardingStepLevelFragment : OnboardingStep(
    R.layout.fragment_onboarding_step_level
) {
    private val binding by viewBinding(FragmentOnboardingStepLevelBinding::bind)

    override val btnForward: Button
        get() = binding.btnForward

    private fun selectPreviousValue(binding: FragmentOnboardingStepLevelBinding) {
        currentConfiguration?.let { configuration ->
            if (configuration.levelOrdinal != -1) {
                when (Level.fromOrdinal(configuration.levelOrdinal)) {
                    Level.MEDIUM -> binding.btnLevelMedium.isSelected = true
                    Level.DIFFICULT -> binding.btnLevelHard.isSelected = true
                    else -> binding.btnLevelEasy.isSelected = true
                }
                enableGoForward()
            }
        }
    }

    private fun setupUi(binding: FragmentOnboardingStepLevelBinding) {
        // All three buttons get handlers built from the same layoutLevel container.
        binding.btnLevelEasy.setOnClickListener(groupHandler(binding.layoutLevel))
        binding.btnLevelMedium.setOnClickListener(groupHandler(binding.layoutLevel))
        binding.btnLevelHard.setOnClickListener(groupHandler(binding.layoutLevel))
    }

    private fun getSelected(binding: FragmentOnboardingStepLevelBinding): Level {
        // Checks run hard, then medium, then easy, so with no button selected the result is still
        // EASY.
        return when {
            binding.btnLevelHard.isSelected -> Level.DIFFICULT
            binding.btnLevelMedium.isSelected -> Level.MEDIUM
            else -> Level.EASY
        }
    }

    override fun goForward() {
        // The reported level is the ordinal plus one, so ordinal 0 is tracked as 1.
        tracking.trackLevel(getSelected(binding).ordinal + 1)
        super.goForward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
        selectPreviousValue(binding)
    }

    override fun applyConfiguration(configuration: OnboardingConfiguration?): OnboardingConfiguration {
        // Even when no button was chosen, getSelected supplies EASY, so the stored ordinal is
        // never -1 here.
        return configuration?.copy(levelOrdinal = getSelected(binding).ordinal)
            ?: OnboardingConfiguration()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }
}
