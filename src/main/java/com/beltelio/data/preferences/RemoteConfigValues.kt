/*
 * Collects the remote config entries declared here into one list, each entry with its key and a
 * fallback value. Each property is built in declaration order while the object is constructed.
 * Each one is registered through addAndReturn, so the list and the named properties hold the same
 * objects. getKeyToDefaultConfigMap walks that list and pairs each key with its default, leaving
 * text entries out. Callers get typed access through the properties, or bulk access through the
 * list or the map.
 */
package com.beltelio.data.preferences

import com.beltelio.data.entities.FeatureFlagsConfig
import com.beltelio.data.entities.RemoteConfigValue
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.workout.RecommendationWorkoutsMobileConfig
import com.beltelio.data.entities.workout.defaultMobileWorkoutRowsOrderConfig
import com.beltelio.data.entities.workout.defaultTVWorkoutRowsOrderConfig
import com.beltelio.presentation.entities.gopremium.GoPremiumMobileConfig
import com.beltelio.presentation.entities.gopremium.GoPremiumTvConfig
import com.beltelio.presentation.features.gopremium.AppReviewsModel
import com.beltelio.shared.R

/**
 * Because the class is itself an ArrayList, its contents are exactly the entries that the property
 * initializers below pass to addAndReturn. Declaring or removing a property therefore changes both
 * the list and the defaults map.
 */
class RemoteConfigValues : ArrayList<RemoteConfigValue<*>>() {

    /**
     * Each property keeps the concrete subtype that addAndReturn returns. This one is a BoolValue
     * with key onboarding_show_newsletter_optin and default false.
     */
    val showNewsletterOptIn =
        addAndReturn(RemoteConfigValue.BoolValue(key = "onboarding_show_newsletter_optin", default = false))
    val newOnboardingFlow =
        addAndReturn(RemoteConfigValue.BoolValue(key = "pl_onboarding_new_flow_on", default = false))
    val freeProgramRestartLimit =
        addAndReturn(RemoteConfigValue.LongValue(key = "free_program_restart_limit", default = 1))
    val appReviewConfigModel =
        addAndReturn(RemoteConfigValue.ObjectValue(key = "app_reviews", default = AppReviewsModel()))
    val goPremiumMobileConfig =
        addAndReturn(RemoteConfigValue.ObjectValue(key = "gp_header", default = GoPremiumMobileConfig()))
    val goPremiumTvConfig =
        addAndReturn(RemoteConfigValue.ObjectValue(key = "gopremium_text_tv", default = GoPremiumTvConfig()))
    val recommendationWorkoutsParameters = addAndReturn(RemoteConfigValue.ObjectValue(
        key = "recommendation_workouts_parameters",
        default = RecommendationWorkoutsMobileConfig()
    ))
    /**
     * Mobile and TV rows use separate keys, and each takes its default from its own builder, so
     * the two are configured independently.
     */
    val workoutRows =
        addAndReturn(RemoteConfigValue.ObjectValue(
            key = "workout_rows",
            default = defaultMobileWorkoutRowsOrderConfig()
        ))
    val workoutRowsTv =
        addAndReturn(RemoteConfigValue.ObjectValue(
            key = "workout_rows_tv",
            default = defaultTVWorkoutRowsOrderConfig()
        ))
    val inAppReviewNumberOfWorkoutsTrigger = addAndReturn(RemoteConfigValue.IntValue(
        key = "rating_request_workout_count",
        default = 3
    ))
    val inAppReviewInTheLastNumberOfDays = addAndReturn(RemoteConfigValue.IntValue(
        key = "rating_request_days_to_complete",
        default = 7
    ))
    val inAppReviewDaysCooldown = addAndReturn(RemoteConfigValue.IntValue(
        key = "rating_request_days_to_remind",
        default = 21
    ))

    //Promotion Screen
    val showPromotionScreen = addAndReturn(RemoteConfigValue.BoolValue(
        key = "show_promotion_screen",
        default = true
    ))
    val showAfterOnboarding = addAndReturn(RemoteConfigValue.BoolValue(
        key = "show_after_onboarding",
        default = true
    ))
    val handleDismissAction = addAndReturn(RemoteConfigValue.BoolValue(
        key = "handle_dismiss_action",
        default = true
    ))
    val frequencyPromotionScreen = addAndReturn(RemoteConfigValue.IntValue(
        key = "frequency_promotion_screen",
        default = 24
    ))
    val dismissalCounter = addAndReturn(RemoteConfigValue.IntValue(
        key = "dismissal_counter",
        default = 2
    ))
    /**
     * The default evaluates to 24 * 7 = 168.
     */
    val timeAfterDismissal = addAndReturn(RemoteConfigValue.IntValue(
        key = "time_after_dismissal",
        default = 24 * 7
    ))
    val ignoreProductPromotions = addAndReturn(RemoteConfigValue.BoolValue(
        key = "ignore_product_promotions",
        default = false
    ))


    val lockRecipeDetail = addAndReturn(RemoteConfigValue.BoolValue(
        key = "lock_recipe_detail",
        default = false
    ))
    val freePopularWorkoutsLimit =
        addAndReturn(RemoteConfigValue.IntValue(
            key = "free_popular_workouts_limit",
            default = 10
        ))

    val goPremiumCTAFallback =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_fallback",
            default = Text(R.string.show_premium)
        ))
    val goPremiumCTANutrition =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_nutrition",
            default = Text(R.string.show_premium)
        ))
    val goPremiumCTAProgramDetails =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_program_detail",
            default = Text(R.string.show_premium)
        ))
    val goPremiumCTARecipe =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_recipe",
            default = Text(R.string.show_premium)
        ))
    val goPremiumCTABanner =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_banner",
            default = Text(R.string.show_premium)
        ))
    val goPremiumCTAGoPremiumScreen =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_gopremium_screen",
            default = Text(R.string.go_premium_button)
        ))
    val goPremiumCTAPromotionPopup =
        addAndReturn(RemoteConfigValue.TextValue(
            key = "gopremium_cta_promotion_popup",
            default = Text(R.string.show_premium)
        ))
    val lockShoppingList =
        addAndReturn(RemoteConfigValue.BoolValue(
            key = "lock_shopping_list",
            default = false
        ))
    val featureFlags =
        addAndReturn(RemoteConfigValue.ObjectValue(
            key = "android_feature_flags",
            default = FeatureFlagsConfig()
        ))

    /**
     * Pairs the key of each non-text entry with its default. For example, showNewsletterOptIn
     * gives onboarding_show_newsletter_optin to false, and freeProgramRestartLimit gives
     * free_program_restart_limit to 1. If two entries shared a key, associate would keep the later
     * entry's default.
     */
    fun getKeyToDefaultConfigMap(): Map<String, Any> {
        // mapNotNull drops the null returned for each text entry, so keys such as gopremium_banner
        // have no pair in the result.
        return mapNotNull {
            when (it) {
                is RemoteConfigValue.TextValue -> {
                    // text values are left out of the defaults map
                    null
                }
                else -> {
                    it.key to it.default
                }
            }
        }.associate { it }
    }

    /**
     * Appends the value to this list and returns the same object. The type parameter keeps the
     * caller's concrete subtype, so properties are not widened to RemoteConfigValue<*>. Every
     * property initializer in this class calls it, so each declared entry is in the list once
     * construction finishes.
     */
    private fun <T : RemoteConfigValue<*>> addAndReturn(t: T): T {
        add(t)
        return t
    }
}
