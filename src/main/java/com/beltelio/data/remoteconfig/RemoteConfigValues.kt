/*
 * Holds the full set of remote config settings as one immutable snapshot of switches, limits,
 * counters, text values and nested config objects. Because it is marked @Serializable,
 * kotlinx.serialization generates a serializer that builds it from decoded data in one step. No
 * property has a default, so every field must be present in the input or decoding fails. Changed
 * settings are made with the data class copy rather than by mutation.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.Serializable

/**
 * Contains values for remote config.
 */
@Serializable
data class RemoteConfigValues(
    val showNewsletterOptIn: Boolean,
    val newOnboardingFlow: Boolean,
    val newGoPremiumScreen: Boolean,
    val freeProgramRestartLimit: Long,
    val appReviewConfigModel: AppReviewsModel,
    val goPremiumMobileConfig: GoPremiumMobileConfig,
    val goPremiumTvConfig: GoPremiumTvConfig,
    val recommendationWorkoutsParameters: RecommendationWorkoutsMobileConfig,
    val workoutRowsTv: List<WorkoutRowsOrderConfigRecord>,
    val todayStatsOptional: String,
    val onboardingConfig: OnboardingConfig,
    val inAppReviewNumberOfWorkoutsTrigger: Int,
    val inAppReviewInTheLastNumberOfDays: Int,
    val inAppReviewDaysCooldown: Int,
    val showPromotionScreen: Boolean,
    val showAfterOnboarding: Boolean,
    val handleDismissAction: Boolean,
    val frequencyPromotionScreen: Int,
    val dismissalCounter: Int,
    val timeAfterDismissal: Int,
    val ignoreProductPromotions: Boolean,
    val freePopularWorkoutsLimit: Int,
    val goPremiumCTAFallback: String,
    val goPremiumCTANutrition: String,
    val goPremiumCTAProgramDetails: String,
    val goPremiumCTABanner: String,
    val goPremiumCTAGoPremiumScreen: String,
    val goPremiumCTAPromotionPopup: String,
    val featureFlags: FeatureFlagsConfig,
    val googleNativeSignIn: Boolean,
    val hasInfluencersInWorkoutsHome: Boolean,
    val homeVariant: String,
    val showTutorial: Boolean,
    val isInboxEnabled: Boolean,
    val inbox: Inbox,
    val hasFilterOnWorkoutsHome: Boolean,
    val hasFilterOnProgramsHome: Boolean,
    val showSearchOnHome: Boolean,
    val foodScannerAttempts: Int,
    val lockShoppingList: Boolean,
) {

    // Wraps the review list, so it decodes from a structure with a reviews field rather than from
    // a bare list.
    @Serializable
    data class AppReviewsModel(
        val reviews: List<AppReviewModel>,
    )

    // Each review entry keeps its date as plain text, so decoding neither parses nor checks it.
    @Serializable
    data class AppReviewModel(
        val title: String,
        val date: String,
        val comment: String,
    )
}
