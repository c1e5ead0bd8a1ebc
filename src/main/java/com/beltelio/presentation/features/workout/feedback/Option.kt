/*
 * Models one selectable answer of a survey question: either text alone, or text with an image
 * string.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.Survey

/**
 * Sealed, so a when over Option must handle both Text and ImageAndText; isActive defaults to false
 * in both.
 */
sealed interface Option {
    val id: Survey.Section.Question.Option.Id
    val title: String
    val isActive: Boolean

    data class Text(
        override val id: Survey.Section.Question.Option.Id,
        override val title: String,
        override val isActive: Boolean = false
    ) : Option

    data class ImageAndText(
        override val id: Survey.Section.Question.Option.Id,
        override val title: String,
        override val isActive: Boolean = false,
        val image: String
    ) : Option
}
