/*
 * Serializable pairing of an integer intensity level with its name.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Intensity(
    val level: Int,
    val name: String
)
