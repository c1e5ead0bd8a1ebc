/*
 * Sends analytics events, screen views and user properties to Firebase Analytics in release, stage
 * and test environments, and writes them to logcat in other environments. It also keeps the
 * Facebook and New Relic SDKs updated with the current user. As activity lifecycle callbacks, it
 * refreshes the user properties on every resume: it clears them when the doNotTrack setting is on,
 * and otherwise re-reads account, store, goal and plan data from App.instance.injection.
 * Construction calls optInOrOut, which turns Firebase collection on or off and creates or drops
 * the Facebook logger.
 */
package com.beltelio.presentation.features.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.EnvProperties
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.newrelic.agent.android.NewRelic

abstract class BaseTracking : Application.ActivityLifecycleCallbacks {

    protected var appEventsLogger: AppEventsLogger? = null
    /**
     * Resolved from App.instance during construction, so App.instance must already be set when a
     * subclass is created.
     */
    private val fireBaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    /**
     * Runs before any subclass property initializers, so an override of optInOrOut cannot rely on
     * subclass fields.
     */
    init {
        optInOrOut()
    }

    private fun addTrackingProperties(activity: Activity) {
        // Tablets report "tablet" and other devices reach the comparison branch, which reports
        // "phone".
        val platform = when {
            activity.deviceIsTablet -> "tablet"
            // Build flavor name
            "mobile".lowercase() == "mobile" -> "phone"
            else -> "tv"
        }

        AppEventsLogger.activateApp(activity.application)
        // uid is null when no user is signed in, and Firebase then clears its user ID.
        val uid = App.instance.injection.accountManager.user?.id?.toString()
        AppEventsLogger.setUserID(uid)
        fireBaseAnalytics.setUserId(uid)
        setUserProperty("account_type", App.instance.injection.accountManager.accountType.name)
        setUserPropertyBoolean("vital_data_given", App.instance.injection.accountManager.user?.storeVitalData ?: false)
        // Platform and store are each written twice, under the plain name and under the beltelio_
        // name.
        setUserProperty("platform", platform)
        setUserProperty("beltelio_platform", platform)
        setUserProperty("store", App.instance.injection.storeType.name.lowercase())
        setUserProperty("beltelio_store", App.instance.injection.storeType.name.lowercase())
        setUserProperty("goal", App.instance.injection.accountManager.goal.id.toString())
        setUserPropertyBoolean("nutrition_plan", App.instance.injection.nutritionPlanManager.nutritionPlan != null)

        // These two are written only when a user exists. A missing unit system or locale sends an
        // empty string rather than null.
        val user = App.instance.injection.accountManager.user
        if (user != null) {
            setUserProperty("unit_system", user.unitSystem?.toString() ?: "")
            setUserProperty("language", user.locale ?: "")
        }
    }

    /**
     * Clears the user ID, every property from addTrackingProperties, and health_integration, which
     * setFitnessTrackingUserProperty sets.
     */
    private fun clearTrackingProperties() {
        AppEventsLogger.clearUserID()
        fireBaseAnalytics.setUserId(null)
        setUserProperty("vital_data_given", null)
        setUserProperty("account_type", null)
        setUserProperty("beltelio_platform", null)
        setUserProperty("platform", null)
        setUserProperty("goal", null)
        setUserProperty("nutrition_plan", null)
        setUserProperty("beltelio_store", null)
        setUserProperty("store", null)
        setUserProperty("unit_system", null)
        setUserProperty("language", null)
        setUserProperty("health_integration", null)
    }

    /**
     * Any environment other than release, stage or test routes events to localTrack.
     */
    private val isSendToFireBase: Boolean
        get() = when {
            EnvProperties.isRelease || EnvProperties.isStage || EnvProperties.isTest -> {
                true
            }
            else -> {
                false
            }
        }

    /**
     * Logs one line per parameter, tagged with the lowercased event name; for example, event
     * "Meal_Added" with key "kcal" logs under "tracking_meal_added".
     */
    private fun localTrack(eventName: String, block: ParametersBuilder.() -> Unit) {
        Log.i("Tracking", eventName)
        val params = ParametersBuilder().apply(block)
        params.bundle.let {
            for (key in it.keySet()) {
                val keyName = eventName.lowercase()
                Log.i("tracking_$keyName", "KEY: $key VALUE: " + it[key])
            }
        }
    }

    private fun setNewRelicAccountType() {
        NewRelic.setAttribute("account_type", if (App.instance.injection.accountManager.isPremium()) "premium" else "freemium")
    }

    /**
     * A null value stays null, which clears the property; true and false become "yes" and "no".
     */
    private fun setUserPropertyBoolean(name: String, value: Boolean?) {
        setUserProperty(name, value?.let { humanizeBoolean(it) })
    }

    fun track(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        if (isSendToFireBase) {
            trackFireBase(eventName, block)
        } else {
            localTrack(eventName, block)
        }
    }

    /**
     * When doNotTrack is on, the event is dropped. Names longer than 36 characters are cut to
     * their first 36, and debug builds also log an error for them.
     */
    private fun trackFireBase(eventName: String, block: ParametersBuilder.() -> Unit) {
        if (isTrackDisabled) return
        if (EnvProperties.isDebug && eventName.length > 36) {
            val keyName = eventName.lowercase()
            Log.e("Tracking", "$keyName is too long.")
        }
        fireBaseAnalytics.logEvent(
            eventName.take(36),
            ParametersBuilder().apply(block).bundle
        )
    }

    private fun trackFireBaseScreenView(screenName: String, screenClass: String) {
        fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
    }

    /**
     * Read from user settings on every access, so a change applies to the next call. The Firebase
     * collection flag changes only when optInOrOut runs again.
     */
    val isTrackDisabled: Boolean
        get() = App.instance.injection.userSettings.doNotTrack

    override fun onActivityDestroyed(activity: Activity) {
        if (!isTrackDisabled) {
            flush()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Running on every resume pushes account or settings changes to Firebase the next time any
     * activity returns to the foreground. The New Relic attribute is set whether or not doNotTrack
     * is on.
     */
    override fun onActivityResumed(activity: Activity) {
        if (isTrackDisabled) {
            clearTrackingProperties()
        } else {
            addTrackingProperties(activity)
        }
        setNewRelicAccountType()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Collection state changes only when this runs, so a doNotTrack change needs a new call.
     */
    open fun optInOrOut() {
        if (isTrackDisabled) {
            appEventsLogger = null
            fireBaseAnalytics.setAnalyticsCollectionEnabled(false)
        } else {
            appEventsLogger = AppEventsLogger.newLogger(App.instance)
            fireBaseAnalytics.setAnalyticsCollectionEnabled(true)
        }
    }

    fun setFitnessTrackingUserProperty(isEnabled: Boolean?) {
        if (!isTrackDisabled) setUserPropertyBoolean("health_integration", isEnabled)
    }

    /**
     * Writes to Firebase whether or not doNotTrack is on, and clearTrackingProperties depends on
     * this to null the values.
     */
    protected fun setUserProperty(key: String, value: String?) {
        if (!EnvProperties.isRelease && !EnvProperties.isStage) {
            Log.i("USER_PROPERTY", "$key : $value")
        }
        fireBaseAnalytics.setUserProperty(key, value)
    }

    /**
     * Outside Firebase environments, the screen name also serves as the event name in the log tag.
     */
    protected fun trackScreenView(screenName: String, screenClass: String) {
        if (isSendToFireBase) {
            trackFireBaseScreenView(screenName, screenClass)
        } else {
            localTrack(screenName) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
        }
    }

    private fun flush() {
    }

    protected fun humanizeBoolean(value: Boolean): String = if (value) "yes" else "no"

}
