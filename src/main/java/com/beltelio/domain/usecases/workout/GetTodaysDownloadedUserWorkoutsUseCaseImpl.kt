/*
 * Turns the stored downloads into a flow of the user workouts that share the earliest scheduled
 * date. Each downloads map from the download use case starts a user-workout query for its keys,
 * and each list that query emits is trimmed to that earliest date.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.GetUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetTodaysDownloadedUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetTodaysDownloadedUserWorkoutsUseCaseImpl(
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
    private val getUserWorkoutsUseCase: GetUserWorkoutsUseCase
) : GetTodaysDownloadedUserWorkoutsUseCase {
    override fun invoke(): Flow<List<UserWorkout>> = flow {
        // emitAll suspends until the inner user-workout flow completes, so a newer downloads map
        // is handled only after the previous query's flow ends. Workouts without a scheduled date
        // are dropped, and if none remain the result is an empty list.
        getDownloadsByWorkoutIdUseCase()
            .collect { downloads ->
                emitAll(getUserWorkoutsUseCase(downloads.keys.toList())
                    .map { userWorkoutAssetFiles ->
                        // Keep only the workouts of the earliest scheduled date
                        userWorkoutAssetFiles
                            .filter { it.getScheduledDate() != null }
                            .groupBy { requireNotNull(it.getScheduledDate()) }
                            .minByOrNull { it.key }
                            ?.value
                            .orEmpty()
                    })
            }
    }
}
