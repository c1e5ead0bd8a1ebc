/*
 * Suspending contract that returns a list of separate flows, each one a stream of fitness rows
 * collected on its own.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.FitnessWorkoutsRow
import kotlinx.coroutines.flow.Flow

interface GetFitnessWorkoutsUseCase {
    suspend operator fun invoke(): List<Flow<FitnessWorkoutsRow>>
}
