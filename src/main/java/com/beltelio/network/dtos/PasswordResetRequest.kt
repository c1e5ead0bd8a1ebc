/*
 * Serializable request body holding a single required username field.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequest(
    val username: String
)
