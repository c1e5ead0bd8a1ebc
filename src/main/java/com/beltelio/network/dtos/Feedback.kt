/*
 * Serializable feedback payload for one resource: each question carries its feedback and question
 * UUIDs plus the chosen answers, and every UUID is encoded through UUIDSerializer.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class Feedback(
    val resourceId: String,
    val resourceType: Type,
    @SerialName("ratings") val questions: List<Question>
) {

    @Serializable
    data class Question(
        @Serializable(with = UUIDSerializer::class) val feedbackId: UUID,
        @Serializable(with = UUIDSerializer::class) val questionId: UUID,
        val answers: List<Answer>
    ) {

        @Serializable
        data class Answer(@Serializable(with = UUIDSerializer::class) val answerId: UUID)
    }

    enum class Type { WORKOUT, PROGRAM, CHALLENGE }
}
