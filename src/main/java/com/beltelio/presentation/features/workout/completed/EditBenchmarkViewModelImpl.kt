/*
 * Holds the benchmark being edited in a state flow and saves results in the background.
 * setInitialState must run before updateCount, because updateCount casts the current state to
 * EditBenchmark and would throw while the state is still Idle. Counts are capped at 999 in two
 * different ways: an initial input of 1200 is stored as 999, while a later count above 999 is
 * ignored and leaves the state unchanged.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Count
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutBenchmarkResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class EditBenchmarkViewModelImpl(
    private val userWorkoutId: UserWorkout.Id,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val createUserWorkoutBenchmarkResult: CreateUserWorkoutBenchmarkResultUseCase,
) : EditBenchmarkViewModel() {

    override val stateFlow: MutableStateFlow<EditBenchmarkScreenState> =
        MutableStateFlow<EditBenchmarkScreenState>(EditBenchmarkScreenState.Idle)

    override fun setInitialState(benchmark: BenchmarkPostWorkout) {
        stateFlow.value = EditBenchmarkScreenState.EditBenchmark(
            benchmark = benchmark.copy(input = Count(benchmark.input.value.coerceAtMost(MAX_VALUE)))
        )
    }

    override fun updateCount(count: Count) {
        // The limit is checked before the cast, so an over-limit count never touches the state,
        // even when it is still Idle.
        if (count.value <= MAX_VALUE) {
            stateFlow.value =
                (stateFlow.value as EditBenchmarkScreenState.EditBenchmark)
                    .let { state ->
                        val updated = state.benchmark.copy(input = count)
                        EditBenchmarkScreenState.EditBenchmark(updated)
                    }
        }
    }

    override fun updateBenchmarkResult(count: Count, benchmarkId: Int) {
        // Invalid counts are dropped without saving, as decided by Count.isValid.
        if (!count.isValid()) {
            return
        }
        // Saving runs on the injected dispatcher, which defaults to IO, and does not change the
        // state flow.
        viewModelScope.launch(dispatcher) {
            createUserWorkoutBenchmarkResult.invoke(
                userWorkoutId = userWorkoutId,
                number = count.value,
                benchmarkId = benchmarkId.toLong()
            )
        }
    }

    private companion object {
        private const val MAX_VALUE = 999
    }
}
