/*
 * Wraps PackageHelper's Spotify-installed check in a cold flow. Each collection runs the check
 * again, emits its single Boolean, then completes.
 */
package com.beltelio.domain.usecases.spotify

import android.content.Context
import com.beltelio.common.usecases.spotify.IsSpotifyInstalledUseCase
import com.beltelio.presentation.common.PackageHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsSpotifyInstalledUseCaseImpl(private val context: Context) : IsSpotifyInstalledUseCase {

    override operator fun invoke(): Flow<Boolean> = flow {
        emit(PackageHelper.isSpotifyInstalled(context))
    }
}
