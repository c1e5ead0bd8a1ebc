/*
 * Chooses how loading is shown: a progress view with a text resource, or a ShimmerHelper-driven
 * shimmer.
 */
package com.beltelio.presentation.common.loadstatus

import com.beltelio.shared.R

sealed class LoadStatusAnimation {
    data class LoadStatusProgress(val loadingStringRes: Int = R.string.network_loading_data) : LoadStatusAnimation()
    data class LoadStatusShimmer(val shimmerHelper: ShimmerHelper) : LoadStatusAnimation()
}
