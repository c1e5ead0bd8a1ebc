/*
 * Starts the workout video player and the workout-completed screen from the context given to the
 * constructor. Player launches go to the cast expanded-controls screen while a cast session is
 * connecting or connected, and to the local player otherwise. The cast state is read from the
 * shared CastContext each time a player intent is built, so the route follows the state at the
 * moment of the call.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.cast.ExpandedControlsActivity
import com.beltelio.presentation.features.workout.completed.WorkoutCompletedActivity
import java.util.Locale

class PlayerNavigator(private val context: Context, private val forceOfflineMode: Boolean = false) {

    /**
     * Obtained once at construction, so every later routing check reads the same shared instance.
     */
    private val castContext: CastContext = CastContext.getSharedInstance(context)

    /**
     * atMillis is passed unchanged to whichever screen is chosen, with 0 as the default; locale
     * defaults to the current app language and is only used on the cast route.
     */
    fun openPlayer(workoutId: Long, userWorkoutId: Long? = null, atMillis: Long = 0, locale: Locale = LanguageEnum.getCurrent().locale) {

        val intent = getVideoPlayerIntent(workoutId, userWorkoutId, atMillis, locale = locale)

        context.startActivity(intent)
    }

    /**
     * Never checks the cast state, so this screen opens locally even during a cast session.
     */
    fun openCompletedActivity(workoutId: Long, userWorkoutId: Long) {
        val intent = WorkoutCompletedActivity.newIntent(context, workoutId, userWorkoutId)

        context.startActivity(intent)
    }

    private fun getVideoPlayerIntent(
            workoutId: Long, userWorkoutId: Long?, atMillis: Long, locale: Locale): Intent {
        // CONNECTING is treated like CONNECTED, so a session that is still being set up already
        // gets the cast screen; NOT_CONNECTED and NO_DEVICES_AVAILABLE fall through to the local
        // player.
        if (isConnecting(castContext) || isConnected(castContext)) {
            // Unlike the local branch, a null userWorkoutId stays null here instead of becoming an
            // invalid id.
            return ExpandedControlsActivity.newIntent(context, workoutId, userWorkoutId?.let { UserWorkout.Id(it) }, atMillis, locale)
        } else {
            // The local player gets no locale; a missing user workout id becomes
            // UserWorkout.Id.Invalid, as in the legacy navigator.
            return WorkoutPlayerActivity.newIntent(
                context, Workout.Id(workoutId), userWorkoutId?.let { UserWorkout.Id(it) } ?: UserWorkout.Id.Invalid, atMillis
            )
        }
    }

    /**
     * Takes the instance as a parameter but is always called with the castContext field.
     */
    private fun isConnecting(castContext: CastContext): Boolean =
        castContext.castState == CastState.CONNECTING

    private fun isConnected(castContext: CastContext): Boolean =
        castContext.castState == CastState.CONNECTED

}
