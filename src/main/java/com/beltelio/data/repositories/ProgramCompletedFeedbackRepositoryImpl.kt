/*
 * Adapts FeedbackService to FeedbackRepository for the program-completed survey: getSurvey fetches
 * that survey as a Survey model, and submitFeedback sends a Feedback as a DTO. The two methods
 * share no state, so they can be called in any order.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Feedback
import com.beltelio.common.models.Survey
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FeedbackService
import com.beltelio.network.dtos.Feedback as FeedbackDto

class ProgramCompletedFeedbackRepositoryImpl(
    private val feedbackService: FeedbackService,
) : FeedbackRepository {
    override suspend fun getSurvey(): Survey {
        // Nothing is caught here, so whatever getValueOrThrow does with a failed result reaches
        // the caller.
        return feedbackService.getProgramCompletedSurvey().getValueOrThrow().toModel()
    }

    override suspend fun submitFeedback(feedback: Feedback) {
        // The DTO is tagged PROGRAM, and a successful result is discarded, so the caller gets no
        // signal either way.
        val result = feedbackService.submitFeedback(feedback.toDto(FeedbackDto.Type.PROGRAM))

        // Failures are only logged, not propagated to the caller
        if (result is NetworkResult.Failure) {
            Logger.e(result.networkError, "Failed to submit feedback")
        }
    }
}
