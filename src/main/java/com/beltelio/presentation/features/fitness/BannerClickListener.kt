/*
 * Callback a banner row invokes on a tap, passing its current view id.
 */
package com.beltelio.presentation.features.fitness

fun interface BannerClickListener {
    fun onBannerClicked(viewId: Int)
}
