package com.beltelio.data.entities.resource

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import java.io.Serializable

/**
 * Prefer passing concrete entities and identifiers instead.
 */
@Deprecated(message = "Use UserWorkout, Workout, or identifiers")
data class ResourceData(
    val userWorkoutId: UserWorkout.Id = UserWorkout.Id.Invalid,
    val workout: Workout,
    val resourceAccessScope: ResourceAccessScope = ResourceAccessScope.NORMAL,
    val programColor: Int = 0,
    val isDone: Boolean = false
) : Serializable
