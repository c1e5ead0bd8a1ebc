/*
 * Wraps the repository survey fetch in a cold flow that emits one survey; getSurvey runs on each
 * collection, not when invoke is called.
 */
package com.beltelio.domain.usecases.survey

import com.beltelio.common.models.Survey
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.usecases.survey.GetSurveyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetChallengeSurveyUseCaseImpl(
    private val feedbackRepository: FeedbackRepository
) : GetSurveyUseCase {
    override fun invoke(): Flow<Survey> = flow { emit(feedbackRepository.getSurvey()) }
}
