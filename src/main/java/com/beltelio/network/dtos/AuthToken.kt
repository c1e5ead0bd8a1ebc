package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

/**
 * The tokens that a login, a Google sign-in or a confirmed code login returns.
 */
@Serializable
data class AuthToken(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
)
