/*
 * Tracks whether any activity is visible by counting activity starts against stops in companion
 * counters shared by every instance, and keeps App.foreground in step with them. When an activity
 * starts while both counts are equal, IAPManager.check runs. That happens on the very first start
 * (0 == 0) and again after every started activity has stopped.
 */
package de.beltelio.app.beltelio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.beltelio.presentation.app.App


import de.beltelio.app.beltelio.billing.IAPManager

class AppLifecycleCallback : Application.ActivityLifecycleCallbacks {
    companion object {
        private var stoppedCounter: Int = 0
        private var createdCounter: Int = 0

        /**
         * Resets both counters to zero once starts reach 1000. It runs before the increment, so
         * the next start counts as 1.
         */
        private fun resetCounters() {
            if (createdCounter == 1000) {
                createdCounter = 0
                stoppedCounter = 0
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        App.foreground = true
        // Equal counts mean no started activity is still unstopped. Exceptions from the check are
        // only printed.
        if (createdCounter == stoppedCounter) {
            try {
                IAPManager.check()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        resetCounters()
        createdCounter++
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCounter++
        App.foreground = createdCounter > stoppedCounter
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
