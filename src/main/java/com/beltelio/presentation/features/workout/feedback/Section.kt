/*
 * Models entries of a workout feedback list as a fixed set of cases: a list of workouts, a title
 * and subtitle header, or a survey question with its ids, display type and options.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.Survey
import com.beltelio.common.models.Workout

/**
 * Because the interface is sealed, a when over Section can cover every case without an else
 * branch.
 */
sealed interface Section {
    data class Workouts(val workouts: List<Workout>) : Section
    data class Header(
        val title: String,
        val subtitle: String,
    ) : Section

    data class Question(
        val id: Survey.Section.Question.Id,
        val feedbackId: Survey.Section.Question.FeedbackId,
        val title: String?,
        val type: Type,
        val options: List<Option>,
    ) : Section {
        enum class Type {
            MultipleChoiceText,
            SingleSelectionImage,
        }
    }
}
