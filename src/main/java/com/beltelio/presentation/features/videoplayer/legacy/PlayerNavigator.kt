/*
 * Decides which screen to start for a workout and starts it through the held Context. openPlayer
 * checks connectivity on the main dispatcher: when online it builds the intent right away; when
 * offline it reads one snapshot of the downloaded workouts and either starts the player or shows a
 * no-connection alert. getVideoPlayerIntent chooses the cast controls screen while
 * castSessionManager reports casting, and the local player otherwise. The completed and feedback
 * screens open only while hasConnection returns true, and otherwise the call does nothing.
 */
package com.beltelio.presentation.features.videoplayer.legacy

import android.content.Context
import android.content.Intent
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.cast.ExpandedControlsActivity
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.presentation.features.workout.completed.WorkoutCompletedActivity
import com.beltelio.presentation.features.workout.feedback.WorkoutFeedbackActivity
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * hasConnection is a function, not a stored Boolean, so each navigation call checks connectivity
 * again. Passing other values for the last two parameters replaces the connectivity check and the
 * download source.
 */
class PlayerNavigator(
        private val context: Context,
        private val castSessionManager: CastSessionManager<*>,
        private val hasConnection: () -> Boolean = { hasAnyConnection() },
        private val getDownloadedWorkoutsUseCase: GetDownloadedWorkoutsUseCase = App.instance.injection.useCaseFactory.getDownloadedWorkoutsUseCase,
) {

    /**
     * Returns an intent based on whether the device is connected to chromecast device or not.
     */
    private fun getVideoPlayerIntent(
            workoutId: Workout.Id,
            userWorkoutId: UserWorkout.Id?,
            time: Long,
            locale: Locale,
    ): Intent {
        // isCasting is read each time an intent is built, so a cast session that starts or ends
        // between calls changes which screen opens.
        return if (castSessionManager.isCasting) {
            ExpandedControlsActivity.newIntent(context, workoutId.value, userWorkoutId, time, locale)
        } else {
            // The local player needs a non-null id, so a missing one becomes
            // UserWorkout.Id.Invalid. The cast screen instead receives null as is.
            WorkoutPlayerActivity.newIntent(context, workoutId, userWorkoutId ?: UserWorkout.Id.Invalid, time)
        }
    }

    fun openCompletedActivityIfOnline(workoutId: Long, userWorkoutId: Long) {
        // Both conditions must hold. For example, when online with userWorkoutId equal to
        // UserWorkout.Id.Invalid.value, nothing opens and no alert is shown.
        if (hasConnection.invoke() && userWorkoutId != UserWorkout.Id.Invalid.value) {
            val intent = WorkoutCompletedActivity.newIntent(context, workoutId, userWorkoutId)
            context.startActivity(intent)
        }
    }

    fun openFeedbackActivityIfOnline(workoutId: Workout.Id) {
        if (hasConnection.invoke()) {
            val intent = WorkoutFeedbackActivity.newIntent(context, workoutId)
            context.startActivity(intent)
        }
    }

    /**
     * Open the player activity. When offline, only downloaded workouts are opened; otherwise an alert is shown.
     */
    suspend fun openPlayer(
            workoutId: Workout.Id,
            userWorkoutId: UserWorkout.Id? = null,
            atMillis: Long = 0,
            locale: Locale = LanguageEnum.getCurrent().locale,
    ) {
        // Starting activities and showing the alert both happen inside this block on the main
        // dispatcher. The caller resumes only after the block finishes.
        withContext(Dispatchers.Main) {
            // This local shadows the constructor property, so from here on hasConnection is the
            // Boolean result of a single check.
            val hasConnection = hasConnection.invoke()

            if (hasConnection) {
                val intent = getVideoPlayerIntent(workoutId, userWorkoutId, atMillis, locale)
                context.startActivity(intent)
            } else {
                val downloadedWorkouts = getDownloadedWorkoutsUseCase()
                // first() suspends until the flow emits once and keeps only that list, so
                // downloads that change later are not seen. Ids are matched against workoutId by
                // equality.
                val downloadedVideoIds = downloadedWorkouts.first().map { it.id }
                val hasDownloadedWorkout = downloadedVideoIds.contains(workoutId)

                // if no internet connection and user tries to open non-downloaded workout, show a modal
                if (!hasDownloadedWorkout) {
                    context
                            .getAlertBuilder()
                            .setTitle(R.string.no_connection_alert_title)
                            .setMessage(R.string.no_connection_alert_message)
                            .setPositiveButton(com.beltelio.shared.R.string.got_it) { dialog, _ -> dialog.dismiss() }
                            .show()
                    // This leaves only the withContext block, which ends openPlayer without
                    // starting any activity.
                    return@withContext
                }

                // From here on the offline path builds the same intent as the online one, so a
                // downloaded workout opens exactly as it would with a connection.
                val intent = getVideoPlayerIntent(workoutId, userWorkoutId, atMillis, locale)
                context.startActivity(intent)
            }
        }
    }
}
