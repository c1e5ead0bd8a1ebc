/*
 * Click callbacks for workout lists that add detail, video, premium and favorite actions to the
 * download callbacks; a user workout id that is not given defaults to -1.
 */
package com.beltelio.presentation.common.workout

interface WorkoutListClickListener : DownloadListClickListener {
    fun onOpenGoPremiumClicked()
    fun onOpenDetailClicked(
        workoutId: Long,
        userWorkoutId: Long = NO_USER_WORKOUT
    )

    fun onOpenVideoClicked(
        workoutId: Long,
        userWorkoutId: Long = NO_USER_WORKOUT
    )

    fun onFavoriteClicked(workoutId: Long)

    companion object {
        private const val NO_USER_WORKOUT = -1L
    }
}
