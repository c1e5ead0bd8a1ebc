/*
 * The screen side of a network call: builders and the controller switch it between progress,
 * content and error views, and can force a logout.
 */
package de.beltelio.app.beltelio.com.network

import android.content.Context
import android.support.annotation.StringRes

interface NetworkUI {
    fun getContext(): Context?

    fun displayNetworkProgress(@StringRes networkProgressText: Int)

    fun displayContent()

    fun displayNetworkError()

    /**
     * BeltelioCallBuilder calls this when the server answers 401.
     */
    fun forceLogout()
}
