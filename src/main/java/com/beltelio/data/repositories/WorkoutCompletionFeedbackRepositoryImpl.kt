/*
 * Loads the workout completion survey and submits feedback tagged as WORKOUT type. getSurvey
 * throws when the network call fails, through getValueOrThrow. submitFeedback only logs a failure
 * and returns normally, so callers cannot tell whether the submit worked.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Feedback
import com.beltelio.common.models.Survey
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Feedback as FeedbackDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FeedbackService
import com.beltelio.logger.Logger

class WorkoutCompletionFeedbackRepositoryImpl(
    private val feedbackService: FeedbackService,
) : FeedbackRepository {

    override suspend fun getSurvey(): Survey {
        val surveyDto = feedbackService.getWorkoutCompletionSurvey().getValueOrThrow()
        return surveyDto.toModel()
    }

    override suspend fun submitFeedback(feedback: Feedback) {
        // The type is fixed to WORKOUT whatever the feedback holds.
        val feedbackDto = feedback.toDto(FeedbackDto.Type.WORKOUT)
        when (val result = feedbackService.submitFeedback(feedbackDto)) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Failure -> {
                Logger.e(result.networkError, "Failed to submit feedback")
            }
        }
    }
}
