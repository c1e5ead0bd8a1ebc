/*
 * Serializes a single token string under the JSON key "idToken".
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoogleIdTokenBody(
    @SerialName("idToken")
    val token: String
)
