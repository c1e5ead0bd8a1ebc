/*
 * Forwards feedback to the repository and suspends until it returns; any exception from
 * submitFeedback reaches the caller.
 */
package com.beltelio.domain.usecases.survey

import com.beltelio.common.models.Feedback
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.usecases.survey.SubmitFeedbackUseCase

class SubmitFeedbackUseCaseImpl(
    private val feedbackRepository: FeedbackRepository
) : SubmitFeedbackUseCase {
    override suspend operator fun invoke(feedback: Feedback) {
        feedbackRepository.submitFeedback(feedback)
    }
}
