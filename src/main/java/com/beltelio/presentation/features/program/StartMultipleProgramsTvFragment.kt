/*
 * Shows a pop-up warning before starting a program when other programs may already be active, with
 * the program read from the "program" fragment argument. The primary button starts it alongside
 * existing plans (MULTIPLE), while the secondary button starts it as the only plan (SINGLE). Both
 * buttons share onPrimaryActionClicked, which sends the Open Training program to
 * OpenTrainingActivity and any other program to StartProgramWizardActivity.
 */
package com.beltelio.presentation.features.program

import com.beltelio.common.models.Program
import com.beltelio.common.transformers.toModel
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.opentraining.OpenTrainingActivity
import com.beltelio.presentation.features.opentraining.StartProgramWizardActivity
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.shared.R

import beltelio.rest.dto.v1.program.ProgramV1Dto

class StartMultipleProgramsTvFragment : PopUpTvFragment<PopUpTvActivity>() {

  /**
   * Selection forwarded to the next activity; it is MULTIPLE except while onSecondaryActionClicked
   * runs.
   */
  private var userProgramSelection: UserProgramSelectionEnum = UserProgramSelectionEnum.MULTIPLE
  /**
   * The cast fails if the argument is missing or of another type.
   */
  private fun requireProgram() = requireArguments().getSerializable("program") as ProgramV1Dto

  override fun getViewLayoutId() = de.beltelio.app.beltelio.R.layout.fragment_popup

  /**
   * The getter always returns the fixed string, so a value passed to the setter is never read back
   * here.
   */
  override var title: String?
    get() = getString(R.string.multiple_program_warning_title)
    set(value) {
      super.title = value
    }

  override val subtitle: String
    get() = getString(R.string.multiple_program_warning_description)

  override val primaryActionButtonLabel: String
    get() = getString(R.string.multiple_program_warning_start_button)

  /**
   * Null when the controller has no plan.
   */
  override val secondaryActionButtonLabel: String?
    get() = if (controller?.plan != null) {
      getString(R.string.multiple_program_warning_single_program)
    } else {
      null
    }

  override fun onPrimaryActionClicked() {
    if (requireProgram().id == Program.Id.OpenTraining.value) {
      startActivity(
        OpenTrainingActivity.newIntent(
          requireContext(),
          requireProgram().toModel(),
          userProgramSelection
        )
      )
    } else {
      startActivity(StartProgramWizardActivity.newIntent(requireProgram(), userProgramSelection))
    }
  }

  override fun onSecondaryActionClicked() {
    // SINGLE is set only for this call and then put back, so a later primary click still passes
    // MULTIPLE.
    userProgramSelection = UserProgramSelectionEnum.SINGLE
    onPrimaryActionClicked()
    userProgramSelection = UserProgramSelectionEnum.MULTIPLE
  }
}
