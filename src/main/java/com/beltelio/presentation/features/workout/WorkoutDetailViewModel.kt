/*
 * Loads related programs and related workouts for one workout. It exposes each as read-only
 * LiveData of LoadStatus. Each fetch passes its own mutable holder to launchIfNotLoading and posts
 * results into it. Workouts come from a flow that is wrapped, error-handled and prefixed with
 * Loading.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading

import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class WorkoutDetailViewModel(
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    private companion object {
        @Deprecated(message = "RELATED_COUNT is deprecated")
        const val RELATED_COUNT = 5
    }

    /**
     * Both holders start at Idle, so observers get a state before any fetch runs.
     */
    private val workoutsLiveData = MutableLiveData<LoadStatus<List<Workout>>>(LoadStatus.Idle)
    private val programsLiveData = MutableLiveData<LoadStatus<Page<ProgramV1Dto>>>(LoadStatus.Idle)

    val relatedWorkoutsLiveData: LiveData<LoadStatus<List<Workout>>>
        get() = workoutsLiveData

    val relatedProgramsLiveData: LiveData<LoadStatus<Page<ProgramV1Dto>>>
        get() = programsLiveData

    fun fetchRelatedPrograms(resourceId: Long) {
        launchIfNotLoading(programsLiveData) {
            // The repository already returns a LoadStatus, which is posted as-is; this path never
            // posts Loading.
            programsLiveData.postValue(workoutRepository.getPagedRelatedPrograms(resourceId))
        }
    }

    fun fetchRelatedWorkouts(workout: FitnessVideoResourceV1Dto) {
        launchIfNotLoading(workoutsLiveData) {
            // Each emitted list becomes a Result. onStart comes after catchNetworkErrors, so
            // Loading is emitted first and bypasses that handler. postValue keeps only the latest
            // pending value, so a fast Result can replace Loading before observers see it.
            workoutRepository.getRelatedWorkouts(workout.id.toLong(), 0, RELATED_COUNT)
                .map<List<Workout>, LoadStatus<List<Workout>>>(LoadStatus::Result)
                .catchNetworkErrors()
                .onStart { emit(LoadStatus.Loading) }
                .collect(workoutsLiveData::postValue)
        }
    }
}
