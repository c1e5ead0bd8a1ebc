/*
 * Holds registration fields for serialization; all four are required strings without defaults.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class UserRegistration(
    val username: String,
    val password: String,
    val locale: String,
    val registeredVia: String
)
