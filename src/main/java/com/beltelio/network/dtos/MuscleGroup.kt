/*
 * Serializable record pairing a numeric id with a name for kotlinx.serialization.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class MuscleGroup(
    val id: Long,
    val name: String
)
