/*
 * Builds the timeline state once, at construction, by combining the paged timeline workouts with
 * the user's access scope, and passes card actions on to use cases. Favorite and download actions
 * are launched in viewModelScope without waiting, so they are cancelled when the view model is
 * cleared. Replacement is a suspend call that runs in the caller's coroutine. The connection flag
 * is set for the view model's lifetime: it goes into both the state and the timeline query, and
 * nothing here changes it.
 */
package com.beltelio.presentation.features.timeline

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.timeline.GetTimelineWorkoutsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.ReplaceUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

class TimelineViewModelImpl(
    hasConnection: Boolean,
    getUserUseCase: GetUserUseCase,
    getTimelineWorkoutsUseCase: GetTimelineWorkoutsUseCase,
    getWorkoutMetaTextUseCase: GetWorkoutMetaTextUseCase,
    getStringUseCase: GetStringUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val removeDownloadUseCase: RemoveDownloadUseCase,
    private val replaceWorkoutUseCase: ReplaceUserWorkoutUseCase
) : TimelineViewModel() {
    // The state holds the paged timeline, mapped to presentation items for the user's access scope
    override val stateFlow = MutableStateFlow(
        TimelineState(
            hasConnection,
            getTimelineWorkoutsUseCase(viewModelScope, hasConnection)
                .combine(getUserUseCase().map { user -> user.accessScope }) { data, accessScope ->
                    data.toPresentation(accessScope, getWorkoutMetaTextUseCase, getStringUseCase)
                }
        )
    )

    /**
     * Neither the result nor any failure of the use case is observed here.
     */
    override fun favoriteWorkout(workoutId: Workout.Id) {
        viewModelScope.launch {
            favoriteWorkoutByIdUseCase(workoutId)
        }
    }

    override fun addDownload(workoutId: Workout.Id) {
        viewModelScope.launch {
            addDownloadUseCase(workoutId)
        }
    }

    override fun removeDownload(workoutId: Workout.Id) {
        viewModelScope.launch {
            removeDownloadUseCase(workoutId)
        }
    }

    /**
     * Unlike the other actions, this suspends until the use case finishes, so the caller can wait
     * for the replacement and receive any exception it throws.
     */
    override suspend fun replaceWorkout(scheduleId: UUID) {
        replaceWorkoutUseCase.invoke(scheduleId)
    }
}
