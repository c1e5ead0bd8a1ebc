/*
 * Bundles an access scope, a welcome message and a list of workout rows, each paired with an
 * optional download record, for one screen state.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation

data class HomeOfflinePresentation(
    val accessScope: User.AccessScope,
    val welcomeMessage: String,
    val downloadedWorkouts: List<DownloadedWorkout>
) {
    /**
     * Since download is nullable, a row item may appear here without any download record attached.
     */
    data class DownloadedWorkout(
        val workoutRowItem: WorkoutRowItemPresentation,
        val download: Workout.Download?
    )
}
