package com.beltelio.presentation.common.loadstatus

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.facebook.shimmer.ShimmerFrameLayout
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.LoadingStatus
import com.beltelio.shared.R

/**
 * Helper class for hiding a content view & showing a corresponding shimmer layout upon load start
 * Usage instructions:
 * 1. Define ShimmerFrameLayout in the xml
 * 2. Define ShimmerHelper in the parent Fragment
 * 3. Update the shimmer helper with the desired LoadStatus/LoadingStatus
 */
class ShimmerHelper(vararg shimmerPairs: Pair<ViewGroup, ShimmerFrameLayout>) {
    /**
     * This may be empty, but updateShimmer with an Error reads the first pair's context, and
     * first() throws if no pairs were given.
     */
    private val shimmerPairs = shimmerPairs

    private fun startShimmer() {
        shimmerPairs.forEach { (contentView, shimmerView) ->
            contentView.visibility = View.INVISIBLE

            shimmerView.startShimmer()
            shimmerView.visibility = View.VISIBLE
        }
    }

    private fun stopShimmer() {
        shimmerPairs.forEach { (contentView, shimmerView) ->
            shimmerView.visibility = View.INVISIBLE

            shimmerView.stopShimmer()
            contentView.visibility = View.VISIBLE
        }
    }

    fun updateShimmer(loadStatus: LoadStatus<*>) {
        // An Error only shows a toast and leaves the shimmer as it was, still running if Loading
        // came before. Other unmatched statuses change nothing.
        when (loadStatus) {
            is LoadStatus.Loading -> startShimmer()
            is LoadStatus.Result, LoadStatus.Idle -> stopShimmer()
            is LoadStatus.Error -> Toast.makeText(
                shimmerPairs.first().first.context,
                R.string.network_error, Toast.LENGTH_LONG
            ).show()
            else -> {}
        }
    }

    @Deprecated("Use LoadStatus<*>")
    fun updateShimmer(loadingStatus: LoadingStatus) {
        // Only LOADING and LOADED change the views; other values leave them as they are.
        when (loadingStatus) {
            LoadingStatus.LOADING -> startShimmer()
            LoadingStatus.LOADED -> stopShimmer()
            else -> {}
        }
    }
}
