/*
 * Reads and writes the plan banner visibility flag, whose stream may emit null.
 */
package com.beltelio.common.store

import kotlinx.coroutines.flow.Flow

interface SessionStore {

    val planBannerVisibilityFlow: Flow<Boolean?>

    suspend fun setPlanBannerVisibility(visible: Boolean)
}
