/*
 * Models each screen state as a sealed subtype: objects for states without data, and data classes
 * carrying the loaded program, the saved report or the network error.
 */
package com.beltelio.presentation.features.fitnesscheck

import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport

/**
 * The states that [FitnessCheckViewModel] exposes to the view.
 */
sealed class FitnessCheckViewState {
    object Idle : FitnessCheckViewState()
    object Loading : FitnessCheckViewState()
    /**
     * Tells the view to show the next step; the view model replaces it with Idle straight away.
     */
    object Proceed : FitnessCheckViewState()
    object Unauthorised : FitnessCheckViewState()
    data class Loaded(val program: LegacyFitnessCheckProgram) :
        FitnessCheckViewState()

    data class Complete(val fitnessCheckReport: LegacyFitnessCheckReport) :
        FitnessCheckViewState()

    data class Error(val cause: NetworkError) : FitnessCheckViewState()
}
