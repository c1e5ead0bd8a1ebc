/*
 * Starts a training program while keeping the number of active plans in check. Each public method
 * launches a coroutine in viewModelScope. replaceOrStartProgram first finishes one active plan
 * when the choice is SINGLE, then builds a PlanConfiguration without filters. Both paths end in
 * startPlanWithConfigSuspend, which publishes Loading, reads the active plans once and either
 * refuses or starts the program. Every failure is logged and ends as Error.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.program.StartProgramUseCase
import com.beltelio.data.common.extensions.containsMaxAllowed
import com.beltelio.logger.Logger
import com.beltelio.presentation.entities.UserProgramSelectionEnum

import java.time.DayOfWeek

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StartProgramViewModelImpl(
  private val getActivePlansUseCase: GetActivePlansUseCase,
  private val finishPlanUseCase: FinishPlanUseCase,
  private val startProgramUseCase: StartProgramUseCase
) : StartProgramViewModel() {

  /**
   * Starts as Idle and is never set back to Idle here.
   */
  override val stateFlow: MutableStateFlow<StartProgramScreenState> =
    MutableStateFlow(StartProgramScreenState.Idle)

  override fun replaceOrStartProgram(
    programId: Long,
    workoutDays: List<DayOfWeek>,
    userSelection: UserProgramSelectionEnum
  ) {
    viewModelScope.launch {
      // A single program replaces the first currently active plan, if one is active
      if (userSelection == UserProgramSelectionEnum.SINGLE) {
        runCatching {
          // Only the first emission is read, and only the first plan in it is finished; an empty
          // list finishes nothing.
          getActivePlansUseCase().first().firstOrNull()?.let { finishPlanUseCase.invoke(it.id) }
        }.onFailure { e ->
          Logger.e(e, "Finishing active plan failed")
          stateFlow.value = StartProgramScreenState.Error
          // Leaving the coroutine here means no new program starts after a failed finish.
          return@launch
        }
      }
      startPlanWithConfigSuspend(
        PlanConfiguration(
          programId = programId,
          trainingDays = workoutDays,
          filters = null
        )
      )
    }
  }

  override fun startPlanWithConfig(planConfig: PlanConfiguration) {
    viewModelScope.launch {
      startPlanWithConfigSuspend(planConfig)
    }
  }

  private suspend fun startPlanWithConfigSuspend(planConfig: PlanConfiguration) {
    stateFlow.value = StartProgramScreenState.Loading
    // If loading fails, getOrNull yields null, so the let block is skipped and the state stays
    // Error.
    runCatching { getActivePlansUseCase().first() }
      .onFailure { e ->
        Logger.e(e, "Active plan loading failed")
        stateFlow.value = StartProgramScreenState.Error
      }
      .getOrNull()
      ?.let { activePlans: List<Plan> ->
        when {
          // Example: active plans with program ids [3, 7] and programId 7 give Error without
          // calling startProgramUseCase.
          activePlans.map { it.program.id.value }
            .contains(planConfig.programId) -> {
            Logger.i("Limit of programs reached.")
            stateFlow.value = StartProgramScreenState.Error
            // This return leaves startPlanWithConfigSuspend from inside the inline let, so nothing
            // else runs.
            return
          }
          // The limit is decided by containsMaxAllowed; when it is true, no start is attempted.
          activePlans.containsMaxAllowed() -> {
            Logger.i("Limit of programs reached.")
            stateFlow.value = StartProgramScreenState.Error
            return
          }
          else -> {
            // Exactly one of onFailure or onSuccess runs, so the state ends as either Error or
            // Finish.
            runCatching { startProgramUseCase(planConfig) }
              .onFailure { e ->
                Logger.e(e, "Starting program failed")
                stateFlow.value = StartProgramScreenState.Error
              }
              .onSuccess {
                stateFlow.value = StartProgramScreenState.Finish
              }
          }
        }
      }
  }
}
