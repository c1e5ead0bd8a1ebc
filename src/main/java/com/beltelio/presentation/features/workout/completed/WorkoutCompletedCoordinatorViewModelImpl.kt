/*
 * Runs the screens shown after a workout as a state machine exposed through stateFlow: optional
 * milestone input, then sync and Summary, then an earned badge (with an optional badge list) and
 * finally Finish. start sets the workout id and resets the state, and nextScreen moves forward one
 * step at a time. openBadgeList switches a badge state to its list form. The badge lookup starts
 * when the view model is built, runs alongside the other steps, and is read without waiting when
 * leaving Summary.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Badge
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.badges.GetBadgesEarnedUseCase
import com.beltelio.common.usecases.userworkout.GetOpenUserWorkoutMilestonesUseCase
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class WorkoutCompletedCoordinatorViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getBadgesEarned: GetBadgesEarnedUseCase,
    private val syncUserWorkout: SyncUserWorkoutUseCase,
    private val getOpenUserWorkoutMilestonesUseCase: GetOpenUserWorkoutMilestonesUseCase,
    private val initialState: WorkoutCompletedCoordinatorState = WorkoutCompletedCoordinatorState.Idle
) : WorkoutCompletedCoordinatorViewModel() {
    // Badge lookup starts right away so the result is ready once the summary has been shown
    private val earnedBadge: Deferred<Badge?> = viewModelScope.async(dispatcher) { getBadgeOrNull() }
    /**
     * Stays Invalid until start runs, and the milestone query and sync read it when nextScreen
     * runs, so start must be called first.
     */
    private var userWorkoutId = UserWorkout.Id.Invalid
    override val stateFlow = MutableStateFlow(initialState)
    private val transitionMutex = Mutex()

    override fun nextScreen() {
        viewModelScope.launch(dispatcher) {
            // A call made while another transition is still running is ignored.
            if (!transitionMutex.tryLock()) return@launch
            try {
                // The next state is computed while the lock is held, including the suspending
                // milestone and sync calls, so stateFlow changes only after they return.
                stateFlow.value = when (val state = stateFlow.value) {
                    WorkoutCompletedCoordinatorState.Idle -> {
                        if (shouldShowMilestoneInput()) {
                            WorkoutCompletedCoordinatorState.MilestoneInput
                        } else {
                            syncAndGetSummary()
                        }
                    }
                    WorkoutCompletedCoordinatorState.MilestoneInput -> {
                        syncAndGetSummary()
                    }
                    WorkoutCompletedCoordinatorState.Summary -> getShowEarnedBadgeOrFinish()
                    is WorkoutCompletedCoordinatorState.Badges.ShowEarnedBadge ->
                        WorkoutCompletedCoordinatorState.Finish
                    is WorkoutCompletedCoordinatorState.Badges.ShowBadgeList ->
                        WorkoutCompletedCoordinatorState.Badges.ShowEarnedBadge(
                            state.title,
                            state.animationUrl
                        )
                    // error throws IllegalStateException; the finally block still releases the
                    // lock.
                    WorkoutCompletedCoordinatorState.Finish ->
                        error("After Finish there is no next screen that can be shown")
                }
            } finally {
                transitionMutex.unlock()
            }
        }
    }

    /**
     * Runs on the caller's thread without taking the mutex. From ShowEarnedBadge or ShowBadgeList
     * it sets ShowBadgeList with the same title and animationUrl, and it ignores every other
     * state.
     */
    override fun openBadgeList() {
        when (val state = stateFlow.value) {
            is WorkoutCompletedCoordinatorState.Badges ->
                stateFlow.value = WorkoutCompletedCoordinatorState.Badges.ShowBadgeList(
                    state.title,
                    state.animationUrl
                )
            else -> Unit
        }
    }

    /**
     * Resets only the state, so the badge lookup started at construction is not run again.
     */
    override fun start(userWorkoutId: UserWorkout.Id) {
        this.userWorkoutId = userWorkoutId
        stateFlow.value = initialState
    }

    /**
     * A failing flow is replaced by an empty list. The first emitted list is taken and only its
     * first badge is kept, or null if the list is empty.
     */
    private suspend fun getBadgeOrNull() = getBadgesEarned()
        .catch { emit(emptyList()) }
        .first()
        .firstOrNull()

    private suspend fun syncAndGetSummary(): WorkoutCompletedCoordinatorState.Summary {
        syncUserWorkout(userWorkoutId)

        return WorkoutCompletedCoordinatorState.Summary
    }

    // Falls back to Finish when the badge lookup has not completed, failed or found nothing
    private fun getShowEarnedBadgeOrFinish(): WorkoutCompletedCoordinatorState {
        // getCompleted throws when the deferred is still running, and rethrows the lookup's own
        // failure; runCatching turns both into null.
        val badge = runCatching {
            earnedBadge.getCompleted()
        }.getOrNull()

        return when (badge) {
            null -> WorkoutCompletedCoordinatorState.Finish
            else -> WorkoutCompletedCoordinatorState.Badges.ShowEarnedBadge(
                badge.detailTitle,
                badge.animationUrl
            )
        }
    }

    /**
     * True when the use case returns at least one open milestone for the raw id value.
     */
    private suspend fun shouldShowMilestoneInput() =
        getOpenUserWorkoutMilestonesUseCase(userWorkoutId.value).isNotEmpty()
}
