/*
 * Routes each timeline UI event to tracking, the navigation lambdas, the player navigator or the
 * view model. TimelineCallback implements Callback<TimelineEvent>, and submit dispatches on the
 * event type in one exhaustive when. Opening the player and replacing a workout run as coroutines
 * in the given scope, so submit returns before they finish. The other branches act before submit
 * returns. A download event picks its action from the workout's current download status.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimelineCallback(
    private val viewModel: TimelineViewModel,
    private val coroutineScope: CoroutineScope,
    private val tracking: TimelineTracking,
    private val playerNavigator: PlayerNavigator,
    private val navigateToGoPremium: (User.AccessScope) -> Unit,
    private val navigateToWorkoutDetail: (
        Workout.Id,
        UserWorkout.Id,
    ) -> Unit,
    private val onDownloadRemoveClick: (workoutId: Workout.Id) -> Unit,
    private val refreshList: () -> Unit,
) : Callback<TimelineEvent> {

    override fun submit(event: TimelineEvent) {
        when (event) {
            is TimelineEvent.OpenWorkout -> {
                // The open is tracked before navigating, using the raw id value.
                tracking.trackOpenWorkout(event.workout.workoutId.value)
                navigateToWorkoutDetail(
                    event.workout.workoutId,
                    event.workout.userWorkoutId
                )
            }

            is TimelineEvent.PlayWorkout -> {
                // This runs in a coroutine launched in coroutineScope, so the player opens after
                // submit returns, and it never opens if the scope is cancelled before the
                // coroutine starts.
                coroutineScope.launch {
                    playerNavigator.openPlayer(
                        workoutId = event.workout.workoutId,
                        userWorkoutId = event.workout.userWorkoutId
                    )
                }
            }

            is TimelineEvent.NavigateToGoPremium -> navigateToGoPremium(event.accessScope)

            is TimelineEvent.DownloadWorkout -> {
                val workout = event.workout
                // For a workout that is not playable, downloads are left alone and the tap goes to
                // the premium screen for the workout's access scope.
                if (workout.isPlayable) {
                    // The status works as a toggle. Null covers both a missing download and a
                    // missing value, and starts a download. Any in-progress state cancels it. A
                    // finished download is passed to onDownloadRemoveClick rather than removed
                    // here.
                    when (workout.download?.value?.status) {
                        null -> viewModel.addDownload(workout.workoutId)
                        Workout.Download.Status.PAUSED,
                        Workout.Download.Status.QUEUED,
                        Workout.Download.Status.DOWNLOADING -> viewModel.removeDownload(workout.workoutId)
                        Workout.Download.Status.DOWNLOADED -> onDownloadRemoveClick(workout.workoutId)
                    }
                } else {
                    navigateToGoPremium(workout.accessScope.value)
                }
            }

            is TimelineEvent.FavoriteWorkout -> viewModel.favoriteWorkout(event.workoutId)

            is TimelineEvent.ReplaceWorkout -> {
                // Tracking comes before the replacement starts, so it is logged even if the
                // replacement fails.
                tracking.trackReplaceUserWorkout(
                    workoutId = event.workoutId.value,
                    workoutName = event.workoutTitle
                )
                // refreshList runs only after replaceWorkout returns in the same coroutine; if
                // replaceWorkout throws, no refresh happens.
                coroutineScope.launch {
                    viewModel.replaceWorkout(event.scheduleId)
                    refreshList()
                }
            }

            is TimelineEvent.RefreshList -> {
                refreshList()
            }
        }
    }
}
