/*
 * Adapts FeedbackService to FeedbackRepository for the program survey: getSurvey maps the fetched
 * network value to a Survey model, and submitFeedback converts a Feedback to a DTO and sends it.
 * The two methods hold no shared state and need no call order.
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

class ProgramFeedbackRepositoryImpl(
    private val feedbackService: FeedbackService,
) : FeedbackRepository {
    override suspend fun getSurvey(): Survey {
        // Failures are not handled here; the outcome of getValueOrThrow on a failed result
        // propagates to the caller.
        return feedbackService.getProgramSurvey().getValueOrThrow().toModel()
    }

    override suspend fun submitFeedback(feedback: Feedback) {
        // The result is read only to log a failure, so callers can't tell whether submission
        // succeeded.
        val result = feedbackService.submitFeedback(feedback.toDto(FeedbackDto.Type.PROGRAM))

        // Failures are only logged, not propagated to the caller
        if (result is NetworkResult.Failure) {
            Logger.e(result.networkError, "Failed to submit feedback")
        }
    }
}
