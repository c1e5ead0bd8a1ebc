/*
 * Lists the actions the post-workout survey screen can emit as events. Finish, Details, Explore
 * and Play carry how many questions were answered. Favorite and CheckOption instead identify a
 * workout or a chosen answer.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.Survey
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event

internal sealed interface WorkoutCompletedSurveyScreenEvent : Event {

    data class Finish(
        val questionsAnswered: Int,
    ) : WorkoutCompletedSurveyScreenEvent

    /**
     * Close and Retry carry no data, so each is a single object.
     */
    object Close : WorkoutCompletedSurveyScreenEvent

    data class Details(
        val workout: Workout,
        val questionsAnswered: Int,
    ) : WorkoutCompletedSurveyScreenEvent

    data class Explore(
        val questionsAnswered: Int,
    ) : WorkoutCompletedSurveyScreenEvent

    data class Play(
        val workoutId: Workout.Id,
        val questionsAnswered: Int,
    ) : WorkoutCompletedSurveyScreenEvent

    data class Favorite(
        val workoutId: Workout.Id,
    ) : WorkoutCompletedSurveyScreenEvent

    /**
     * Holds both the question and the option, so a handler can tell which question the chosen
     * option answers.
     */
    data class CheckOption(
        val questionId: Survey.Section.Question.Id,
        val optionId: Survey.Section.Question.Option.Id,
    ) : WorkoutCompletedSurveyScreenEvent

    object Retry : WorkoutCompletedSurveyScreenEvent
}
