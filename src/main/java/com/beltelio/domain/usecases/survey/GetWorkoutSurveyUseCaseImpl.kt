/*
 * Appends a workout-interruption header and the whole recommended workout list, with no cap, to
 * the fetched survey. combine re-emits a rebuilt survey for each new workout list, reusing the
 * single survey fetched for that collection.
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

class GetWorkoutSurveyUseCaseImpl(
    private val feedbackRepository: FeedbackRepository,
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getStringUseCase: GetStringUseCase
) : GetSurveyUseCase {
    override fun invoke(): Flow<Survey> = combine(
        flow { emit(feedbackRepository.getSurvey()) },
        getRecommendedWorkoutsUseCase()
    ) { survey, workouts ->
        val header = Survey.Section.Header(
            title = getStringUseCase(R.string.workout_interruption_title),
            subtitle = getStringUseCase(R.string.workout_interruption_subtitle)
        )
        val recommendations = Survey.Section.WorkoutRecommendations(workouts)
        // Header strings are resolved again on every emission, and an empty workout list still
        // adds both sections, header before recommendations.
        survey.copy(sections = survey.sections + listOf(header, recommendations))
    }
}
