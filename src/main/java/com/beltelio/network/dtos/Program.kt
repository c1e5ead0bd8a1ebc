/*
 * Models a program record for kotlinx.serialization, where the input's "title" key maps to name.
 * Nested Images, Videos and Configuration classes group media links and training settings.
 * Properties that have defaults may be missing from the input.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.URLSerializer
import java.net.URL
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Properties without defaults (id, name, goal, images, continuous, configuration) are required, so
 * decoding fails when any of them is absent.
 */
@Serializable
data class Program(
    val id: Long,
    @SerialName("title") val name: String,
    val goal: Goal,
    val images: Images,
    val videos: Videos? = null,
    val continuous: Boolean,
    val configuration: Configuration,
    val level: Int = 0,
    val description: String? = null,
    val shortDescription: String? = null,
    val punchline: String? = null,
    val resourceCount: Map<String, Long> = emptyMap(),
    val recommendationId: String? = null,
    val roles: List<Role> = emptyList()
) {
    /**
     * Each previews entry goes through URLSerializer to become a java.net.URL rather than staying
     * a string.
     */
    @Serializable
    data class Images(
        val previews: List<@Serializable(with = URLSerializer::class) URL>,
        val apps: ImageUrls
    )

    @Serializable
    data class Videos(
        val preview: String? = null,
        val workoutPreviews: List<String>
    )

    /**
     * If the input omits these fields, the defaults are 1 to 6 training days, no optimal days,
     * replacement disallowed and durationWeeks 0.
     */
    @Serializable
    data class Configuration(
        val minTrainingDays: Int = 1,
        val maxTrainingDays: Int = 6,
        val optimalTrainingDays: List<Int> = emptyList(),
        val replaceWorkoutAllowed: Boolean = false,
        val durationWeeks: Int = 0,
    )
}
