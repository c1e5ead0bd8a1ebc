/*
 * Dashboard item wrapping a Workout; equality compares the wrapped workout.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.Workout

data class DashboardWorkout(
    val workout: Workout,
) : DashboardPresentable
