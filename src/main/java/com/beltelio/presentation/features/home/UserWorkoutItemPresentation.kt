/*
 * Row data for one of the user's workouts. It pairs the workout and program identifiers, the
 * program title and an optional color with the row presentation the rows render.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.Program
import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation
import java.util.UUID

data class UserWorkoutItemPresentation(
    val id: UserWorkout.Id,
    val scheduleId: UUID?,
    val programTitle: String,
    val programColor: Int?,
    val programId: Program.Id?,
    val workoutItemPresentation: WorkoutRowItemPresentation,
)
