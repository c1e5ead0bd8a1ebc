/*
 * Callbacks from SocialWebViewHandler to its host: tokens, page errors and first page load.
 */
package com.beltelio.presentation.features.auth

interface SocialWebViewListener {
    fun onReceivedTokens(accessToken: String, idToken: String, refreshToken: String)
    fun onError(errorMessage: String)
    fun onWebViewActive()
}
