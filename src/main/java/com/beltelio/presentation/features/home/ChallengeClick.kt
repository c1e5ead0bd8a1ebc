/*
 * Adapts a challenge tap into a HomeEvent.OpenChallenge event that carries that challenge and is
 * submitted to the home callback.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.Challenge
import com.beltelio.compose.misc.Callback

internal class ChallengeClick(
    private val callback: Callback<HomeEvent>,
) : (Challenge) -> Unit {
    override fun invoke(it: Challenge) {
        callback.submit(HomeEvent.OpenChallenge(it))
    }
}
