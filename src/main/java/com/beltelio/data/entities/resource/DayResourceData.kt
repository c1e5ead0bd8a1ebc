/*
 * Holds one calendar date together with a list of user workouts.
 */
package com.beltelio.data.entities.resource

import com.beltelio.common.models.UserWorkout
import kotlinx.datetime.LocalDate

data class DayResourceData(
    val date: LocalDate,
    val userWorkouts: List<UserWorkout>
)
