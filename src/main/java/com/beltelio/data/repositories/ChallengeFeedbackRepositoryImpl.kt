/*
 * Fetches the challenge survey and submits challenge feedback through FeedbackService. Fetching
 * the survey unwraps the network result with getValueOrThrow, while submitting checks the result
 * itself and only logs a failure, so callers of submitFeedback get no sign that it failed.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Feedback
import com.beltelio.common.models.Survey
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Feedback as FeedbackDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FeedbackService

class ChallengeFeedbackRepositoryImpl(
    private val feedbackService: FeedbackService
) : FeedbackRepository {
    override suspend fun getSurvey(): Survey = feedbackService.getChallengeSurvey().getValueOrThrow().toModel()

    override suspend fun submitFeedback(feedback: Feedback) {
        val dto = feedback.toDto(FeedbackDto.Type.CHALLENGE)
        val result = feedbackService.submitFeedback(dto)
        // A failure is logged and swallowed, and any other result is ignored.
        if (result is NetworkResult.Failure) {
            Logger.e(result.networkError, "Failed to submit feedback")
        }
    }
}
