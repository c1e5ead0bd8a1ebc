/*
 * Declares a non-suspending callable contract exposing a Boolean as a Flow that collectors
 * observe.
 */
package com.beltelio.common.usecases.spotify

import kotlinx.coroutines.flow.Flow

interface IsSpotifyPromotedUseCase {
    operator fun invoke(): Flow<Boolean>
}
