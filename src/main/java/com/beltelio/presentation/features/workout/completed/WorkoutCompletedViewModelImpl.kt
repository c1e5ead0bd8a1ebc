/*
 * Builds the workout-completed screen state once, when the view model is created, moving stateFlow
 * from Idle to Loading to a single Result. It reads only the first emission of the user and streak
 * flows, so later changes are not reflected. Any failure along the way is logged and replaced by a
 * Result with both flags false and no access scope.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.progress.GetStreakUseCase
import com.beltelio.common.usecases.reminder.ShouldShowReminderPromptUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class WorkoutCompletedViewModelImpl(
    dispatcher: CoroutineDispatcher,
    getStreak: GetStreakUseCase,
    shouldShowReminderPrompt: ShouldShowReminderPromptUseCase,
    getUserUseCase: GetUserUseCase,
) : WorkoutCompletedViewModel() {

    override val stateFlow = MutableStateFlow<WorkoutCompletedScreenState>(WorkoutCompletedScreenState.Idle)

    init {
        // Runs on the injected dispatcher, and the user is read before the streak, so a failure
        // loading the user skips the streak call entirely.
        viewModelScope.launch(dispatcher) {
            stateFlow.value = WorkoutCompletedScreenState.Loading
            stateFlow.value = try {
                val user = getUserUseCase().first()
                val streak = getStreak(true).first()
                // The second flag is true only on an exact match, e.g. 3 of 3 gives true while 2
                // of 3 or 4 of 3 give false.
                WorkoutCompletedScreenState.Result(
                    shouldShowReminderPrompt(),
                    streak.workoutAmount == streak.workoutTarget,
                    user.accessScope,
                )
            } catch (e: Throwable) {
                // Catching Throwable means the screen always leaves Loading, even on errors.
                Logger.e(e, "Streak loading failed")
                WorkoutCompletedScreenState.Result(false, false, null)
            }
        }
    }
}
