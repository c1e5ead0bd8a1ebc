/*
 * Events the today screen's UI reacts to: an error toast, or opening the program-completed,
 * completed-challenge or fitness-check screens with any data they need.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Plan
import com.beltelio.presentation.features.home.TodayCompletedChallenge

sealed interface TodayUiEvent {

    object ShowErrorToast : TodayUiEvent

    data class OpenProgramCompleted(val plan: Plan) : TodayUiEvent

    data class OpenCompletedChallenge(val challenge: TodayCompletedChallenge) : TodayUiEvent

    object OpenFitnessCheck : TodayUiEvent
}
