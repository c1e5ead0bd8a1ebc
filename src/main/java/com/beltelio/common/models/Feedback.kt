/*
 * Collects answers for one survey; each question entry pairs its ids with the selected option ids.
 */
package com.beltelio.common.models

data class Feedback(
    val surveyId: SurveyId,
    val questions: List<Question>,
) {

    data class Question(
        val feedbackId: Survey.Section.Question.FeedbackId,
        val questionId: Survey.Section.Question.Id,
        val answers: List<Survey.Section.Question.Option.Id>,
    )
}
