package de.beltelio.app.beltelio.tracking

import net.hockeyapp.android.CrashManagerListener

/**
 * The older screens' crash-report listener (BaseActivity.onResume): found crashes are sent without
 * asking the user.
 */
class GymCrashManagerListener : CrashManagerListener() {

    override fun shouldAutoUploadCrashes(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(): GymCrashManagerListener = GymCrashManagerListener()
    }
}
