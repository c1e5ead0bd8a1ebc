/*
 * The contract NetworkController drives: execute starts a call that reports to the given
 * controller and UI, and cancel stops it.
 */
package de.beltelio.app.beltelio.com.network

import android.support.annotation.StringRes

interface NetworkCallBuilder {
    fun execute(controller: NetworkController?, ui: NetworkUI?)

    fun cancel()

    @StringRes
    fun getNetworkProgressString(): Int

    fun isCallEssentialToRender(): Boolean
}
