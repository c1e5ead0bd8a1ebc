/*
 * Produces the benchmark-editing view model for one user workout each time the provider is
 * invoked.
 */
package com.beltelio.di

import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.features.workout.completed.EditBenchmarkViewModel
import com.beltelio.presentation.features.workout.completed.EditBenchmarkViewModelImpl

internal class EditBenchmarkViewModelProvider(
    private val userWorkoutId: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> EditBenchmarkViewModel {
    override fun invoke(): EditBenchmarkViewModel {
        // The raw Long is wrapped in UserWorkout.Id on every call, and the benchmark-result use
        // case is bound by parameter name after the positional id.
        return EditBenchmarkViewModelImpl(
            UserWorkout.Id(userWorkoutId),
            createUserWorkoutBenchmarkResult = factory.useCaseFactory.createUserWorkoutBenchmarkResultUseCase
        )
    }
}
