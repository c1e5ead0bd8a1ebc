/*
 * Serializable count whose JSON key is literally "FitnessVideo", capital F included.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ProgramCount(
    val FitnessVideo: Int,
)
