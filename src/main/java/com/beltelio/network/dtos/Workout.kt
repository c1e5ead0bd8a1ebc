/*
 * Holds one workout as a kotlinx.serialization data class, where the keys "favorite", "free" and
 * "durationSeconds" map onto the renamed Kotlin properties.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may omit only isFree, recommendationId and roles, which fall back to false, null and an
 * empty set; any other missing key makes decoding fail.
 */
@Serializable
data class Workout(
    val id: Long,
    val title: String,
    val description: String,
    val shortDescription: String,
    val intensity: Intensity,
    val muscleGroup: MuscleGroup,
    val goal: Goal,
    val tools: List<Tool>,
    val categories: List<Category>,
    val trainer: Trainer,
    @SerialName("favorite") val isFavorite: Boolean,
    @SerialName("free") val isFree: Boolean = false,
    @SerialName("durationSeconds") val durationInSeconds: Int,
    val calories: Int,
    val images: Images,
    val recommendationId: String? = null,
    val roles: Set<Role> = emptySet()
)
