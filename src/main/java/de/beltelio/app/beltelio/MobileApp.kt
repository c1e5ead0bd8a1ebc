/*
 * Extends App to start the shopping list sync service periodically and to set up the Zenvoto push
 * SDK. startNetworkingControl schedules a first sync after 250 ms. It also registers a local
 * receiver that, on each SHOPPING_LIST_SYNC_DONE broadcast, schedules the next sync five minutes
 * later. A scheduled run starts the service only while App.foreground is true, and otherwise
 * reschedules itself five minutes later. enableServices creates the notification channel on
 * Android O and later; on Google Play builds it also initialises Zenvoto and then calls
 * engageMobileToPush.
 */
package de.beltelio.app.beltelio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.util.Log

import com.zenvoto.mobileengage.a.a_2
import com.zenvoto.mobileengage.e_2

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.service.recipe.ShoppingListBasketItemSyncService
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.helper.PackageHelper

class MobileApp : App() {

    /**
     * delayedRecall picks 300000 ms (five minutes) or 250 ms. Handler() binds to the Looper of the
     * thread that calls this, so the calling thread needs a Looper.
     */
    private fun runSyncTask(delayedRecall: Boolean) {
        val delay = if (delayedRecall) 300000L else 250L
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (foreground) {
                    val intent = Intent(applicationContext, ShoppingListBasketItemSyncService::class.java)
                    // ContextCompat starts a foreground service on Android O and later and a plain
                    // service below that.
                    ContextCompat.startForegroundService(applicationContext, intent)
                } else {
                    runSyncTask(true)
                }
            }
        }, delay)
    }

    override fun startNetworkingControl() {
        LocalBroadcastHelper.register(applicationContext, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                runSyncTask(true)
            }
        }, "SHOPPING_LIST_SYNC_DONE")
        runSyncTask(false)
    }

    override fun enableServices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // Zenvoto setup and push registration happen only for Google Play builds.
        if (storeIsGooglePlay()) {
            val appName = this.getString(R.string.beltelio_title)
            com.zenvoto.mobileengage.a_2.a(a_2.a_3().a(this)
                    .a(App.context.getString(R.string.zenvoto_app_id),
                            App.context.getString(R.string.zenvoto_auth_token)).b(appName, appName)
                    .a(statusListener).a())
            engageMobileToPush()
        }
    }

    /**
     * Logged-out users and logged-in users take different SDK calls. A logged-in user with a null
     * id on a release build gets no call at all.
     */
    override fun engageMobileToPush() {
        if (!ServiceLocator.accountManager.isLoggedIn()) {
            com.zenvoto.mobileengage.a_2.b()
        } else {
            val user = ServiceLocator.accountManager.getUser()
            if (user != null) {
                if (!PackageHelper.isRelease) {
                    com.zenvoto.mobileengage.a_2.a(3, user.getUsername())
                } else {
                    val userId = user.getId()
                    if (userId != null) {
                        com.zenvoto.mobileengage.a_2.a(10524, userId.toString())
                    }
                }
            }
        }
    }

    /**
     * The getter builds a new listener on every read. Status messages go to the info log and
     * errors to the error log, both tagged MobileApp.
     */
    private val statusListener: e_2
        get() = object : e_2 {
            override fun onStatusLog(id: String, message: String) {
                Log.i("MobileApp", message)
            }

            override fun onError(id: String, error: Exception) {
                Log.e("MobileApp", error.message, error)
            }
        }
}
