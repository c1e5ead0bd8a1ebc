/*
 * Events that the activity handles from its view model: start a step, show an error, or finish.
 */
package com.beltelio.presentation.features.opentraining

sealed interface OpenTrainingActivityEvent {
        data class Start(val step: OpenTrainingStep) : OpenTrainingActivityEvent
        object ShowError : OpenTrainingActivityEvent
        object Finish : OpenTrainingActivityEvent
}
