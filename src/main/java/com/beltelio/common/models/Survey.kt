/*
 * Models a survey as an ordered list of sections, each a header, a question or a block of workout
 * recommendations. Multiple-choice and single-selection questions share an id, an optional title,
 * a feedback id and a list of text or image options. Each id is a separate inline value class over
 * a UUID, so ids of different kinds cannot be swapped by mistake.
 */
package com.beltelio.common.models

import java.util.UUID

data class Survey(
    val sections: List<Section>
) {
    sealed interface Section {

        data class Header(
            val title: String,
            val subtitle: String
        ) : Section

        sealed interface Question : Section {

            val id: Id
            /**
             * The title may be null, so the question can be shown with only its options.
             */
            val title: String?
            val feedbackId: FeedbackId
            val options: List<Option>

            sealed interface Option {

                val id: Id
                val title: String

                data class TextOption(
                    override val id: Id,
                    override val title: String,
                ) : Option

                data class ImageOption(
                    override val id: Id,
                    override val title: String,
                    val image: String
                ) : Option

                // This type is separate from the question Id even though both wrap a UUID.
                @JvmInline value class Id(val value: UUID)
            }

            data class MultipleChoice(
                override val id: Id,
                override val title: String?,
                override val feedbackId: FeedbackId,
                override val options: List<Option>
            ) : Question

            data class SingleSelection(
                override val id: Id,
                override val title: String?,
                override val feedbackId: FeedbackId,
                override val options: List<Option>
            ) : Question

            /**
             * A separate id from the question's own id; the code here does not relate the two.
             */
            @JvmInline value class FeedbackId(val value: UUID)

            @JvmInline value class Id(val value: UUID)
        }

        data class WorkoutRecommendations(
            val workouts: List<Workout>
        ) : Section
    }
}
