/*
 * Turns a backend survey into the shared model by flattening its rows, in order, into one list of
 * sections. Each row expands to zero or more sections. Each question option becomes an image
 * option or a text option, depending on whether it carries an image.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Survey
import com.beltelio.network.dtos.Survey as NetSurvey

/**
 * Converts a backend [NetSurvey] to a shared [Survey].
 */
fun NetSurvey.toModel(): Survey {
    // flatMap keeps row order. For example, a header row with two items, an Unknown row and a
    // feedback row with one question give three sections.
    return Survey(sections = rows.flatMap { it.toModel() })
}

private fun NetSurvey.Row.toModel(): List<Survey.Section> {
    return when (this) {
        is NetSurvey.Row.HeaderRow -> items.map { Survey.Section.Header(it.title, it.subtitle) }
        is NetSurvey.Row.FeedbackRow -> items.map {
            // The two question kinds copy the same fields and differ only in the model class
            // chosen.
            when (it) {
                is NetSurvey.Row.FeedbackRow.Question.MultipleChoice -> {
                    Survey.Section.Question.MultipleChoice(
                        id = Survey.Section.Question.Id(it.questionId),
                        title = it.title,
                        feedbackId = Survey.Section.Question.FeedbackId(it.feedbackId),
                        options = it.options.map { option -> option.toOptionModel() },
                    )
                }
                is NetSurvey.Row.FeedbackRow.Question.SingleSelection -> {
                    Survey.Section.Question.SingleSelection(
                        id = Survey.Section.Question.Id(it.questionId),
                        title = it.title,
                        feedbackId = Survey.Section.Question.FeedbackId(it.feedbackId),
                        options = it.options.map { option -> option.toOptionModel() },
                    )
                }
            }
        }
        is NetSurvey.Row.Unknown -> emptyList()
    }
}

private fun NetSurvey.Row.FeedbackRow.Question.Option.toOptionModel(): Survey.Section.Question.Option {
    // An option with a non-null image becomes an ImageOption. requireNotNull checks image again on
    // its second read and throws IllegalArgumentException if it is null at that point.
    return when {
        image != null -> Survey.Section.Question.Option.ImageOption(
            id = Survey.Section.Question.Option.Id(id),
            title = title,
            image = requireNotNull(image)
        )
        else -> Survey.Section.Question.Option.TextOption(
            id = Survey.Section.Question.Option.Id(id),
            title = title
        )
    }
}
