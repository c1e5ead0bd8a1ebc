/*
 * Maps the downloaded-workouts flow to a flow of list sizes, emitting a fresh count whenever the
 * source emits; an empty list yields 0.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetDownloadedWorkoutCountUseCaseImpl(
    private val getDownloadedWorkouts: GetDownloadedWorkoutsUseCase
) : GetDownloadedWorkoutCountUseCase {

    override fun invoke(): Flow<Int> = getDownloadedWorkouts().map { workouts -> workouts.size }
}
