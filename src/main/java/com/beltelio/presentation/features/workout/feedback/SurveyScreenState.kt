/*
 * Models the survey screen as four fixed states (idle, error, loading, finish) or a Result that
 * carries the survey sections.
 */
package com.beltelio.presentation.features.workout.feedback

sealed interface SurveyScreenState {
    data object Idle : SurveyScreenState
    data object Error : SurveyScreenState
    data object Loading : SurveyScreenState
    data object Finish : SurveyScreenState
    data class Result(val sections: List<Section>) : SurveyScreenState {
        /**
         * Computed once per Result: true if any question section has an active option. For
         * example, with two questions and nothing picked it is false.
         */
        val isButtonEnabled: Boolean =
            sections.filterIsInstance<Section.Question>().any { question -> question.options.any { it.isActive } }
    }
}
