/*
 * Holds code-login data (two URIs, a QR code, an expiry and a code) for kotlinx serialization.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class CodeLogin(
    val tokenUri: String,
    val verificationUri: String,
    val qrcode: String,
    val expireAt: Long,
    val code: String
)
