package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout

/**
 * Builds a dashboard from the downloaded workouts and the given user workouts, without program schedules.
 */
internal fun downloadedDashboard(
    downloads: List<Workout>,
    unfinishedUserWorkouts: List<UserWorkout>,
): Dashboard = Dashboard(
    listOf(),
    unfinishedUserWorkouts,
    downloads,
)
