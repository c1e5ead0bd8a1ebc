/*
 * Finishes the plan whose id is fixed at construction, then submits the given feedback through the
 * repository.
 */
package com.beltelio.domain.usecases.survey

import com.beltelio.common.models.Feedback
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.survey.SubmitFeedbackUseCase
import java.util.UUID

internal class SubmitProgramFeedbackAndFinishPlanUseCaseImpl(
    private val feedbackRepository: FeedbackRepository,
    private val finishPlanUseCase: FinishPlanUseCase,
    private val planId: UUID
) : SubmitFeedbackUseCase {

    override suspend operator fun invoke(feedback: Feedback) {
        // This runs first. If finishing the plan throws, the exception propagates and the feedback
        // is never submitted.
        finishPlanUseCase(planId)
        feedbackRepository.submitFeedback(feedback)
    }
}
