package com.beltelio.presentation.features.network

import android.content.Context

/**
 * New components should use viewmodels+repositories instead. Keeping for legacy
 * purposes.
 */
@Deprecated("Use viewmodels+repositories")
interface NetworkUI {
    fun displayNetworkProgress(networkProgressText: Int)
    fun displayContent()
    fun displayNetworkError()
    /**
     * Called by BeltelioCallBuilder when a response has HTTP status 401.
     */
    fun forceLogout()
    fun getContext(): Context?
}
