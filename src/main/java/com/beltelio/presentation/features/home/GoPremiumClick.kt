/*
 * Submits a GoPremium event tagged with the access scope of the HomeViewData captured when the
 * handler was built.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class GoPremiumClick(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : () -> Unit {
    override fun invoke() {
        callback.submit(HomeEvent.GoPremium(accessScope = data.accessScope))
    }
}
