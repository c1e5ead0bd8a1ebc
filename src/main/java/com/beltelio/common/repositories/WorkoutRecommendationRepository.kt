/*
 * Single query returning recommended workouts as a Flow. type and shouldReRank are nullable; roles
 * are required.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface WorkoutRecommendationRepository {
    fun getWorkouts(
        type: String?,
        shouldReRank: Boolean?,
        userRoles: List<Role>
    ): Flow<List<Workout>>
}
