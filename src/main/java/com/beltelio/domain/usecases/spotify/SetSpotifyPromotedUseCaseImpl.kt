/*
 * Sets the overlay flag, so IsSpotifyPromotedUseCaseImpl emits false for every later emission.
 */
package com.beltelio.domain.usecases.spotify

import com.beltelio.common.usecases.spotify.SetSpotifyPromotedUseCase
import com.beltelio.data.preferences.UserSettings

class SetSpotifyPromotedUseCaseImpl(private val userSettings: UserSettings) : SetSpotifyPromotedUseCase {

    override suspend operator fun invoke() {
        userSettings.isSpotifyOverlayShown = true
    }

}
