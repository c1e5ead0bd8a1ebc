/*
 * Holds one immutable snapshot of remotely configured settings, with nested types that group
 * related values such as premium screens, onboarding screens, recommendations and workout rows.
 * Nothing here reads or validates values. All properties are read-only, so changing a setting
 * means building a new instance, usually through the generated copy().
 */
package com.beltelio.common.models

/**
 * Every property except paywallEnabled has no default and must be passed in. Generated equality
 * compares all properties, including the nested objects and lists.
 */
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
    val inbox: List<InboxItem>,
    val hasFilterOnWorkoutsHome: Boolean,
    val hasFilterOnProgramsHome: Boolean,
    val showSearchOnHome: Boolean,
    val foodScannerAttempts: Int,
    val lockShoppingList: Boolean,
    // The auth host's paywall flag (AuthHostViewModelImpl); no remote-config key sets it.
    val paywallEnabled: Boolean = false,
) {
    // Three separate usps lists are kept side by side, and nothing in this type chooses between
    // them.
    data class GoPremiumMobileConfig(
        val title: String,
        val usps: List<String>,
        val uspsTrial: List<String>,
        val uspsDiscount: List<String>,
    )

    data class GoPremiumTvConfig(
        val title: String,
        val subtitle: String,
        val usps: List<String>,
    )

    // The date is a plain String, so no format is parsed or enforced here.
    data class AppReviewsModel(
        val reviews: List<AppReviewModel>,
    )

    data class AppReviewModel(
        val title: String,
        val date: String,
        val comment: String,
    )

    // The two flags are independent booleans, and no rule here ties one to the other.
    data class FeatureFlagsConfig(
        val isGoogleFitEnabled: Boolean,
        val isGoogleFitEnabledOnlyForGrantedUsers: Boolean
    )

    data class RecommendationWorkoutsMobileConfig(
        val todayRestDay: Config,
        val fitness: Config,
        val trySomethingDifferent: Config
    ) {
        /**
         * The type is a free String rather than an enum, so any text is accepted.
         */
        data class Config(
            val type: String,
            val shouldReRank: Boolean,
        )
    }

    data class OnboardingConfig(
        val screens: List<OnboardingScreen>
    ) {
        /**
         * Each subclass keeps its state only in the base order and visible fields. The subclasses
         * are plain classes, not data classes, so they compare by identity. For example, two
         * separate Goal(1, true) objects are unequal, which also makes two otherwise identical
         * OnboardingConfig values unequal.
         */
        sealed class OnboardingScreen(val order: Int, val visible: Boolean) {
            class Goal(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Streaks(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Target(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Level(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Program(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class VitalData(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class VitalConsent(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Reminder(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Trial(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Gender(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class FirstName(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class LastName(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
            class Newsletter(order: Int, visible: Boolean) : OnboardingScreen(order, visible)
        }
    }

    // UNKNOWN is an ordinary member beside the concrete row kinds, so a record can carry it like
    // any other type.
    enum class WorkoutRowsOrderConfigType {
        RECOMMENDATIONS_PERSONAL,
        RECOMMENDATIONS_TRY_NEW,
        WORKOUTS_NEW,
        WORKOUTS_POPULAR,
        FAVORITES,
        UNKNOWN,
    }

    // These three values are declared here, but the rule for matching them to a user lives outside
    // this type.
    enum class WorkoutRowsOrderConfigVisibility {
        ALL,
        FREEMIUM,
        PREMIUM
    }

    // The title may be null. Nothing here sorts rows by order or rejects duplicate order values.
    data class WorkoutRowsOrderConfigRecord(
        val type: WorkoutRowsOrderConfigType,
        val visibleTo: WorkoutRowsOrderConfigVisibility,
        val hideIfNew: Boolean,
        val title: String?,
        val order: Int,
    )
}
