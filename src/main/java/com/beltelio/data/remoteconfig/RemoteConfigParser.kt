/*
 * Reads Firebase Remote Config values by key and turns them into one RemoteConfigValues object.
 * Flags and numbers are read directly with asBoolean, asLong or the local asInt helper, and plain
 * text keys are kept with asString. Keys holding JSON text are decoded into serializable models
 * through a single shared Json instance. Every key is read and decoded in sequence, so if any JSON
 * key holds malformed text, decodeFromString throws and parse returns nothing.
 */
package com.beltelio.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.get
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Narrows the Long value with toInt, which keeps only the low 32 bits, so 4294967297 becomes 1 and
 * anything inside the Int range comes through unchanged.
 */
private fun FirebaseRemoteConfigValue.asInt(): Int = asLong().toInt()

/**
 * Each lookup goes through the get operator imported from the Firebase ktx package, one key at a
 * time, and the local values are only combined into the result in the constructor call at the end.
 */
fun FirebaseRemoteConfig.parse(): RemoteConfigValues {
    // ignoreUnknownKeys lets the backend send fields that the models do not declare, and isLenient
    // accepts relaxed JSON such as unquoted strings. encodeDefaults only affects encoding, so it
    // does not change any of the decoding done here.
    val formatter = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }
    /************* ONBOARDING **************/
    val onboardingShowNewsletterOptIn = this["onboarding_show_newsletter_optin"].asBoolean()
    val plOnboardingNewFlowOn = this["pl_onboarding_new_flow_on"].asBoolean()
    val gopremiumNewScreen = this["gopremium_new_screen"].asBoolean()
    val freeProgramRestartLimit = this["free_program_restart_limit"].asLong()
    val appReviewsJson = this["app_reviews"].asString()
    // The review settings arrive as a JSON string under app_reviews and are decoded into the
    // nested AppReviewsModel.
    val appReviews = formatter.decodeFromString(RemoteConfigValues.AppReviewsModel.serializer(), appReviewsJson)
    val goPremiumJson = this["gp_header"].asString()
    val goPremium = formatter.decodeFromString(GoPremiumMobileConfig.serializer(), goPremiumJson)
    /** GO PREMIUM TV **/
    val goPremiumTvJson = this["gopremium_text_tv"].asString()
    val goPremiumTv = formatter.decodeFromString(GoPremiumTvConfig.serializer(), goPremiumTvJson)
    /** RECOMMENDATION **/
    val recommendationWorkoutsJson = this["recommendation_workouts_parameters"].asString()
    // JSON fields that are missing fall back to the constructor defaults of
    // RecommendationWorkoutsMobileConfig. In the sample payload, "_fitness" does not match the
    // "fitness" name and is ignored, so fitness keeps type user-personalization with no reranking,
    // while try_something_different is read from the payload.
    val recommendationWorkouts = formatter.decodeFromString(
        RecommendationWorkoutsMobileConfig.serializer(),
        recommendationWorkoutsJson
    )
    /** Workout Rows TV Design **/
    val workoutRowsJson = this["workout_rows_tv"].asString()
    // The top level of workout_rows_tv must be a JSON array, because it is decoded as a list of
    // WorkoutRowsOrderConfigRecord. A single JSON object under this key would fail to decode.
    val workoutRows = formatter.decodeFromString(
        ListSerializer(WorkoutRowsOrderConfigRecord.serializer()),
        workoutRowsJson
    )
    // todayStatsOptional is passed on as raw text without decoding, so whoever reads it has to
    // interpret the value.
    val todayStatsOptional = this["today_stats_optional"].asString()

    // The three rating_request values are renamed in the result: workout count becomes
    // inAppReviewNumberOfWorkoutsTrigger, days to complete becomes
    // inAppReviewInTheLastNumberOfDays, and days to remind becomes inAppReviewDaysCooldown.
    val ratingRequestWorkoutCount = this["rating_request_workout_count"].asInt()
    val ratingRequestDaysToComplete = this["rating_request_days_to_complete"].asInt()
    val ratingRequestDaysToRemind = this["rating_request_days_to_remind"].asInt()

    /***************************** Product promotions **********************************/
    val showPromotionScreen = this["show_promotion_screen"].asBoolean()
    val showAfterOnboarding = this["show_after_onboarding"].asBoolean()
    val handleDismissAction = this["handle_dismiss_action"].asBoolean()
    // The promotion counters and intervals use asInt, so any value above the Int range wraps
    // instead of being rejected.
    val frequencyPromotionScreen = this["frequency_promotion_screen"].asInt()
    val dismissalCounter = this["dismissal_counter"].asInt()
    val timeAfterDismissal = this["time_after_dismissal"].asInt()
    val ignoreProductPromotions = this["ignore_product_promotions"].asBoolean()
    /**************************** FREEMIUM *******************************/
    val freePopularWorkoutsLimit = this["free_popular_workouts_limit"].asInt()

    /*********************** NEW CTA ********************************/
    val gopremiumCtaFallback = this["gopremium_cta_fallback"].asString()
    val gopremiumCtaNutrition = this["gopremium_cta_nutrition"].asString()
    val gopremiumCtaProgramDetail = this["gopremium_cta_program_detail"].asString()
    val gopremiumBanner = this["gopremium_banner"].asString()
    val gopremiumCtaGopremiumScreen = this["gopremium_cta_gopremium_screen"].asString()
    val gopremiumCtaPromotionPopup = this["gopremium_cta_promotion_popup"].asString()
    /**************************** FEATURE FLAGS *******************************/
    val featureFlagsJson = this["android_feature_flags"].asString()
    val featureFlags = formatter.decodeFromString(FeatureFlagsConfig.serializer(), featureFlagsJson)
    val onboardingScreensJson = this["onboarding_screens"].asString()
    val onboarding = formatter.decodeFromString(OnboardingConfig.serializer(), onboardingScreensJson)
    /**************************** WORKOUTS HOME FEATURES *******************************/
    val workoutHomeInfluencers = this["workout_home_influencers"].asBoolean()
    /**************************** HOME SCREEN VARIANT *******************************/
    val homeVariant = this["home_variant"].asString()
    /**************************** GOOGLE NATIVE SIGN IN *******************************/
    val googleNativeSignIn = this["google_native_signin"].asBoolean()
    /**************************** "WHATS NEW" TUTORIAL ACTIVATION *******************************/
    val showTutorial = this["show_tutorial"].asBoolean()
    // The ff_inbox flag and the inbox_content JSON are read separately. The content is decoded
    // even when the flag is false, so malformed inbox_content still stops parse.
    val ffInbox = this["ff_inbox"].asBoolean()
    val inboxContentJson = this["inbox_content"].asString()
    val inbox = formatter.decodeFromString(Inbox.serializer(), inboxContentJson)

    /**************************** WORKOUT HOME FILTERS *******************************/
    val filterOnWorkoutsHome = this["filter_on_workouts_home"].asBoolean()
    /**************************** PROGRAM HOME FILTERS *******************************/
    val filterOnProgramsHome = this["filter_on_programs_home"].asBoolean()
    /**************************** SEARCH ON HOME *******************************/
    val showSearchOnHome = this["show_search_on_home"].asBoolean()
    /************************** FOOD SCANNER **********************************/
    val foodScannerAttempts = this["food_scanner_attempts"].asInt()
    /************************** SHOPPING LIST **********************************/
    val lockShoppingList = this["lock_shopping_list"].asBoolean()

    // The named arguments map the local variables to differently named fields, for example ffInbox
    // to isInboxEnabled and workoutHomeInfluencers to hasInfluencersInWorkoutsHome, so renaming a
    // key means changing both the lookup and this mapping.
    return RemoteConfigValues(
        showNewsletterOptIn = onboardingShowNewsletterOptIn,
        newOnboardingFlow = plOnboardingNewFlowOn,
        newGoPremiumScreen = gopremiumNewScreen,
        freeProgramRestartLimit = freeProgramRestartLimit,
        appReviewConfigModel = appReviews,
        goPremiumMobileConfig = goPremium,
        goPremiumTvConfig = goPremiumTv,
        recommendationWorkoutsParameters = recommendationWorkouts,
        workoutRowsTv = workoutRows,
        todayStatsOptional = todayStatsOptional,
        onboardingConfig = onboarding,
        inAppReviewNumberOfWorkoutsTrigger = ratingRequestWorkoutCount,
        inAppReviewInTheLastNumberOfDays = ratingRequestDaysToComplete,
        inAppReviewDaysCooldown = ratingRequestDaysToRemind,
        showPromotionScreen = showPromotionScreen,
        showAfterOnboarding = showAfterOnboarding,
        handleDismissAction = handleDismissAction,
        frequencyPromotionScreen = frequencyPromotionScreen,
        dismissalCounter = dismissalCounter,
        timeAfterDismissal = timeAfterDismissal,
        ignoreProductPromotions = ignoreProductPromotions,
        freePopularWorkoutsLimit = freePopularWorkoutsLimit,
        goPremiumCTAFallback = gopremiumCtaFallback,
        goPremiumCTANutrition = gopremiumCtaNutrition,
        goPremiumCTAProgramDetails = gopremiumCtaProgramDetail,
        goPremiumCTABanner = gopremiumBanner,
        goPremiumCTAGoPremiumScreen = gopremiumCtaGopremiumScreen,
        goPremiumCTAPromotionPopup = gopremiumCtaPromotionPopup,
        featureFlags = featureFlags,
        googleNativeSignIn = googleNativeSignIn,
        hasInfluencersInWorkoutsHome = workoutHomeInfluencers,
        homeVariant = homeVariant,
        showTutorial = showTutorial,
        isInboxEnabled = ffInbox,
        inbox = inbox,
        hasFilterOnWorkoutsHome = filterOnWorkoutsHome,
        hasFilterOnProgramsHome = filterOnProgramsHome,
        showSearchOnHome = showSearchOnHome,
        foodScannerAttempts = foodScannerAttempts,
        lockShoppingList = lockShoppingList,
    )
}
