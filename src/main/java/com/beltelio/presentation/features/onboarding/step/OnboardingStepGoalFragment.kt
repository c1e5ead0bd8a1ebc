/*
 * Goal step of onboarding. Four goal buttons get white icons and a shared group click handler. A
 * goalId saved in currentConfiguration is restored as a selected button. The selected button is
 * mapped back to a Goal, whose id is stored by applyConfiguration and sent to tracking in
 * goForward.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.view.View
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepGoalBinding
import com.beltelio.shared.R as SharedR

class OnboardingStepGoalFragment : OnboardingStep(R.layout.fragment_onboarding_step_goal) {

  private val binding: FragmentOnboardingStepGoalBinding by viewBinding(
    FragmentOnboardingStepGoalBinding::bind
  )

  /**
   * Unlike the gender step, enableGoForward runs whenever a configuration exists. A goalId that
   * matches none of the three listed goals selects the lose-weight button.
   */
  private fun selectPreviousValue(binding: FragmentOnboardingStepGoalBinding) {
    currentConfiguration?.apply {
      val goal = Goal.getGoalById(goalId)
      when (goal) {
        Goal.TIGHTEN_UP -> binding.btnGoalShape.isSelected = true
        Goal.GAIN_MUSCLES -> binding.btnGoalGainMuscles.isSelected = true
        Goal.BODY_MIND -> binding.btnGoalBodyMind.isSelected = true
        else -> binding.btnGoalLoseWeight.isSelected = true
      }
      enableGoForward()
    }
  }

  private fun setupUi(binding: FragmentOnboardingStepGoalBinding) {
    // mapOf keeps insertion order, so icons and listeners are applied in the listed order. Each
    // pair ties a shared drawable to the button that shows it.
    val buttons = mapOf(
      SharedR.drawable.ic_goal_15 to binding.btnGoalLoseWeight,
      SharedR.drawable.ic_goal_14 to binding.btnGoalShape,
      SharedR.drawable.ic_goal_12 to binding.btnGoalGainMuscles,
      SharedR.drawable.ic_goal_13 to binding.btnGoalBodyMind,
    )

    buttons.forEach { (drawableId, button) ->
      Draw
        .loadVector(drawableId)
        .colorRes(R.color.white)
        .direction(DrawableDirection.START)
        .into(button)
      button.setOnClickListener(groupHandler(binding.layoutGoal))
    }
  }

  /**
   * Buttons are checked in the order shape, gain muscles, body-mind. If none of these is selected,
   * LOSE_WEIGHT is returned, even when no button is selected at all.
   */
  private fun getSelected(binding: FragmentOnboardingStepGoalBinding): Goal {
    return when {
      binding.btnGoalShape.isSelected -> Goal.TIGHTEN_UP
      binding.btnGoalGainMuscles.isSelected -> Goal.GAIN_MUSCLES
      binding.btnGoalBodyMind.isSelected -> Goal.BODY_MIND
      else -> Goal.LOSE_WEIGHT
    }
  }

  override val btnForward get() = binding.btnForward

  override fun goForward() {
    // While the selection is unchanged, this tracked id matches the one applyConfiguration stores.
    tracking.trackGoal(getSelected(binding).id)
    super.goForward()
  }

  /**
   * A null configuration yields a default OnboardingConfiguration that does not carry the selected
   * goal.
   */
  override fun applyConfiguration(configuration: OnboardingConfiguration?): OnboardingConfiguration {
    return configuration?.copy(goalId = getSelected(binding).id) ?: OnboardingConfiguration()
  }

  override fun onResume() {
    super.onResume()
    trackScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Icons and listeners are set up before the saved goal is restored, so the restored selection
    // lands on fully prepared buttons.
    setupUi(binding)
    selectPreviousValue(binding)
  }
}
