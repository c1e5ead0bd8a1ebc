/*
 * Builds the workout video player view model for one session on each invoke. The provider keeps
 * the workout id, the user-workout id and a start offset in milliseconds. From the factory it adds
 * music services and use cases for video, the Spotify promotion flag, benchmarks, start and done
 * marking, user-workout creation and the last completion date.
 */
package com.beltelio.di

import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerViewModel
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerViewModelImpl

internal class WorkoutPlayerViewModelProvider(
    private val workoutId: Long,
    private val userWorkoutId: Long,
    private val startAtMillis: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> WorkoutPlayerViewModel {
    override fun invoke(): WorkoutPlayerViewModel {
        // Every argument is named, so the three Long values cannot be silently swapped by
        // position. Only userWorkoutId is wrapped in UserWorkout.Id, while workoutId and
        // startAtMillis stay raw Longs.
        return WorkoutPlayerViewModelImpl(
            workoutId = workoutId, userWorkoutId = UserWorkout.Id(userWorkoutId), startAtMillis = startAtMillis,
            musicServices = factory.musicServices,
            getWorkoutVideoUseCase = factory.useCaseFactory.getWorkoutVideoUseCase,
            isSpotifyPromotedUseCase = factory.useCaseFactory.isSpotifyPromotedUseCase,
            setSpotifyPromotedUseCase = factory.useCaseFactory.setSpotifyPromotedUseCase,
            createUserWorkoutBenchmarkResultUseCase = factory.useCaseFactory.createUserWorkoutBenchmarkResultUseCase,
            markUserWorkoutAsStartedUseCase = factory.useCaseFactory.markUserWorkoutAsStartedUseCase,
            markUserWorkoutAsDoneUseCase = factory.useCaseFactory.markUserWorkoutAsDoneUseCase,
            createUserWorkoutUseCase = factory.useCaseFactory.createUserWorkoutUseCase,
            saveLastCompleteWorkoutDateUseCase = factory.useCaseFactory.saveLastCompleteWorkoutDateUseCase
        )
    }
}
