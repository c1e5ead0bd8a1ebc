/*
 * States of a code-based login screen: idle, loading, a shown code with its QR bitmap, URIs and
 * epoch-second expiry, success with an onboarding flag, or error.
 */
package com.beltelio.presentation.features.onboarding

import android.graphics.Bitmap

sealed class CodeLoginViewState {
    object Idle : CodeLoginViewState()
    object Loading : CodeLoginViewState()
    data class Loaded(
        val qrCodeBitmap: Bitmap,
        val loginCode: String,
        val tokenUri: String,
        val verificationUri: String,
        val expireAtEpochSeconds: Long,
    ) : CodeLoginViewState()

    data class Success(val isOnboardingComplete: Boolean) : CodeLoginViewState()

    object Error : CodeLoginViewState()
}
