/*
 * Reports the Spotify sign-in outcome; a failure flags whether the user lacks premium.
 */
package com.beltelio.presentation.features.spotify

interface SpotifyAuthCallback {
    fun onSpotifyAuthFailure(userIsNotPremium: Boolean)
    fun onSpotifyAuthSuccess()
}
