/*
 * Contract for the recommendation screen: a state stream to observe, plus shuffle, download and
 * favorite actions keyed by workout id.
 */
package com.beltelio.presentation.features.recommendation

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutRecommendationViewModel : ViewModel() {
    abstract val state: StateFlow<WorkoutRecommendationState>

    abstract fun shuffle()
    abstract fun download(id: Workout.Id)
    abstract fun favorite(id: Workout.Id)
}
