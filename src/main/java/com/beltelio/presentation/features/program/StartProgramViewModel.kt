/*
 * Contract for starting a program, either from a program id, workout days and the user's single or
 * multiple choice, or from a prepared PlanConfiguration. Progress is read from stateFlow.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.presentation.entities.UserProgramSelectionEnum

import java.time.DayOfWeek

import kotlinx.coroutines.flow.StateFlow

abstract class StartProgramViewModel : ViewModel() {
  abstract val stateFlow: StateFlow<StartProgramScreenState>

  abstract fun replaceOrStartProgram(
    programId: Long,
    workoutDays: List<DayOfWeek>,
    userSelection: UserProgramSelectionEnum
  )

  abstract fun startPlanWithConfig(planConfig: PlanConfiguration)
}
