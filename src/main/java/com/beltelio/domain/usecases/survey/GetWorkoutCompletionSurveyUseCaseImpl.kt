/*
 * Extends the fetched survey with a recommendation header and at most three recommended workouts.
 * combine waits for both the one-shot survey flow and the recommendations flow, then rebuilds the
 * survey each time a new workout list arrives.
 */
package com.beltelio.domain.usecases.survey

import kotlinx.coroutines.flow.combine
import com.beltelio.common.models.Survey
import com.beltelio.common.repositories.FeedbackRepository
import com.beltelio.common.usecases.survey.GetSurveyUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.shared.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetWorkoutCompletionSurveyUseCaseImpl(
    private val feedbackRepository: FeedbackRepository,
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getStringUseCase: GetStringUseCase
) : GetSurveyUseCase {
    /**
     * take keeps the first three workouts; a two-item list passes whole, and an empty one still
     * yields an empty section under the header.
     */
    override fun invoke(): Flow<Survey> = combine(
        flow { emit(feedbackRepository.getSurvey()) },
        getRecommendedWorkoutsUseCase().map { it.take(RECOMMENDED_WORKOUTS_COUNT) }
    ) { survey, workouts ->
        val header = Survey.Section.Header(
            title = getStringUseCase(R.string.recommendation_title),
            subtitle = getStringUseCase(R.string.recommendation_subtitle)
        )
        val recommendations = Survey.Section.WorkoutRecommendations(workouts)
        // The new sections go after the existing ones, header first, so a survey with two sections
        // comes out with four.
        survey.copy(sections = survey.sections + listOf(header, recommendations))
    }

    private companion object {
        @Deprecated("Should be retrieved from the BE")
        const val RECOMMENDED_WORKOUTS_COUNT = 3
    }
}
