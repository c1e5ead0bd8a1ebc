/*
 * Fires the parameterless OpenTimelineUpcoming event on every call, so one instance can be reused.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentOpenTimelineUpcoming(
    private val callback: Callback<HomeEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(HomeEvent.OpenTimelineUpcoming)
    }
}
