/*
 * Receives load status changes, which the stats paging source reports around each page fetch.
 */
package com.beltelio.presentation.features.nutrition.stats

import com.beltelio.common.state.LoadStatus

interface NutritionStatsLoadingCallback {
    fun onLoadingChanged(status: LoadStatus<*>)
}
