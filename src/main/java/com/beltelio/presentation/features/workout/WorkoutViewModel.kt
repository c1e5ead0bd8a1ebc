/*
 * Loads one page of workout videos, optionally only favorites, into a LiveData that the UI
 * observes, wrapping the repository result in a load status and handing it to launchIfNotLoading.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class WorkoutViewModel(private val workoutRepository: WorkoutRepository) : ViewModel() {

    var workoutsLiveData = MutableLiveData<LoadStatus<Page<FitnessVideoResourceV1Dto>>>()

    fun getWorkouts(favorites: Boolean, page: Int, size: Int) {
        launchIfNotLoading(workoutsLiveData) {
            // postValue can be called from any thread, and null is passed for the repository's
            // first and fourth query arguments.
            workoutsLiveData.postValue(workoutRepository.getWorkoutsByQuery(null, favorites, null, page, size))
        }
    }
}
