/*
 * Gender step of onboarding. onViewCreated draws the personalised title and the two gender
 * buttons, then restores any gender saved in currentConfiguration. Later, the choice is read back
 * from the buttons' selected state: applyConfiguration writes it into the next configuration as an
 * ordinal, and goForward records tracking before handing over to the base step.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepGenderBinding
import beltelio.rest.dto.common.Gender
import com.beltelio.shared.R as StringsR

class OnboardingStepGenderFragment : OnboardingStep(R.layout.fragment_onboarding_step_gender) {

  private val binding: FragmentOnboardingStepGenderBinding by viewBinding(
    FragmentOnboardingStepGenderBinding::bind
  )

  /**
   * A genderOrdinal of -1 means no gender was saved, so no button is selected and enableGoForward
   * is not called here. Any saved ordinal other than MALE's selects the female button.
   */
  private fun selectPreviousValue(binding: FragmentOnboardingStepGenderBinding) {
    currentConfiguration?.apply {
      genderOrdinal.takeIf { it != -1 }?.let {
        Gender.values()[it].also {
          if (it == Gender.MALE) {
            binding.btnGenderMale.isSelected = true
          } else {
            binding.btnGenderFemale.isSelected = true
          }
        }

        enableGoForward()
      }
    }
  }

  /**
   * This reads only the male button, so it returns FEMALE whenever that button is not selected,
   * even when neither button is.
   */
  private val selected: Gender
    get() = if (binding.btnGenderMale.isSelected) {
      Gender.MALE
    } else {
      Gender.FEMALE
    }

  private fun setupUi(binding: FragmentOnboardingStepGenderBinding) {
    // With a first name of Alex the title argument becomes ", Alex". A null or empty name passes
    // "", so the title has no dangling comma.
    val firstName = if (TextUtils.isEmpty(currentConfiguration?.firstName)) {
      ""
    } else {
      ", ${currentConfiguration?.firstName}"
    }
    binding.txtGenderTitle.text =
      getString(StringsR.string.onboarding_gender_title, firstName)
    binding.layoutGender.hideSoftKeyboard()
    Draw
      .loadVector(R.drawable.ic_profile_woman)
      .colorRes(R.color.white)
      .direction(DrawableDirection.START)
      .into(binding.btnGenderFemale)
    Draw
      .loadVector(R.drawable.ic_profile_man)
      .colorRes(R.color.white)
      .direction(DrawableDirection.START)
      .into(binding.btnGenderMale)
    binding.btnGenderFemale.setOnClickListener(groupHandler(binding.layoutGender))
    binding.btnGenderMale.setOnClickListener(groupHandler(binding.layoutGender))
  }

  override val btnForward get() = binding.btnForward

  override fun goForward() {
    tracking.trackGender()
    super.goForward()
  }

  /**
   * When the incoming configuration is null, a fresh default OnboardingConfiguration is returned,
   * so the selected gender is not carried over.
   */
  override fun applyConfiguration(configuration: OnboardingConfiguration?): OnboardingConfiguration {
    return configuration?.copy(genderOrdinal = selected.ordinal) ?: OnboardingConfiguration()
  }

  override fun onResume() {
    super.onResume()
    trackScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupUi runs before selectPreviousValue, so the restored selection lands on buttons that
    // already have their icons and click listeners.
    setupUi(binding)
    selectPreviousValue(binding)
  }
}
