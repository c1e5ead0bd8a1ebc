/*
 * Builds a cold flow of recommended workouts for the "try something different" slot. When the flow
 * is collected, it first reads the user's roles and the remote-config recommendation parameters.
 * It then relays every list that the repository emits for that type, re-rank flag and those roles.
 * Nothing runs until collection, and each new collection reads both inputs again.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDifferentWorkoutsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetDifferentWorkoutsUseCaseImpl(
    private val workoutRecommendationRepository: WorkoutRecommendationRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase
) : GetDifferentWorkoutsUseCase {

    override fun invoke(): Flow<List<Workout>> = flow {
        // first() suspends until each source emits, then keeps only that value, so later role or
        // config changes don't reach an ongoing collection.
        val roles = getUserUseCase.invoke().first().roles
        val parameters = getRemoteConfigValuesUseCase.invoke().first().recommendationWorkoutsParameters
        emitAll(
            workoutRecommendationRepository.getWorkouts(
                parameters.trySomethingDifferent.type,
                parameters.trySomethingDifferent.shouldReRank,
                roles
            )
        )
    }
}
