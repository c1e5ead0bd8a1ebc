/*
 * Loads the open milestones for a completed user workout, keeps each one's entered count in a map
 * keyed by its benchmark, and publishes that list as screen state. loadMilestones must run first:
 * it stores the workout id that submitMilestones later sends, and fills the map. updateCount
 * rewrites one entry's input and republishes the list. submitMilestones sends one create call for
 * each entry whose count passes isValid.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Count
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutMilestoneResultUseCase
import com.beltelio.common.usecases.userworkout.GetOpenUserWorkoutMilestonesUseCase
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WorkoutCompletedMilestonesViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getOpenMilestones: GetOpenUserWorkoutMilestonesUseCase,
    private val createUserWorkoutMilestoneResult: CreateUserWorkoutMilestoneResultUseCase,
) : WorkoutCompletedMilestonesViewModel() {

    /**
     * Keys are the benchmarks handed back to the create use case. Values hold the id and input the
     * screen edits. Entries keep insertion order, so the published list does too.
     */
    private val milestoneMap = mutableMapOf<Workout.Benchmark, MilestonePresentation>()

    override val state: MutableStateFlow<WorkoutCompletedMilestonesState> =
        MutableStateFlow(WorkoutCompletedMilestonesState.Idle)

    private var userWorkoutId: UserWorkout.Id =
        UserWorkout.Id.Invalid

    override fun loadMilestones(userWorkoutId: Long) {
        this.userWorkoutId = UserWorkout.Id(userWorkoutId)
        viewModelScope.launch(dispatcher) {
            // Any exception from fetching or mapping turns into Error. On success, putAll merges
            // into the existing map, so a repeated load adds or overwrites entries.
            state.value = runCatching {
                val milestones = getOpenMilestones(userWorkoutId)
                val mapping = milestones.associateWith { toPresentation(it) }
                milestoneMap.putAll(mapping)
                WorkoutCompletedMilestonesState.Result(milestoneMap.map { it.value })
            }.getOrElse {
                WorkoutCompletedMilestonesState.Error
            }
        }
    }

    override fun submitMilestones() {
        viewModelScope.launchWithIdlingResource(dispatcher) {
            // Results are sent one after another in map order, each with the workout id stored by
            // loadMilestones.
            milestoneMap.mapValues { (_, milestone) -> milestone.input }
                .filter { (_, count) -> count.isValid() }
                .forEach { (milestone, count) ->
                    createMilestone(milestone, count)
                }
        }
    }

    override fun updateCount(milestoneId: Int, count: Count) {
        // This checks the length of the decimal text, so 999 is kept and 1000 is ignored.
        if (count.value.toString().length > MAXIMUM_INPUT_LENGTH) return
        milestoneMap.replaceAll { _, milestone ->
            if(milestone.id == milestoneId) milestone.copy(input = count)
            else milestone
        }
        state.value = WorkoutCompletedMilestonesState.Result(milestoneMap.map { it.value })
    }

    private suspend fun createMilestone(milestone: Workout.Benchmark, input: Count) {
        createUserWorkoutMilestoneResult(
            userWorkoutId.value,
            input.value,
            milestone,
        )
    }

    /**
     * The third argument leaves the input empty (null) until updateCount sets it.
     */
    private fun toPresentation(milestone: Workout.Benchmark) =
        MilestonePresentation(
            id = milestone.benchmarkId.toInt(),
            name = milestone.name,
            null,
        )

    private companion object {
        const val MAXIMUM_INPUT_LENGTH = 3
    }
}
