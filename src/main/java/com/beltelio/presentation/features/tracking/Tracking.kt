/*
 * Sends named analytics events with parameters to Firebase Analytics and mirrors each one as a
 * debug log line, while the Facebook AppEventsLogger receives app activation, the user id and a
 * registration event. Each event method describes its parameters in a ParametersBuilder block and
 * hands it to track, which applies the block once for Firebase and once for the local log. The
 * opt-out answer from isTrackDisabled drives the shared state: optInOrOut switches Firebase
 * collection and creates or drops the event logger, and onResume either writes or clears the user
 * properties. Subclasses supply the platform string and may override screen names, push token
 * handling and the checkout events.
 */
package com.beltelio.presentation.features.tracking

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.logEvent
import com.beltelio.common.models.User
import com.beltelio.data.common.extensions.put
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.isTrial
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.videoplayer.VideoPlayerQuality
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType
import kotlinx.coroutines.runBlocking

/**
 * Tracking class for tracking, analytics and utility functions for calling into the enabled analytics suite/services
 */
abstract class Tracking(
    private val firebaseAnalytics: FirebaseAnalytics,
) : DefaultLifecycleObserver {

    /**
     * Set by optInOrOut: a new logger while tracking is enabled, null while it is disabled.
     * homepageRegistrationSuccess uses a safe call on it, so the registration event is dropped
     * while it is null.
     */
    private var appEventsLogger: AppEventsLogger? = null

    /**
     * Runs during construction so Firebase collection matches the opt-out setting before any event
     * is sent. Because optInOrOut is open, a subclass override runs here before the subclass's own
     * properties are initialized and must not rely on them.
     */
    init {
        optInOrOut()
    }

    /**
     * A null result, the default, makes screenTracking skip the screen view for that activity or
     * fragment.
     */
    open fun getScreenName(activity: AppCompatActivity): String? = null
    open fun getScreenName(fragment: Fragment): String? = null

    /**
     * Written to both the "platform" and "beltelio_platform" user properties on each resume while
     * tracking is enabled.
     */
    abstract fun getPlatform(): String

    open fun setPushToken(token: String, context: Context) {}

    /**
     * Parameters are only sent when [sku] is not null.
     */
    open fun checkoutPurchasePackage(sku: SKU?, orderId: String) = track("purchase") {
        // A null sku still sends the "purchase" event, only without parameters.
        if (sku == null) return@track

        // The block runs in trackFireBase and again in localTrack, so this exception reaches the
        // caller even while tracking is disabled, because the local log still applies the block.
        val details = sku.skuDetails ?: throw IllegalArgumentException(
            """
                SKU details must be available after purchasing, but was null. After purchasing we
                must know the exact amount that needs to be paid by the user.
                """
        )

        val itemBundle = bundleOf("item_id" to sku.sku)
        if (sku.isTrial()) itemBundle.put("item_category", "trial")

        param("transaction_id", orderId)
        // Firebase's "value" parameter takes a Double, so the price amount is converted here.
        param("value", details.priceAmount.toDouble())
        param("currency", details.currency.currencyCode)
        // The purchased item goes out as a one-element array of bundles, matching Firebase's
        // "items" parameter shape.
        param("items", arrayOf(itemBundle))
    }

    open fun checkoutSelectPackage(sku: SKU) =
        track("add_to_cart") {
            param("item_name", sku.sku)

            // Without details, the event still carries item_name but has no value or currency.
            val skuDetails = sku.skuDetails ?: return@track
            param("value", skuDetails.priceAmount.toDouble())
            param("currency", skuDetails.currency.currencyCode)
        }

    fun appOpen() = track("app_open")
    /**
     * Skipped while tracking is disabled. A null argument is passed on as a null property value,
     * which Firebase treats as removing the property.
     */
    fun setFitnessTrackingUserProperty(isEnabled: Boolean?) {
        if (!isTrackDisabled()) { setUserPropertyBoolean("health_integration", isEnabled) }
    }

    fun userLoggedOutAutomatically() = track("logout")

    /**
     * The opt-out is re-read each time the observed owner resumes, so a change made elsewhere
     * takes effect on the next resume. Only user properties change here; collection and the event
     * logger are switched by optInOrOut.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (isTrackDisabled()) clearTrackingProperties()
        else addTrackingProperties()
    }

    open fun optInOrOut() {
        if (isTrackDisabled()) {
            appEventsLogger = null
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        } else {
            // The logger is created from the application instance, not from an activity.
            appEventsLogger = AppEventsLogger.newLogger(App.instance)
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        }
    }

    fun downloadWorkoutCompleted(workoutId: Long) = track("download_workout_completed") {
        param("workout_id", workoutId)
    }
    fun downloadWorkoutCanceled(workoutId: Long?) = track("download_workout_canceled") {
        // A non-null id marks a manual cancel. For example, downloadWorkoutCanceled(null) sends
        // only manual = humanizeBoolean(false), with no workout_id.
        if (workoutId != null) {
            param("workout_id", workoutId)
            param("manual", humanizeBoolean(true))
        } else param("manual", humanizeBoolean(false))
    }
    fun downloadsPaused() = track("download_workout_paused")
    fun downloadWorkoutsInitiated(position: TrackingPosition) =
        track("download_workout_initiated") { param("position", position.name.lowercase()) }

    fun videoPlayerStarted(workoutId: Long, userWorkoutId: Long, programId: Long?) =
        track("video_player_started") {
            param("user_resource_id", userWorkoutId)
            param("workout_id", workoutId)
            if (programId != null) {
                param("program_id", programId)
            }
        }

    @Suppress("NewApi")
    fun videoDropoff(threshold: Float, workoutId: Long, programId: Long?) =
        track(
            when {
                // These are exact float comparisons. videoDropoff(0.4f, …) logs
                // "video_40_dropoff", while any other value, such as 0.3f or 1.0f, falls through
                // to "video_completed".
                threshold == 0.2f -> "video_20_dropoff"
                threshold == 0.4f -> "video_40_dropoff"
                threshold == 0.6f -> "video_60_dropoff"
                threshold == 0.8f -> "video_80_dropoff"
                else -> "video_completed"
            }
        ) {
            param("workout_id", workoutId)
            if (programId != null) param("program_id", programId)
        }

    fun programOpenMyTraining() = track("program_open_my_training")
    fun goToProgress(position: TrackingPosition) = track("go_to_progress") {
        param("position", position.name.lowercase())
    }
    fun trainingShowAllWorkouts() = track("training_show_all_workouts")
    fun todayRestDayCardClicked() = track("today_rest_day_card_clicked")

    @Deprecated("Use ProgramTracking instead")
    fun programCardOpen(position: TrackingPosition, name: String, id: Long, isEnabled: Boolean) =
        track("program_card_open") {
            param("program_name", name)
            param("program_id", id)
            // UNKNOWN positions are left out rather than sent as "unknown".
            if (position != TrackingPosition.UNKNOWN) param("position", position.name.lowercase())
            // Sent as Boolean.toString ("true"/"false") of the negated flag, not through
            // humanizeBoolean, so a disabled program reports is_paywall "true".
            param("is_paywall", (!isEnabled).toString())
        }

    fun programStart(title: String, id: Long) = track("program_start") {
        param("program_name", title)
        param("program_id", id)
    }

    fun programSearch(query: String) = track("program_search") {
        param("term", query)
    }

    fun programOpenFilter() = track("program_open_filter")

    fun programUseSortingOptions(sortType: SortType) = track("program_use_sorting_options") {
        param("sorting", sortType.trackingName)
    }

    /**
     * One parameter per filter ("goals", "intensities"), its option ids joined by commas.
     */
    fun programUseFilterOptions(filters: Map<String, List<Int>>) = track("program_use_filter_options") {
        // Each map key becomes a parameter name. For example, {"goals": [1, 3]} sends goals =
        // "1,3", an empty list sends an empty string, and an empty map sends the event without
        // parameters.
        filters.forEach { (filter, ids) -> param(filter, ids.joinToString(",")) }
    }

    fun programTrialConversionStart(id: Long) =
        track("conversion_trial_program_start") { param("program_id", id) }

    fun promotionCardClick(title: String, id: Long) = track("promotion_card_click") {
        param("promotion_title", title)
        param("promotion_id", id)
    }

    fun promotionScreenShow(title: String, id: Long) = track("promotion_screen_show") {
        param("promotion_title", title)
        param("promotion_id", id)
    }

    fun promotionScreenClick(title: String, id: Long) = track("promotion_screen_click") {
        param("promotion_title", title)
        param("promotion_id", id)
    }

    fun openWorkoutClicked(
        workoutId: Long,
        position: Int,
        originOfRow: String,
        trackingState: String? = null
    ) = track("workout_open") {
        param("workout_id", workoutId)
        // The "position" parameter carries the row origin string; the numeric index goes to
        // workout_index as a Long, the integer type ParametersBuilder accepts.
        param("position", originOfRow)
        param("workout_index", position.toLong())
        if (trackingState != null) {
            param("state", trackingState)
        }
    }

    @Deprecated("Use WorkoutTracking instead")
    fun playWorkoutClicked(
        workoutId: Long,
        origin: String,
        indexInRow: Int? = null,
        trackingState: String? = null
    ) = track("workout_play") {
        param("workout_id", workoutId)
        param("position", origin)
        if (indexInRow != null) {
            param("workout_index", indexInRow.toLong())
        }
        if (trackingState != null) {
            param("state", trackingState)
        }
    }

    @Deprecated("Use WorkoutTracking instead")
    fun workoutCardOpen(position: TrackingPosition, title: String, id: Long, isPlayable: Boolean = true) =
        track("workout_card_open") {
            param("position", position.name.lowercase())
            param("workout_name", title)
            param("workout_id", id)
            param("is_paywall", (!isPlayable).toString())
        }

    fun workoutCardLike(title: String, id: Long, favorite: Boolean) =
        track("workout_card_like") {
            param("workout_name", title)
            param("workout_id", id)
            param("value", if (favorite) "favorite" else "unfavorite")
        }

    fun workoutSearch(query: String) = track("workout_search") {
        param("term", query)
    }

    fun recipeCardOpen(position: TrackingPosition, title: String, id: Long) =
        track("recipe_card_open") {
            param("position", position.name.lowercase())
            param("recipe_name", title)
            param("recipe_id", id)
        }

    fun recipeCardLike(title: String, id: Long, favorite: Boolean) =
        track("recipe_card_like") {
            param("recipe_name", title)
            param("recipe_id", id)
            param("value", if (favorite) "favorite" else "unfavorite")
        }

    fun recipeSearch(query: String?) = track("recipe_search") {
        // A null query is sent as an empty term, so the event is always logged with a term
        // parameter.
        param("term", query.orEmpty())
    }

    fun recipeOpenFilter() = track("recipe_open_filter")

    fun recipeUseSortingOptions(sortType: SortType) = track("recipe_use_sorting_options") {
        param("sorting", sortType.trackingName)
    }

    fun recipeUseFilterOptions(filterMap: FilterMap) = track("recipe_use_filter_options") {
        // Only the number of filters is reported, not which filters were chosen.
        param("filter_count", filterMap.size.toLong())
    }

    fun recipeShoppingListAdd(recipeId: Long) = track("recipe_shopping_list_add") {
        param("recipe_id", recipeId)
    }

    fun nutritionShareShoppingList() = track("nutrition_share_shopping_list")

    fun setUserProperties(user: User) {
        // Returns before touching either SDK while tracking is disabled; clearing happens in
        // clearTrackingProperties on resume.
        if (isTrackDisabled()) return
        AppEventsLogger.setUserID(user.id.toString())
        firebaseAnalytics.setUserId(user.id.toString())
        setUserProperty("unit_system", user.unitSystem.toString())
        setUserProperty("language", user.locale)
        // Picks the role whose value string is longest, taking the first on ties. For example,
        // values "user" and "premium" give "premium", and no roles gives "".
        val roleValue = user.roles.maxByOrNull { it.value.length }?.value ?: ""
        setUserProperty("user_role", roleValue)
        setUserPropertyBoolean("vital_data_given", user.storingPreferences.shouldStoreVitalData)
    }

    fun changeLanguage(languageSettingString: String) = track("change_language") {
        param("languageSetting", languageSettingString)
    }

    // The older player's language and quality panels (VideoPlayerLanguageLayout, VideoPlayerQualityLayout).
    fun videoSwitchLanguage(language: LanguageEnum) = track("video_switch_language") {
        param("language", language.localeString)
    }

    fun workoutDetailSwitchQuality(quality: VideoPlayerQuality) = track("workout_detail_switch_quality") {
        // A concrete quality sends its frame height as text, for example 720 becomes "720"; every
        // other quality sends "auto".
        param("quality", if (quality is VideoPlayerQuality.Value) quality.format.height.toString() else "auto")
    }

    fun changeMeasurement(unitSystemString: String) = track("change_measurement") {
        param("unitSystem", unitSystemString)
    }

    fun homepageSignUp(method: String = "credentials") {
        // The user id and account_type are set before the event is logged, so the sign_up event
        // carries them. The Facebook registration event follows afterwards.
        updateFireBaseUserProperties()
        track("sign_up") {
            param("sign_up_method", method)
        }
        homepageRegistrationSuccess()
    }

    fun homepageLogin(method: String = "credentials") {
        updateFireBaseUserProperties()
        // Login reuses the sign_up_method parameter key.
        track("login") { param("sign_up_method", method) }
    }

    fun fitnessCheckStart(position: TrackingPosition) =
        track("fitness_check_start") { param("position", position.name.lowercase()) }

    fun statisticsScreenOpen() =
        track("statistics_screen_open") { param("position", "tv_timeline") }

    fun trainingChangeTrainingDays() = track("training_change_training_days")
    fun trainingProgramSettingsEnd() = track("training_program_settings_end")
    fun trainingProgramSettingsPause() = track("training_program_settings_pause")

    fun nutritionAddPoints(name: String) =
        track("nutrition_add_points") { param("name", name) }

    fun nutritionChangeGoal(goal: String) =
        track("nutrition_change_goal") { param("goal", goal) }

    fun nutritionChangeVariant(foodType: String) =
        track("nutrition_change_variant") { param("food_type", foodType) }

    fun nutritionChooseGoal(goal: String) =
        track("nutrition_choose_goal") { param("goal", goal) }

    fun nutritionChooseVariant(foodType: String) =
        track("nutrition_choose_variant") { param("food_type", foodType) }

    fun nutritionEntryPointsNavigate() = track("nutrition_entry_points_navigate")
    fun nutritionOnboardingStarted() = track("nutrition_onboarding_started")

    fun nutritionOpenMoreInfo(trackEventName: String?) =
        track("nutrition_open_more_info") { if (trackEventName != null) param("name", trackEventName) }

    fun nutritionOpenEntryPoints(position: TrackingPosition) =
        track("nutrition_open_entry_points") {
            param(
                "position",
                position.name.lowercase()
            )
        }

    fun nutritionSettingsEnd() = track("nutrition_settings_end")
    fun nutritionStatisticsNavigate() = track("nutrition_statistics_navigate")
    fun nutritionStatisticsOpen(position: TrackingPosition) =
        track("nutrition_statistics_open") {
            param(
                "position",
                position.name.lowercase()
            )
        }

    fun badgesOpenCard(isBadgeRewarded: Boolean) =
        track("badges_open_card") {
            param(
                "position",
                if (isBadgeRewarded) "unlocked" else "locked"
            )
        }

    fun statisticsOpen(position: TrackingPosition) =
        track("statistics_screen_open") { param("position", position.name.lowercase()) }

    fun conversionWorkoutsDismissed() = track("conversion_workouts_dismissed")

    fun fitnessProfileUploadPicture() = track("fitness_profile_upload_picture")
    fun fitnessProfileOpenWeight() = track("fitness_profile_open_weight")
    fun fitnessProfileOpenHips() = track("fitness_profile_open_hips")
    fun fitnessProfileOpenBelly() = track("fitness_profile_open_belly")
    fun fitnessProfileOpenLegs() = track("fitness_profile_open_legs")

    fun fitnessTrackingConnect(position: TrackingPosition) =
        track("fitness_tracking_connect") {
            param(
                "position",
                position.name.lowercase()
            )
        }

    fun fitnessTrackingConnected(position: TrackingPosition) =
        track("fitness_tracking_connected") {
            param(
                "position",
                position.name.lowercase()
            )
        }

    fun accountGivePermissionVital(given: Boolean) =
        track("account_give_permission_vital") {
            param(
                "given",
                humanizeBoolean(given)
            )
        }

    fun accountGivePermissionVitalSkip() =
        track("account_give_permission_vital_skip")

    fun accountGivePermissionPicture(isGranted: Boolean) =
        track("account_give_permission_picture") {
            param(
                "given",
                humanizeBoolean(isGranted)
            )
        }

    fun accountGivePermissionNewsletter(isGranted: Boolean) =
        track("account_give_permission_newsletter") {
            param(
                "given",
                humanizeBoolean(isGranted)
            )
        }

    fun conversionWorkoutsCompleted() = track("conversion_workouts_completed")
    fun conversionScreenCongratsClick() = track("conversion_screen_congrats_click")
    fun conversionScreenCongratsShow() = track("conversion_screen_congrats_show")

    fun challengesOpen(position: TrackingPosition) =
        track("challenges_home_open") {
            param(
                "position",
                position.name.lowercase()
            )
        }

    fun pushOpen(campaignId: String?, utmCampaign: String?, utmSource: String?, utmMedium: String?) {
        track("push_open") {
            // Each campaign and UTM value is added only when present, so a push with no metadata
            // logs a bare push_open.
            campaignId?.let { c -> param("campaign_id", c) }
            utmCampaign?.let { c -> param("utm_campaign", c) }
            utmSource?.let { s -> param("utm_source", s) }
            utmMedium?.let { m -> param("utm_medium", m) }
        }
    }

    fun onboardingOpen() = track("onboarding_open")

    fun onboardingGivePermissionVital(given: Boolean) =
        track("onboarding_give_permission_vital") {
            param("given", humanizeBoolean(given))
        }

    open fun onboardingCompleted(premiumProgramId: Long) {
        track("onboarding_completed")
    }

    fun trackInAppReviewEligible() = track("eligible_reviewer")

    fun castStarted() {
        track("cast_started")
    }

    /*********************************************** base event logging **********************************************/
    @Deprecated("Obsolete")
    fun goPremiumConversionClick(position: String) =
        track("gopremium_conversion_click") { param("position", position) }

    // The block is applied twice: once for Firebase and once for the local log.
    fun track(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        // Firebase is called first, then the local log. Because the block runs twice, it must have
        // no side effects beyond adding parameters, and it still runs for the log while Firebase
        // is skipped.
        trackFireBase(eventName, block)
        localTrack(eventName, block)

    }

    fun trackScreenView(screenName: String, screenClass: String? = null) {
        // The explicit empty block selects the three-parameter overload. Without it, overload
        // resolution would pick this same two-parameter function and call itself forever.
        trackScreenView(screenName, screenClass) {}
    }

    fun trackScreenView(
        screenName: String,
        screenClass: String? = null,
        block: ParametersBuilder.() -> Unit = {}
    ) {
        trackFireBaseScreenView(screenName, screenClass)
        // Extra parameters from block reach only the local log line; the Firebase screen_view
        // carries just screen_name and screen_class.
        localTrack(screenName) {
            param("screen_name", screenName)
            if (screenClass != null) param("screen_class", screenClass)
            block()
        }
    }

    fun screenTracking(activity: AppCompatActivity, fragment: Fragment? = null) {
        if (fragment == null) {
            // A given fragment takes precedence over the activity, and the concrete class's simple
            // name is sent as screen_class.
            getScreenName(activity)?.also { trackScreenView(it, activity::class.java.simpleName) }
        } else {
            getScreenName(fragment)?.also { trackScreenView(it, fragment::class.java.simpleName) }
        }
    }

    private fun trackFireBase(eventName: String, block: ParametersBuilder.() -> Unit) {
        if (isTrackDisabled()) return
        // Firebase limits event names to 40 characters. A 45-character name logs a warning, and
        // its first 40 characters are sent.
        if (eventName.length > MAX_EVENT_CHAR_LENGTH) {
            Logger.w("$eventName is too long.".lowercase())
        }
        firebaseAnalytics.logEvent(eventName.take(MAX_EVENT_CHAR_LENGTH), block)
    }

    private fun trackFireBaseScreenView(screenName: String, screenClass: String?) {
        val bundle = ParametersBuilder().apply {
            param("screen_name", screenName)
            if (screenClass != null) param("screen_class", screenClass)
        }.bundle
        // Logged under Firebase's "screen_view" event name with a prebuilt bundle rather than the
        // builder overload.
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private fun updateFireBaseUserProperties() {
        val user = App.instance.injection.accountManager.user
        // With no signed-in user, this passes null and clears the Firebase user id.
        firebaseAnalytics.setUserId(user?.id?.toString())
        setUserProperty("account_type", App.instance.injection.accountManager.accountType.name)
    }

    private fun setUserProperty(
        property: String,
        value: String?
    ) {
        // Every property write, including clears, is echoed to the debug log.
        Logger.d("USER_PROPERTY - $property : $value")
        firebaseAnalytics.setUserProperty(property, value)
    }

    private fun setUserPropertyBoolean(
        property: String,
        value: Boolean?
    ) {
        // Null stays null, which clears the property; otherwise the humanized form of the flag is
        // stored.
        setUserProperty(property, value?.let { humanizeBoolean(it) })
    }

    private fun localTrack(eventName: String, block: ParametersBuilder.() -> Unit) {
        // A fresh builder runs the block just for logging. The output reads "[key: value; key:
        // value]", or "[]" when the block adds nothing.
        val bundle = ParametersBuilder().apply(block).bundle
        val valueString = bundle.keySet().joinToString("; ", "[", "]") { key -> "$key: ${bundle[key]}" }
        Logger.d("Event - $eventName: $valueString")
    }

    /*********************************************** general properties **********************************************/

    private fun addTrackingProperties() {
        val platform = getPlatform()
        // Reports an app activation to the Facebook SDK on each resume while tracking is enabled.
        AppEventsLogger.activateApp(App.instance)
        setUserProperty("platform", platform)
        setUserProperty("beltelio_platform", platform)
        // Store and platform are each written under two keys with the same value; the store type
        // name is lowercased.
        setUserProperty("store", App.storeType.name.lowercase())
        setUserProperty("beltelio_store", App.storeType.name.lowercase())
        setUserProperty("goal", App.instance.injection.accountManager.goal.id.toString())
        // Blocks until the cached nutrition plan has been looked up.
        setUserPropertyBoolean("nutrition_plan", runBlocking { App.instance.injection.useCaseFactory.getCachedNutritionPlanUseCase() } != null)
    }

    /**
     * Clears the Facebook and Firebase user ids and all twelve property keys written by this
     * class: setUserProperties, addTrackingProperties, updateFireBaseUserProperties and
     * setFitnessTrackingUserProperty. A new property must be added here as well, or it stays set
     * after opting out.
     */
    private fun clearTrackingProperties() {
        AppEventsLogger.clearUserID()
        firebaseAnalytics.setUserId(null)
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
        setUserProperty("user_role", null)
        setUserProperty("health_integration", null)
    }

    private fun homepageRegistrationSuccess() {
        // user_id is added only when a user is signed in, and the event is sent only while
        // appEventsLogger exists.
        val extras = Bundle().apply { App.instance.injection.accountManager.user?.let { putLong("user_id", it.id) } }
        appEventsLogger?.logEvent("Registration", extras)
    }

    /**
     * Evaluated on every call with no caching, so each event, property write and resume sees the
     * current opt-out setting.
     */
    fun isTrackDisabled() = App.instance.injection.useCaseFactory.isTrackingDisabledUseCase()

    companion object {
        // Event names longer than this are truncated in trackFireBase.
        private const val MAX_EVENT_CHAR_LENGTH = 40

    }
}
