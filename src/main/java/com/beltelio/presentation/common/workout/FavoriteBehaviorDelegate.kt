/*
 * Handles the favorite click for a workout. It asks the view model delegate to favorite the
 * workout, then, in the presenter's lifecycle scope, shows an added-to-favorites snackbar if the
 * delegate reports that it should.
 */
package com.beltelio.presentation.common.workout

import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.shared.R

import kotlinx.coroutines.launch

class FavoriteBehaviorDelegate(
    private val presenterContextProvider: PresenterContextProvider,
    private val favoriteViewModelDelegate: FavoriteViewModelDelegate
) : FavoriteClickListener {

    private fun showSnackbarForFavoritesIfNeeded() {
        presenterContextProvider.lifecycleScope.launch {
            if (favoriteViewModelDelegate.shouldShowFavoriteClickedSnackbar()) {
                Snackbar.make(
                    presenterContextProvider.requireView(),
                    R.string.workout_added_to_favorites,
                    Snackbar.LENGTH_LONG
                )
                    .asPrimary()
                    .show()
            }
        }
    }

    override fun onFavoriteWorkoutClicked(workoutId: Workout.Id) {
        // The snackbar check starts after the request, inside a coroutine, so this method returns
        // without waiting for it.
        favoriteViewModelDelegate.favoriteWorkout(workoutId)
        showSnackbarForFavoritesIfNeeded()
    }
}
