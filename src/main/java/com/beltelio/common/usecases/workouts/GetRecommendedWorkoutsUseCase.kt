package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetRecommendedWorkoutsUseCase {
    /**
     * Takes no arguments and returns a Flow of Workout lists.
     */
    operator fun invoke(): Flow<List<Workout>>

    /**
     * Which remote config parameters the recommendation uses.
     */
    enum class Type {
        TODAY,
        FITNESS,
    }
}
