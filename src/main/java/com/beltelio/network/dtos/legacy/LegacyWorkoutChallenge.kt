/*
 * Decodes a legacy workout challenge: the JSON "resourceId" key fills workoutId, and a missing
 * name or time bound becomes empty or zero.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegacyWorkoutChallenge(
    val id: Long,
    val name: String = "",
    val historyStart: Long = 0,
    val historyEnd: Long = 0,
    val feedbackStart: Long = 0,
    val feedbackEnd: Long = 0,
    @SerialName("resourceId")
    val workoutId: Long,
    val challengeId: Long,
)
