package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A scheduled workout of a plan. doneAt is the completion time in epoch milliseconds, absent
 * while the workout is not done.
 */
@Serializable
data class UserWorkout(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    val interval: Int,
    val position: Int,
    @Serializable(with = UUIDSerializer::class)
    val planId: UUID,
    val programId: Long? = null,
    val doneAt: Long? = null,
    val workout: Workout,
)
