/*
 * Carries one string id, serialized under the JSON key "id".
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FoodScannerConfirmation(
    @SerialName("id")
    val id: String
)
