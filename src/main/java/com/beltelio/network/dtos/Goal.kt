/*
 * Serializable goal record; colorHexString maps to the JSON key "color", while id and name keep
 * their own names.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Goal(
    val id: Long,
    val name: String,
    @SerialName("color")
    val colorHexString: String
)
