/*
 * Decides whether to promote Spotify by mapping the installed-check flow. The result is true only
 * when Spotify is installed and the overlay flag is still false.
 */
package com.beltelio.domain.usecases.spotify

import com.beltelio.common.usecases.spotify.IsSpotifyInstalledUseCase
import com.beltelio.common.usecases.spotify.IsSpotifyPromotedUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsSpotifyPromotedUseCaseImpl(
    private val userSettings: UserSettings,
    private val isSpotifyInstalledUseCase: IsSpotifyInstalledUseCase
) : IsSpotifyPromotedUseCase {

    override operator fun invoke(): Flow<Boolean> {
        return isSpotifyInstalledUseCase.invoke().map {
            // The flag is read when the installed value arrives, not when the flow is built.
            it && !userSettings.isSpotifyOverlayShown
        }
    }


}
