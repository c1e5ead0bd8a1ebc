/*
 * Sends analytics events to Mixpanel and Firebase Analytics, and registration and purchase events
 * to the Facebook App Events logger, and keeps all of them in line with the user's do-not-track
 * setting. Each public track method builds a fresh property set from the current account, adds its
 * own keys, and hands it to track, which forwards it to Mixpanel as a map and to Firebase as a
 * Bundle under a prefixed name. The activity lifecycle callbacks attach or clear the user id and
 * flush Mixpanel. The do-not-track flag is read again on every call, while the Facebook logger
 * only changes when optInOrOut runs.
 */
package de.beltelio.app.beltelio.tracking

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.BuildConfig
import de.beltelio.app.beltelio.billing.SKU
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.StoreType
import de.beltelio.app.beltelio.util.helper.FlavorHelper
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.user.UserV1Dto
import java.math.BigDecimal
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Built through newInstance; construction opts every SDK in or out straight away.
 */
internal class TrackingImpl : Tracking {

    /**
     * Null while tracking is disabled, so each Facebook call checks it before logging.
     */
    private var appEventsLogger: AppEventsLogger? = null
    private val mixPanel: MixpanelAPI = MixpanelAPI.getInstance(App.context, BuildConfig.MIXPANEL_TOKEN, false)
    private val firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(App.context)
    /**
     * Name of the last nutrition info card event; trackNutritionPlanStarted sends it as the
     * origin. Only the info card methods set it, and nothing in this class clears it, so a later
     * plan start reports the last card viewed.
     */
    private var nutritionPlanStartedOrigin: String = ""

    init {
        optInOrOut()
    }

    /**
     * Switches the Facebook logger, Mixpanel and Firebase collection on or off together; call it
     * again after the do-not-track setting changes so the SDK-level state matches the per-event
     * checks.
     */
    override fun optInOrOut() {
        if (this.isTrackDisabled) {
            appEventsLogger = null
            mixPanel.optOutTracking()
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        } else {
            appEventsLogger = AppEventsLogger.newLogger(App.context)
            mixPanel.optInTracking()
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        }
    }

    override fun track_login_started(pageNum: Int) {
        track("login_started", properties
            .put(KEY_PAGE_NUMBER, pageNum))
    }

    override fun track_login_success_email() {
        track("login_success_email", properties)
    }

    override fun track_login_success_facebook() {
        track("login_success_facebook", properties)
    }

    override fun track_login_success_google() {
        track("login_success_google", properties)
    }

    override fun track_login_success_amazon() {
        track("login_success_amazon", properties)
    }

    override fun track_registration_started(pageNum: Int) {
        track("registration_started", properties
            .put(KEY_PAGE_NUMBER, pageNum))
    }

    /**
     * The overload with no argument sends an empty goal value rather than leaving the key out.
     */
    override fun track_goal_selected() {
        track_goal_selected("")
    }

    override fun track_goal_selected(goal: String) {
        track("goal_selected", properties
            .put(KEY_GOAL, goal))
    }

    override fun track_personalization(birthday: Date, height: Long, weight: Long, gender: Gender) {}

    /**
     * Each registration success path also sends the Facebook "Registration" event, after the
     * Mixpanel and Firebase event.
     */
    override fun track_registration_success_email() {
        track("registration_success_email", properties)
        track_registration_success_on_facebook_event()
    }

    override fun track_registration_success_facebook() {
        track("registration_success_facebook", properties)
        track_registration_success_on_facebook_event()
    }

    override fun track_registration_success_amazon() {
        track("registration_success_amazon", properties)
        track_registration_success_on_facebook_event()
    }

    override fun track_registration_success_google() {
        track("registration_success_google", properties)
        track_registration_success_on_facebook_event()
    }

    /**
     * Builds a Bundle with user_id only when the account has a user with an id, and sends nothing
     * to Facebook while tracking is disabled.
     */
    private fun track_registration_success_on_facebook_event() {
        val params = Bundle()
        val user = ServiceLocator.accountManager.user
        if (user != null && user.id != null) {
            // add user id
            params.putLong("user_id", user.id!!)
        }
        if (appEventsLogger != null) {
            appEventsLogger!!.logEvent("Registration", params)
        }
    }

    override fun track_personalization_skipped(step: Int) {
        track("personalization_skipped", properties
            .put(KEY_STEP, step))
    }

    override fun track_program_start(programId: Long, programName: String) {
        track("program_start", addProgram(properties, programId, programName))
    }

    override fun track_profile_setup_skipped() {
        track("profile_setup_skipped", properties)
    }

    override fun track_go_premium_clicked(programOrWorkoutId: Long, programOrWorkoutName: String?, functionType: Int) {
        track("go_premium_clicked", addProgramOrWorkout(properties, functionType, programOrWorkoutId, programOrWorkoutName))
    }

    override fun track_package_selected(selectedPack: String) {
        track("package_selected", properties
            .put(KEY_PACKAGE, selectedPack))
    }

    /**
     * Adds the SKU as the package, then adds program or workout keys depending on type.
     */
    override fun track_premium_signup_success(programOrWorkoutId: Long, programOrWorkoutName: String?, type: Int, selectedPack: SKU) {
        val props = addProgramOrWorkout(properties
                .put(KEY_PACKAGE, selectedPack.sku), type, programOrWorkoutId, programOrWorkoutName)

        // A Facebook purchase with price and currency is logged only when SKU details exist; the
        // Mixpanel and Firebase event below is sent either way.
        if (selectedPack.skuDetails != null) {
            val params = Bundle()
            val user = ServiceLocator.accountManager.user
            if (user != null && user.id != null) {
                // add user id
                params.putLong("user_id", user.id!!)
            }
            if (appEventsLogger != null) {
                // priceAmount is turned into a Double before BigDecimal, so the amount passes
                // through floating point.
                appEventsLogger!!.logPurchase(
                    BigDecimal.valueOf(selectedPack.skuDetails!!.priceAmount.toDouble()), selectedPack.skuDetails!!.currency, params)
            }
        }
        track("premium_signup_success", props)
    }

    override fun track_log_out_clicked() {
        track("log_out_clicked", properties)
    }

    override fun track_registration_skipped() {
        track("registration_skipped", properties)
    }

    /**
     * Links the given id to the Mixpanel identity; onActivityResumed calls it with the user id on
     * every resume.
     */
    override fun useAlias(alias: String, original: String?) {
        mixPanel.alias(alias, original)
    }

    override fun flush() {
        mixPanel.flush()
    }

    override fun track_cast_started(workoutId: Long, woName: String) {
        track("cast_started", addWorkout(properties, workoutId, woName))
    }

    /**
     * Each property getter call returns a new builder, so adding the caller's props here doesn't
     * change any other event.
     */
    override fun track_onboarding_step(step: String, props: PropertyBuilder?) {
        val newProps = properties
        newProps.put(KEY_STEP, step)
        if (props != null) newProps.addAll(props)
        track("onboarding_step_" + step, newProps)
    }

    override fun track_onboarding_step_post_login(step: String, props: PropertyBuilder?) {
        val newProps = properties
        newProps.put(KEY_STEP, step)
        if (props != null) newProps.addAll(props)
        track("onboarding_step_post_login_" + step, newProps)
    }

    override fun track_onboarding_step(step: Int, props: PropertyBuilder?) {
        // The int overload only turns the step into text, so step 3 sends "onboarding_step_3" with
        // step "3".
        track_onboarding_step("" + step.toString(), props)
    }

    override fun track_onboarding_step_post_login(step: Int, props: PropertyBuilder?) {
        track_onboarding_step_post_login("" + step.toString(), props)
    }

    override fun track_music_settings_selected() {
        track("music_settings_selected", properties)
    }

    override fun track_music_beltelio_toggle(enabled: Boolean) {
        track("music_beltelio_toggle", properties
                .put(KEY_VALUE, humanizeBoolean(enabled)))
    }

    override fun track_music_spotify_toggle(enabled: Boolean) {
        track("music_spotify_toggle", properties
                .put(KEY_VALUE, humanizeBoolean(enabled)))
    }

    override fun track_music_spotify_play() {
        track("music_spotify_play", properties)
    }

    override fun track_music_spotify_pause() {
        track("music_spotify_pause", properties)
    }

    override fun track_music_spotify_skip_forward() {
        track("music_spotify_skip_forward", properties)
    }

    override fun track_music_spotify_skip_backward() {
        track("music_spotify_skip_backward", properties)
    }

    override fun track_music_spotify_volume(volume: Int) {
        track("music_spotify_volume", properties
                .put(KEY_VALUE, volume))
    }

    /**
     * The campaign key is added only when campaignId is neither null nor empty.
     */
    override fun track_app_open_push(campaignId: String?) {
        val p = properties
        if (!TextUtils.isEmpty(campaignId)) {
            p.put(KEY_CAMPAIGN, campaignId)
        }
        track("app_open_push", p)
    }

    /**
     * Rebuilt on every access. It holds no user keys when there is no logged-in user; otherwise it
     * holds the user id, the mapped user status, registration_flag from isPremium(), and the
     * account type as text.
     */
    private val properties: PropertyBuilder
        get() {
            val props = PropertyBuilder.newInstance()
            if (ServiceLocator.accountManager.user != null) {
                addUserId(props, ServiceLocator.accountManager.user)
                // If roles is null, the safe call turns the whole expression into the string
                // "null", which matches neither status and maps to NO_STATUS.
                addUserStatus(props, ServiceLocator.accountManager.user?.roles.toString())
                props.put(KEY_REGISTRATION_FLAG, ServiceLocator.accountManager.isPremium())
                props.put(KEY_ACCOUNT_TYPE_FLAG, ServiceLocator.accountManager.accountType.toString())
            }
            return props
        }

    /**
     * Copies only Int, String, Boolean and Long values into the Bundle; values of any other type,
     * or null, are silently left out of the Firebase event.
     */
    private fun getBundle(props: Map<String, Any>?): Bundle {
        val params = Bundle()
        if (props != null) {
            for (mutableEntry in props) {
                val key = mutableEntry.key
                val value = mutableEntry.value
                when (value) {
                    is Int -> params.putInt(key, value)
                    is String -> params.putString(key, value)
                    is Boolean -> params.putBoolean(key, value)
                    is Long -> params.putLong(key, value)
                }
            }
        }
        return params
    }

    /**
     * functionType 0 adds program keys and 1 adds workout keys; any other value returns props
     * unchanged.
     */
    private fun addProgramOrWorkout(props: PropertyBuilder, functionType: Int, programOrWorkoutId: Long, programOrWorkoutName: String?): PropertyBuilder {
        if (functionType == 0)
            return addProgram(props, programOrWorkoutId, programOrWorkoutName)
        if (functionType == 1)
            return addWorkout(props, programOrWorkoutId, programOrWorkoutName)
        return props
    }

    private fun addWorkout(props: PropertyBuilder, workoutId: Long, workoutName: String?): PropertyBuilder {
        return props
            .put(KEY_WORKOUT_ID, workoutId)
            .put(KEY_WORKOUT_NAME, workoutName)
    }

    private fun addProgram(props: PropertyBuilder, programId: Long, programName: String?): PropertyBuilder {
        return props
            .put(KEY_PROGRAM_ID, programId)
            .put(KEY_PROGRAM_NAME, programName)
    }

    /**
     * Matches on the text of the role list, so "[LIMITED_USER]" gives trial and "[USER]" gives
     * premium; any other text gives NO_STATUS.
     */
    private fun addUserStatus(props: PropertyBuilder, userStatus: String): PropertyBuilder {
        // LIMITED_USER also contains USER, so it has to be checked first
        if (userStatus.contains(USER_STATUS_LIMITED_USER)) {
            return props.put(KEY_USER_STATUS, USER_TRIAL)
        } else if (userStatus.contains(USER_STATUS_USER)) {
            return props.put(KEY_USER_STATUS, USER_PREMIUM)
        }
        return props.put(KEY_USER_STATUS, USER_NO_STATUS)
    }

    /**
     * Stores user.id as it is, which may be null; getBundle then drops it for Firebase.
     */
    private fun addUserId(props: PropertyBuilder, user: UserV1Dto?): PropertyBuilder {
        return if (user != null) props.put(KEY_USER_ID, user.id) else props
    }

    /**
     * Runs on every activity resume. With tracking disabled, the Facebook and Firebase user ids
     * are cleared. Otherwise the app activation is reported and, when a user id exists, it is set
     * as the Mixpanel alias and as the Facebook and Firebase user id.
     */
    override fun onActivityResumed(activity: Activity) {
        if (this.isTrackDisabled) {
            AppEventsLogger.clearUserID()
            firebaseAnalytics.setUserId(null)
        } else {
            AppEventsLogger.activateApp(activity.application)
            val user = ServiceLocator.accountManager.user
            if (user != null && user.id != null) {
                val userId = user.id!!.toString()
                useAlias(userId, null)
                AppEventsLogger.setUserID(userId)
                firebaseAnalytics.setUserId(userId)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Flushes queued Mixpanel events whenever an activity is destroyed, unless tracking is
     * disabled.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (!this.isTrackDisabled) {
            flush()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    /**
     * Adds whether a nutrition plan is currently active, so every nutrition info event reports
     * that state at the moment it is sent.
     */
    private fun addNutritionPlanRunningAndGetProperties(): PropertyBuilder {
        val properties = this.properties
        properties.put("nutrition_plan_running", ServiceLocator.nutritionPlanManager.active())
        return properties
    }

    override fun trackNutritionPlanEnd() {
        track("nutrition_plan_end", addNutritionPlanRunningAndGetProperties())
    }

    override fun trackNutritionInfoCardOverview() {
        track("nutrition_info_card_overview", addNutritionPlanRunningAndGetProperties())
        nutritionPlanStartedOrigin = "nutrition_info_card_overview"
    }

    /**
     * A null name sends nothing and leaves the stored origin unchanged.
     */
    override fun trackNutritionInfoCard(name: String?) {
        if (name != null) {
            track("nutrition_info_card_" + name, addNutritionPlanRunningAndGetProperties())
            nutritionPlanStartedOrigin = "nutrition_info_card_" + name
        }
    }

    override fun trackNutritionInfoCardDetail(name: String?) {
        if (name != null) {
            track("nutrition_info_card_detail_" + name, addNutritionPlanRunningAndGetProperties())
            nutritionPlanStartedOrigin = "nutrition_info_card_detail_" + name
        }
    }

    /**
     * Sent as a screen view, so Firebase receives a current-screen call instead of a logged event.
     */
    override fun trackNutritionPointEntryScreen(activity: AppCompatActivity) {
        trackScreenView(activity, "nutrition_point_entry_screen", properties)
    }

    override fun trackNutritionPlanGoalSelected(goal: String) {
        track("nutrition_plan_goal_selected", properties.put(KEY_GOAL, goal.lowercase()))
    }

    override fun trackNutritionPlanPreferenceSelected(preference: String) {
        track("nutrition_plan_preference_selected", properties.put(KEY_PREFERENCE, preference.lowercase()))
    }

    override fun trackNutritionPlanStarted() {
        val props = properties
        if (nutritionPlanStartedOrigin.isNotEmpty()) {
            props.put(KEY_ORIGIN, nutritionPlanStartedOrigin)
        }
        track("nutrition_plan_started", props)
    }

    /**
     * The name is lowercased and spaces become underscores, so "Whole Grains" is sent as
     * "whole_grains".
     */
    private fun trackNutritionPointEntryItemChanged(name: String, action: String) {
        track(
                "nutrition_point_entry_item_changed",
                properties.put(KEY_NAME, name.lowercase().replace(" ", "_")).put(KEY_ACTION, action))
    }

    override fun trackNutritionPointEntryItemChangedToSelected(name: String) {
        trackNutritionPointEntryItemChanged(name, "selected")
    }

    override fun trackNutritionPointEntryItemChangedToUnselected(name: String) {
        trackNutritionPointEntryItemChanged(name, "unselected")
    }

    override fun trackNutritionSettings(activity: AppCompatActivity) {
        trackScreenView(activity, "nutrition_settings", properties)
    }

    override fun trackNutritionSettingsGoalChange(goal: String) {
        track("nutrition_settings_goal_change", properties.put(KEY_GOAL, goal.lowercase()))
    }

    override fun trackNutritionSettingsPreferenceChange(preference: String) {
        track("nutrition_settings_preference_change",
                properties.put(KEY_PREFERENCE, preference.lowercase()))
    }

    /**
     * The Mixpanel event and the Firebase screen both use the same prefixed event name.
     */
    private fun trackScreenView(activity: AppCompatActivity, eventName: String, props: PropertyBuilder?) {
        trackMixPanel(eventName, props)
        trackFirebaseScreenView(activity, eventName)
    }

    private fun trackFirebaseScreenView(activity: AppCompatActivity, eventName: String) {
        firebaseAnalytics.setCurrentScreen(activity, prefix + eventName, null)
    }

    /**
     * Central path for ordinary events: the same name and properties go to Mixpanel first and then
     * to Firebase, and each sender checks do-not-track for itself.
     */
    private fun track(eventName: String, props: PropertyBuilder?) {
        trackMixPanel(eventName, props)
        trackFirebase(eventName, props)
    }

    private fun localTrack(eventName: String, props: PropertyBuilder?) {
        if (props?.props != null) {
            val proper = props.props
            for (dp in proper!!) {
                Log.i("tracking_" + eventName.lowercase(),
                        "KEY: " + dp.key + " VALUE: " + dp.value)
            }
        } else {
            Log.i("tracking", eventName)
        }
    }

    /**
     * An empty or null builder sends the event with no properties instead of an empty map.
     */
    private fun trackMixPanel(eventName: String, props: PropertyBuilder?) {
        if (this.isTrackDisabled) {
            return
        }
        val trackName = prefix + eventName
        if (props != null && !props.isEmpty) {
            mixPanel.trackMap(trackName, props.props)
        } else {
            mixPanel.track(trackName)
        }
    }

    private fun trackFirebase(eventName: String, props: PropertyBuilder?) {
        if (this.isTrackDisabled) {
            return
        }
        // The event name is cut to 36 characters before the prefix is added. With every prefix
        // here being four characters, the result stays within Firebase's 40-character limit. For
        // example, "nutrition_info_card_detail_" (27 characters) plus "breakfasts" (10) is 37, so
        // Firebase receives "...breakfast", while Mixpanel receives the full name.
        firebaseAnalytics.logEvent(prefix + eventName.take(36), getBundle(props?.props))
    }

    /**
     * Read from user settings on every access, so a change applies to the next event without
     * recreating this object.
     */
    private val isTrackDisabled: Boolean
        get() = ServiceLocator.userSettings.doNotTrack()

    /**
     * Chosen first by the TV flavor and then by whether the store type is AMAZON; every event name
     * sent to either SDK starts with it.
     */
    private val prefix: String
        get() {
            if (FlavorHelper.IS_TV) {
                if (ServiceLocator.storeType === StoreType.AMAZON) return KEY_TV_FIRE_TV_PREFIX
                return KEY_TV_ANDROID_PREFIX
            }
            if (ServiceLocator.storeType === StoreType.AMAZON) return KEY_MOBILE_AMAZON_PREFIX
            return KEY_MOBILE_ANDROID_PREFIX
        }

    /**
     * Music toggles are sent as "on" or "off" rather than as booleans.
     */
    private fun humanizeBoolean(value: Boolean): String {
        return if (value) "on" else "off"
    }

    companion object {

        /**
         * Property keys shared by Mixpanel and Firebase; changing one renames that property in
         * both.
         */
        private val KEY_PAGE_NUMBER = "page_number"
        private val KEY_REGISTRATION_FLAG = "registration_flag"
        private val KEY_ACCOUNT_TYPE_FLAG = "account_type"
        private val KEY_PACKAGE = "package"
        private val KEY_GOAL = "goal"
        private val KEY_STEP = "step"
        private val KEY_PROGRAM_NAME = "program_name"
        private val KEY_PROGRAM_ID = "program_id"
        private val KEY_WORKOUT_ID = "workout_id"
        private val KEY_WORKOUT_NAME = "workout_name"
        private val KEY_VALUE = "value"
        private val KEY_ORIGIN = "origin"
        private val KEY_NAME = "name"
        private val KEY_PREFERENCE = "preference"
        private val KEY_ACTION = "action"
        private val KEY_USER_STATUS = "user_status"
        private val KEY_USER_ID = "beltelio_id"

        private val KEY_CAMPAIGN = "campaign"
        /**
         * Role names searched for in the role list text; the limited role contains the plain one,
         * which is why addUserStatus tests it first.
         */
        private val USER_STATUS_USER = "USER"
        private val USER_STATUS_LIMITED_USER = "LIMITED_USER"
        private val USER_PREMIUM = "premium"
        private val USER_NO_STATUS = "NO_STATUS"
        private val USER_TRIAL = "trial"

        private val KEY_TV_FIRE_TV_PREFIX = "T_F_"
        private val KEY_TV_ANDROID_PREFIX = "T_A_"
        private val KEY_MOBILE_AMAZON_PREFIX = "M_A_"
        private val KEY_MOBILE_ANDROID_PREFIX = "M_A_"

        /**
         * Factory for the Tracking interface; each call creates a new instance, and construction
         * runs optInOrOut.
         */
        @JvmStatic fun newInstance(): Tracking {
            return TrackingImpl()
        }
    }
}
