/*
 * Turns a trainer tap into OpenWorkoutListFromTrainerFilter; the event takes the trainer first and
 * the position second, the reverse of invoke's parameters.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.fitness.compose.TrainerPresentation

internal class TrainerClick(
    private val callback: Callback<HomeEvent>,
) : (Int, TrainerPresentation) -> Unit {
    override fun invoke(
        position: Int,
        trainer: TrainerPresentation,
    ) {
        callback.submit(HomeEvent.OpenWorkoutListFromTrainerFilter(trainer, position))
    }
}
