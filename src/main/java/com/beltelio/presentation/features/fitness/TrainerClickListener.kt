/*
 * Receives the id of the trainer whose card was tapped.
 */
package com.beltelio.presentation.features.fitness

interface TrainerClickListener {
    fun onTrainerClicked(id: Long)
}
