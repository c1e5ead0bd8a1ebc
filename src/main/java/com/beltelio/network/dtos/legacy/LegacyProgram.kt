/*
 * Declares the serializable shape of a training program as read with kotlinx.serialization,
 * including a nested configuration object decoded from the "mobileConfig" key.
 */
package com.beltelio.network.dtos.legacy

import com.beltelio.network.dtos.Goal
import com.beltelio.network.dtos.Role
import com.beltelio.network.dtos.Tool
import com.beltelio.network.dtos.Trainer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only properties with defaults may be missing from the input; absent isFree becomes true and
 * absent lists or maps become empty. Nullable properties without defaults, such as strength or
 * recommendationMessage, still need their keys under default Json settings. The flags are read
 * from the keys new, continuous, published, active and free.
 */
@Serializable
data class LegacyProgram(
    val id: Long,
    val title: String,
    val maxWorkoutDurationSeconds: Int,
    val minWorkoutDurationSeconds: Int,
    val durationWeeks: Int,
    val level: Int,
    val trainer: Trainer,
    val description: String,
    val goal: Goal,
    val imageUrl: String,
    val videoUrl: String? = null,
    @SerialName("mobileConfig") val config: Configuration,
    val strength: Int?,
    val cardio: Int?,
    val coordination: Int?,
    val mobility: Int?,
    val resourceCount: Map<String, Long> = emptyMap(),
    val tools: List<Tool> = emptyList(),
    val footerDescription: String?,
    val optimalRestDays: List<Int> = emptyList(),
    val headline: String,
    val punchline: String,
    val shortDescription: String,
    val createTime: Long,
    val updateTime: Long,
    val publishTime: Long,
    val popularity: Long,
    val ordering: Long,
    val followupProgramIds: List<Long>,
    val recommendationMessage: String?,
    @SerialName("new") val isNew: Boolean,
    @SerialName("continuous") val isContinuous: Boolean,
    @SerialName("published") val isPublished: Boolean,
    @SerialName("active") val isActive: Boolean,
    @SerialName("free") val isFree: Boolean = true,
    val roles: List<Role> = emptyList(),
) {
    /**
     * The "moveAllowed" key must hold a boolean, but "replaceAllowed" may be null. This
     * footerDescription is separate from the outer class's property of the same name.
     */
    @Serializable
    data class Configuration(
        val backgroundColor: String?,
        val footerDescription: String?,
        val minTrainingDays: Int?,
        val maxTrainingDays: Int?,
        @SerialName("moveAllowed") val isMovingAllowed: Boolean,
        @SerialName("replaceAllowed") val isReplaceAllowed: Boolean?,
    )
}
