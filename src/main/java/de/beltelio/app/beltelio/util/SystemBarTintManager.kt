/*
 * Keeps a flag that gates writes to the activity window's status bar colour; both setters do
 * nothing while it is false.
 */
package de.beltelio.app.beltelio.util

import android.app.Activity
import android.support.v4.content.ContextCompat

/**
 * Colours the status bar of an activity (BaseMobileActivity), once the tint is enabled.
 */
class SystemBarTintManager(private val activity: Activity) {

    private var statusBarTintEnabled = false

    fun setStatusBarTintEnabled(enabled: Boolean) {
        statusBarTintEnabled = enabled
    }

    /**
     * The argument is a colour resource, resolved through ContextCompat. Enabling the tint later
     * does not reapply an earlier call.
     */
    fun setStatusBarTintResource(res: Int) {
        if (statusBarTintEnabled) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, res)
        }
    }

    fun setStatusBarTintColor(color: Int) {
        if (statusBarTintEnabled) {
            activity.window.statusBarColor = color
        }
    }
}
