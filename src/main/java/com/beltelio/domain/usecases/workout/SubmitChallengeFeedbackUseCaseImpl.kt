/*
 * Submits a survey's feedback and then leaves the challenge linked to it, strictly in that order.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Feedback
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.usecases.challenges.LeaveChallengeUseCase
import com.beltelio.common.usecases.survey.SubmitFeedbackUseCase

class SubmitChallengeFeedbackUseCaseImpl(
    private val feedbackRepository: FeedbackRepository,
    private val leaveChallengeUseCase: LeaveChallengeUseCase
) : SubmitFeedbackUseCase {

    /**
     * If submitFeedback throws, the leave step never runs. The survey id's value goes to
     * leaveChallengeUseCase, and collect suspends until that flow completes.
     */
    override suspend operator fun invoke(feedback: Feedback) {
        feedbackRepository.submitFeedback(feedback)
        // Collecting the flow carries out leaving the challenge
        leaveChallengeUseCase(feedback.surveyId.value).collect { }
    }
}
