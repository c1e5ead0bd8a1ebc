/*
 * Carries code-login data: token and verification URIs, QR code, code and expiry in epoch seconds.
 */
package com.beltelio.common.models

data class CodeLogin(
    val tokenUri: String,
    val verificationUri: String,
    val qrcode: String,
    val expireAtEpochSeconds: Long,
    val code: String,
)
