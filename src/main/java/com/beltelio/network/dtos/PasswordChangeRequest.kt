/*
 * Serializable password change body; newPassword is read and written under the key password.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeRequest(
    val username: String,
    val code: String,
    @SerialName("password")
    val newPassword: String,
)
