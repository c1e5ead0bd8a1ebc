/*
 * Turns a banner tap into a NavigateFromBanner event on the shared callback and passes the tapped
 * banner along unchanged.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentBannerClick(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.Banner) -> Unit {
    override fun invoke(banner: HomeViewData.Section.Banner) {
        callback.submit(HomeEvent.NavigateFromBanner(banner))
    }
}
