/*
 * Syncs one user workout and then deletes the benchmark results stored for that same id, calling
 * the two injected use cases one after the other within a single suspend call.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.DeleteBenchmarkResultsForUserWorkoutIdUseCase
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutAndDeleteBenchmarkResultsUseCase
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutUseCase

class SyncUserWorkoutAndDeleteBenchmarkResultsUseCaseImpl(
    private val syncUserWorkoutUseCase: SyncUserWorkoutUseCase,
    private val deleteBenchmarkResultsUseCase: DeleteBenchmarkResultsForUserWorkoutIdUseCase
) : SyncUserWorkoutAndDeleteBenchmarkResultsUseCase {

    override suspend fun invoke(userWorkoutId: UserWorkout.Id) {
        // The sync must finish before the deletion starts, and if it throws, the deletion is
        // skipped because nothing here catches it.
        syncUserWorkoutUseCase.invoke(userWorkoutId)
        deleteBenchmarkResultsUseCase.invoke(userWorkoutId)
    }
}
