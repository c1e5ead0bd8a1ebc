/*
 * Exposes the workout summary as a cold flow that fetches from the post-workout service and maps
 * the response to the app model.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.WorkoutSummary
import com.beltelio.common.repositories.PostWorkoutRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.network.extensions.valueOrThrow
import com.beltelio.network.services.PostWorkoutService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostWorkoutRepositoryImpl(
    private val postWorkoutService: PostWorkoutService,
) : PostWorkoutRepository {

    override fun getSummary(): Flow<WorkoutSummary> = flow {
        // This runs again on each collection, in the collector's context, and errors from
        // valueOrThrow reach the collector.
        val summary = postWorkoutService.getWorkoutSummary()
            .valueOrThrow
            .toModel()

        emit(summary)
    }
}
