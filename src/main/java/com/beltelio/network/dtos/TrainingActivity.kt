/*
 * Holds a serializable record of one workout activity; only workoutId is required when decoding,
 * and every other field falls back to null or an empty challenge list when absent.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class TrainingActivity(
    @Serializable(with = UUIDSerializer::class)
    val scheduleId: UUID? = null,
    val programId: Long? = null,
    val workoutId: Long,
    val difficultyRating: Rating? = null,
    val startDate: Long? = null,
    val finishDate: Long? = null,
    val challenges: List<ChallengeResult> = emptyList(),
    val recommendationId: String? = null
) {

    @Serializable
    data class ChallengeResult(
        val id: Long,
        val total: Int
    )

    /**
     * kotlinx.serialization encodes these constants by name, so renaming one changes the
     * serialized values.
     */
    enum class Rating {
        TOO_EASY,
        JUST_RIGHT,
        TOO_HARD
    }

}
