/*
 * Declares a suspending callable contract that takes no arguments and returns nothing.
 */
package com.beltelio.common.usecases.spotify

interface SetSpotifyPromotedUseCase {
    suspend operator fun invoke()
}
