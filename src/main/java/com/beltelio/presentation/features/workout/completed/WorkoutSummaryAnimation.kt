/*
 * Holds the summary animation's current step as Compose state, so composables reading animatable
 * recompose when it changes. next walks Loading, Badge, Confetti, Finished in order and then stays
 * at Finished, while skipBadges jumps straight to Confetti.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class WorkoutSummaryAnimation(state: AnimationState = AnimationState.Loading) {

    var animatable: AnimationState by mutableStateOf(state)
        private set

    enum class AnimationState {
        Loading, Badge, Confetti, Finished,
    }

    fun next() {
        animatable = when (animatable) {
            AnimationState.Loading -> AnimationState.Badge
            AnimationState.Badge -> AnimationState.Confetti
            AnimationState.Confetti -> AnimationState.Finished
            AnimationState.Finished -> AnimationState.Finished
        }
    }

    fun skipBadges() {
        // The guard keeps a finished animation from replaying confetti; from Loading, Badge or
        // Confetti it lands on Confetti.
        if (animatable != AnimationState.Finished) {
            animatable = AnimationState.Confetti
        }
    }
}
