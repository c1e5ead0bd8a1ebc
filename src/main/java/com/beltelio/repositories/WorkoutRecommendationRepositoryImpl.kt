/*
 * Serves recommended workouts from the local database as a flow. Before that flow is collected, it
 * refreshes the stored list from the recommendation service. WorkoutsFlow maps each database
 * emission into models using the caller's roles.
 */
package com.beltelio.repositories

import kotlinx.coroutines.flow.onStart
import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Workout as DTOWorkout
import com.beltelio.network.services.RecommendationService
import kotlinx.coroutines.flow.Flow

class WorkoutRecommendationRepositoryImpl(
    private val recommendationService: RecommendationService,
    private val workoutDao: WorkoutDao,
) : WorkoutRecommendationRepository {

    companion object {
        private const val DEFAULT_RECOMMENDATION_TYPE = "DEFAULT_RECOMMENDATION_TYPE"
    }

    override fun getWorkouts(
        type: String?,
        shouldReRank: Boolean?,
        userRoles: List<Role>
    ): Flow<List<Workout>> {
        // A null type is still sent to the service as null. Rows are stored and read under the
        // fallback key, so the upsert and the read always use the same database key.
        val recommendationType = type ?: DEFAULT_RECOMMENDATION_TYPE
        // onStart runs the network fetch on every collection before the database flow is
        // collected, so the first list comes after the fetch ends. On any non-success result
        // nothing is written and the cached rows are still emitted.
        return WorkoutsFlow(
            workoutDao.getRecommended(recommendationType),
            userRoles
        ).onStart {
            // Fetches recommendations from the network and stores them in the database
            when (val result = recommendationService.getWorkouts(type, shouldReRank)) {
                is NetworkResult.Success ->
                    workoutDao.upsertRecommended(
                        recommendationType,
                        result.value.workouts.map(DTOWorkout::toEntityWithConstraints)
                    )
                else -> Unit
            }
        }
    }
}
