package com.beltelio.presentation.features.home

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model of the phone's Compose home (HomeViewModelImpl). HomeViewModel.kt holds the TV
 * home's older view model under the same name; the TV builds HomeTvViewModel, its copy.
 */
abstract class HomeViewModel : ViewModel() {

    internal abstract val stateFlow: StateFlow<HomeScreenState>

    abstract fun refresh()

    abstract fun consumeNotification()

    abstract fun addDownload(workoutId: Workout.Id)

    abstract fun removeDownload(workoutId: Workout.Id)

    abstract fun favoriteWorkout(workoutId: Workout.Id)

    abstract fun finishPlan(planId: UUID)

    abstract fun ignoreCompletedChallenge(challengeId: String)

    abstract fun replaceUserWorkout(scheduleId: UUID)

    abstract fun setRecipeFavoriteState(id: Long, isFavorite: Boolean)

    abstract fun setShouldShowTutorial(shouldShowTutorial: Boolean)
}
