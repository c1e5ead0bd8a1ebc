/*
 * Groups favorite, workout and download callbacks with replacing a scheduled workout.
 */
package com.beltelio.presentation.common.workout

import java.util.UUID

interface UserWorkoutClickListener :
    FavoriteClickListener,
    WorkoutClickListener,
    DownloadClickListener {
    fun onReplaceUserWorkout(scheduleId: UUID)
}
