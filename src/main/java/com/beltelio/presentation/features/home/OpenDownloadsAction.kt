/*
 * When invoked, sends an OpenDownloads event through the callback with isBanner set to true.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class OpenDownloadsAction(
    private val callback: Callback<HomeEvent>
) : () -> Unit {

    override fun invoke() {
        callback.submit(HomeEvent.OpenDownloads(isBanner = true))
    }
}
