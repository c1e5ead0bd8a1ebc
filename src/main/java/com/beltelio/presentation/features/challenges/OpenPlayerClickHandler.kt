/*
 * Turns a workout tap into a coroutine on the supplied scope that asks the player navigator to
 * open that workout.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenPlayerClickHandler(
    private val scope: CoroutineScope,
    private val navigator: PlayerNavigator
) : (Workout.Id) -> Unit {
    override fun invoke(workoutId: Workout.Id) {
        // The click returns right away; opening the player runs later as work on the given scope.
        scope.launch { navigator.openPlayer(workoutId) }
    }
}
