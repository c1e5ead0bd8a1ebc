/*
 * Adapts a two-argument workout play click into a callback that also needs the challenge type,
 * which it reads from the captured screen state.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.Workout

class PlayWorkoutClickHandler(
    private val onPlayClick: (
        workoutId: Workout.Id,
        position: Int,
        challengeType: Challenge.Type
    ) -> Unit,
    private val state: ChallengeDetailScreenState,
) : (Workout.Id, Int) -> Unit {
    override fun invoke(workoutId: Workout.Id, position: Int) {
        onPlayClick(
            workoutId,
            position,
            (state as ChallengeDetailScreenState.Loaded).challengeDetail.challenge.type
        )
    }
}
