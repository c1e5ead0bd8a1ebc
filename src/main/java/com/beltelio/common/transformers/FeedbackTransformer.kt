/*
 * Converts the feedback model to its network DTO, unwrapping ids through value and mapping
 * questions and answers in their original order.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Feedback as FeedbackModel
import com.beltelio.network.dtos.Feedback

/**
 * The caller supplies the resource type, and surveyId becomes resourceId.
 */
fun FeedbackModel.toDto(type: Feedback.Type) = Feedback(
  resourceId = surveyId.value,
  resourceType = type,
  questions = questions.map { it.toDto() },
)

private fun FeedbackModel.Question.toDto() = Feedback.Question(
  feedbackId = feedbackId.value,
  questionId = questionId.value,
  answers = answers.map { Feedback.Question.Answer(answerId = it.value) }
)
