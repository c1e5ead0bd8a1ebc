/*
 * Models the fitness program screen as exactly one of idle, loading, error, or a loaded list of
 * program sections.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.presentation.entities.ProgramSection

sealed interface FitnessProgramScreenState {

    object Idle : FitnessProgramScreenState

    object Loading : FitnessProgramScreenState

    object Error : FitnessProgramScreenState

    data class Result(
        val sections: List<ProgramSection>
    ) : FitnessProgramScreenState
}
