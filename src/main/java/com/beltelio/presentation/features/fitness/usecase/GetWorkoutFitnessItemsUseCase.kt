/*
 * Declares the contract for a stream of fitness list items, plus a factory that builds its
 * implementation from repositories. create constructs eight use cases and passes them by name into
 * GetWorkoutFitnessItemsUseCaseImpl. One GetRemoteConfigValuesUseCaseImpl instance is shared by
 * the recommended-workouts use case, the different-workouts use case and the implementation
 * itself. Callers supply only the repositories and the workout options, and the rest of the wiring
 * stays inside create.
 */
package com.beltelio.presentation.features.fitness.usecase

import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.data.repositories.tasks.WorkoutOptions
import com.beltelio.domain.repositories.RemoteConfigRepository
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetLast30DaysStatisticsUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetTopWorkoutCategoriesUseCaseImpl
import com.beltelio.domain.usecases.user.GetUserUseCaseImpl
import com.beltelio.domain.usecases.workout.GetDifferentWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetFirstPagePopularWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRecentlyAddedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRecommendedWorkoutsUseCaseImpl
import com.beltelio.presentation.features.fitness.FitnessItem

import kotlinx.coroutines.flow.Flow

interface GetWorkoutFitnessItemsUseCase {
    /**
     * Each emission of the Flow is a whole list of items, not a single item.
     */
    operator fun invoke(): Flow<List<FitnessItem>>

    companion object {
        // Every call builds new instances of all the use cases, so two results share only the
        // repositories passed in, never any use-case object.
        fun create(
            workoutRecommendationRepository: WorkoutRecommendationRepository,
            workoutRepository: WorkoutRepository,
            userRepository: UserRepository,
            remoteConfigRepository: RemoteConfigRepository,
            statisticsRepository: StatisticsRepository,
            workoutOptions: WorkoutOptions
        ): GetWorkoutFitnessItemsUseCase {
            // Built once so that three consumers read remote config values through the same
            // object; the popular-workouts use case instead takes remoteConfigRepository directly.
            val getRemoteConfigValuesUseCase = GetRemoteConfigValuesUseCaseImpl(remoteConfigRepository)
            // The recommended-workouts use case is fixed to Type.FITNESS here; userRepository goes
            // into five of the use cases and statisticsRepository into two.
            return GetWorkoutFitnessItemsUseCaseImpl(
                getRecommendedWorkoutsUseCase = GetRecommendedWorkoutsUseCaseImpl(
                    GetRecommendedWorkoutsUseCase.Type.FITNESS,
                    workoutRecommendationRepository,
                    userRepository,
                    getRemoteConfigValuesUseCase
                ),
                getRecentlyAddedWorkoutsUseCase = GetRecentlyAddedWorkoutsUseCaseImpl(
                    workoutRepository,
                    userRepository
                ),
                getFirstPagePopularWorkoutsUseCase = GetFirstPagePopularWorkoutsUseCaseImpl(
                    workoutRepository,
                    userRepository,
                    remoteConfigRepository
                ),
                getDifferentWorkoutsUseCase = GetDifferentWorkoutsUseCaseImpl(
                    workoutRecommendationRepository,
                    userRepository,
                    getRemoteConfigValuesUseCase
                ),
                getTopWorkoutCategoriesUseCase = GetTopWorkoutCategoriesUseCaseImpl(
                    statisticsRepository,
                    workoutOptions
                ),
                getUserUseCase = GetUserUseCaseImpl(userRepository),
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                getLast30DaysStatistics = GetLast30DaysStatisticsUseCaseImpl(statisticsRepository)
            )
        }
    }
}
