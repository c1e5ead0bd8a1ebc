/*
 * Dashboard item wrapping a UserWorkout; equality compares the wrapped value.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.UserWorkout

data class DashboardUserWorkout(
    val userWorkout: UserWorkout,
) : DashboardPresentable
