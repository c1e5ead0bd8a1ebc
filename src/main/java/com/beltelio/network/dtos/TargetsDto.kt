/*
 * Models a JSON payload whose "content" array decodes into target records with streak counters and
 * enum-typed interval and target kind.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TargetsDto(
    @SerialName("content")
    val data: List<Data>
) {
    @Serializable
    data class Data(
        @Serializable(UUIDSerializer::class)
        val id: UUID,
        val userId: Int,
        val value: Int,
        val count: Int,
        val interval: Interval,
        val targetType: Type,
        val resourceType: String,
        val currentStreak: Int,
        val maxStreak: Int
    )

    /**
     * Decoded by constant name, so any other string in the JSON makes deserialization fail.
     */
    enum class Interval {
        WEEK,
        MONTH
    }

    enum class Type {
        WEEKLY_STREAK,
        WORKOUT_AMOUNT
    }
}
