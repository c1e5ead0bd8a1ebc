/*
 * Converts the remote config values read in this package into the shared model type, imported
 * under the alias RemoteConfigModelValues because both classes are named RemoteConfigValues. The
 * public toModel on RemoteConfigValues is the entry point: it passes plain fields through and
 * hands each nested config to a private toModel overload, which may delegate further, as workout
 * rows do for their type and visibility enums. Only two conversions filter or normalize input:
 * onboarding screens whose id is not recognized are removed, and inbox items with an unrecognized
 * type become UNKNOWN. No state is kept between calls.
 */
package com.beltelio.data.remoteconfig

import com.beltelio.common.models.InboxItem
import com.beltelio.common.models.RemoteConfigValues as RemoteConfigModelValues
import kotlinx.datetime.Instant

/**
 * Flags, counters and strings are passed through unchanged, and nested objects go through the
 * overloads below. Each target parameter is named, so a field added to both classes still has to
 * be wired here by hand. workoutRowsTv is mapped row by row, keeping the incoming order, and an
 * empty list gives an empty list.
 */
fun RemoteConfigValues.toModel() = RemoteConfigModelValues(
    showNewsletterOptIn = showNewsletterOptIn,
    newOnboardingFlow = newOnboardingFlow,
    newGoPremiumScreen = newGoPremiumScreen,
    freeProgramRestartLimit = freeProgramRestartLimit,
    appReviewConfigModel = appReviewConfigModel.toModel(),
    goPremiumMobileConfig = goPremiumMobileConfig.toModel(),
    goPremiumTvConfig = goPremiumTvConfig.toModel(),
    recommendationWorkoutsParameters = recommendationWorkoutsParameters.toModel(),
    workoutRowsTv = workoutRowsTv.map { workoutsRow ->
        workoutsRow.toModel()
    },
    todayStatsOptional = todayStatsOptional,
    onboardingConfig = onboardingConfig.toModel(),
    inAppReviewNumberOfWorkoutsTrigger = inAppReviewNumberOfWorkoutsTrigger,
    inAppReviewInTheLastNumberOfDays = inAppReviewInTheLastNumberOfDays,
    inAppReviewDaysCooldown = inAppReviewDaysCooldown,
    showPromotionScreen = showPromotionScreen,
    showAfterOnboarding = showAfterOnboarding,
    handleDismissAction = handleDismissAction,
    frequencyPromotionScreen = frequencyPromotionScreen,
    dismissalCounter = dismissalCounter,
    timeAfterDismissal = timeAfterDismissal,
    ignoreProductPromotions = ignoreProductPromotions,
    freePopularWorkoutsLimit = freePopularWorkoutsLimit,
    goPremiumCTAFallback = goPremiumCTAFallback,
    goPremiumCTANutrition = goPremiumCTANutrition,
    goPremiumCTAProgramDetails = goPremiumCTAProgramDetails,
    goPremiumCTABanner = goPremiumCTABanner,
    goPremiumCTAGoPremiumScreen = goPremiumCTAGoPremiumScreen,
    goPremiumCTAPromotionPopup = goPremiumCTAPromotionPopup,
    featureFlags = featureFlags.toModel(),
    googleNativeSignIn = googleNativeSignIn,
    hasInfluencersInWorkoutsHome = hasInfluencersInWorkoutsHome,
    homeVariant = homeVariant,
    showTutorial = showTutorial,
    isInboxEnabled = isInboxEnabled,
    inbox = inbox.toModel(),
    hasFilterOnWorkoutsHome = hasFilterOnWorkoutsHome,
    hasFilterOnProgramsHome = hasFilterOnProgramsHome,
    showSearchOnHome = showSearchOnHome,
    foodScannerAttempts = foodScannerAttempts,
    lockShoppingList = lockShoppingList,
)

private fun FeatureFlagsConfig.toModel() = RemoteConfigModelValues.FeatureFlagsConfig(
    isGoogleFitEnabled = isGoogleFitEnabled,
    isGoogleFitEnabledOnlyForGrantedUsers = isGoogleFitEnabledOnlyForGrantedUsers,
)

/**
 * The order value is copied as given and rows are not sorted here. Sorting by order, if any,
 * happens wherever the model is used.
 */
private fun WorkoutRowsOrderConfigRecord.toModel() = RemoteConfigModelValues.WorkoutRowsOrderConfigRecord(
    type = type.toModel(),
    visibleTo = visibleTo.toModel(),
    hideIfNew = hideIfNew,
    title = title,
    order = order,
)

private fun GoPremiumMobileConfig.toModel() = RemoteConfigModelValues.GoPremiumMobileConfig(
    title = title,
    usps = usps,
    uspsTrial = uspsTrial,
    uspsDiscount = uspsDiscount,
)

private fun GoPremiumTvConfig.toModel() = RemoteConfigModelValues.GoPremiumTvConfig(
    title = title,
    subtitle = subtitle,
    usps = usps
)

/**
 * Each of the three recommendation slots goes through the Config overload below.
 */
private fun RecommendationWorkoutsMobileConfig.toModel() = RemoteConfigModelValues.RecommendationWorkoutsMobileConfig(
    todayRestDay = todayRestDay.toModel(),
    fitness = fitness.toModel(),
    trySomethingDifferent = trySomethingDifferent.toModel(),
)

/**
 * type is copied as is, not converted to an enum, so the model receives the same value the source
 * holds.
 */
private fun RecommendationWorkoutsMobileConfig.Config.toModel() = RemoteConfigModelValues.RecommendationWorkoutsMobileConfig.Config(
    type = type,
    shouldReRank = shouldReRank
)

/**
 * This when has no else branch. Adding a constant to the source enum therefore fails compilation
 * here until it is mapped.
 */
private fun WorkoutRowsOrderConfigVisibility.toModel() = when (this) {
    WorkoutRowsOrderConfigVisibility.ALL -> RemoteConfigModelValues.WorkoutRowsOrderConfigVisibility.ALL
    WorkoutRowsOrderConfigVisibility.FREEMIUM -> RemoteConfigModelValues.WorkoutRowsOrderConfigVisibility.FREEMIUM
    WorkoutRowsOrderConfigVisibility.PREMIUM -> RemoteConfigModelValues.WorkoutRowsOrderConfigVisibility.PREMIUM
}

/**
 * Constants map one to one by name, including UNKNOWN. With no else branch, a new source constant
 * must be added here before the code compiles.
 */
private fun WorkoutRowsOrderConfigType.toModel() = when (this) {
    WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL
    WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW
    WorkoutRowsOrderConfigType.WORKOUTS_NEW -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.WORKOUTS_NEW
    WorkoutRowsOrderConfigType.WORKOUTS_POPULAR -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.WORKOUTS_POPULAR
    WorkoutRowsOrderConfigType.FAVORITES -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.FAVORITES
    WorkoutRowsOrderConfigType.UNKNOWN -> RemoteConfigModelValues.WorkoutRowsOrderConfigType.UNKNOWN
}

/**
 * The review date is copied as is and not parsed, unlike the inbox createdAt below.
 */
private fun RemoteConfigValues.AppReviewsModel.toModel() = RemoteConfigModelValues.AppReviewsModel(
    reviews = reviews.map {
        RemoteConfigModelValues.AppReviewModel(
            title = it.title,
            date = it.date,
            comment = it.comment
        )
    }
)

/**
 * mapNotNull removes screens with unrecognized ids and keeps the others in their relative order.
 * For example, ids gender, quiz, goal give Gender then Goal, each with its own order and visible
 * values. An empty list gives an empty list.
 */
private fun OnboardingConfig.toModel() = RemoteConfigModelValues.OnboardingConfig(
    screens = screens.mapNotNull { screen ->
        screen.toModel()
    }
)

// Screens with an unknown id are dropped.
private fun OnboardingScreen.toModel(): RemoteConfigModelValues.OnboardingConfig.OnboardingScreen? = when (id) {
    "streaks" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Streaks(order, visible)
    "gender" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Gender(order, visible)
    "target" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Target(order, visible)
    "reminder" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Reminder(order, visible)
    "program" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Program(order, visible)
    "first_name" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.FirstName(order, visible)
    "goal" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Goal(order, visible)
    "level" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Level(order, visible)
    "trial" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Trial(order, visible)
    "newsletter" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.Newsletter(order, visible)
    "vital_data" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.VitalData(order, visible)
    "vital_consent" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.VitalConsent(order, visible)
    "last_name" -> RemoteConfigModelValues.OnboardingConfig.OnboardingScreen.LastName(order, visible)
    else -> null
}

/**
 * Returns a plain list of InboxItem rather than a wrapper model, so the inbox field of the model
 * holds this list directly. The nested button and content objects are flattened into buttonTitle,
 * buttonUrl and imageUrl.
 */
private fun Inbox.toModel(): List<InboxItem> {
    // The type strings must match exactly, case included, so a value such as "Program" becomes
    // UNKNOWN. Items with an unknown type are kept, not dropped, unlike onboarding screens.
    return items.map { item ->
        InboxItem(
            id = item.id,
            type = when (item.type) {
                "program" -> InboxItem.Type.PROGRAM
                "magazine" -> InboxItem.Type.MAGAZINE
                "shop" -> InboxItem.Type.SHOP
                else -> InboxItem.Type.UNKNOWN
            },
            title = item.title,
            description = item.description,
            buttonTitle = item.button.title,
            buttonUrl = item.button.link,
            imageUrl = item.content.image,
            new = item.new,
            // An unparseable timestamp yields null.
            createdAt = runCatching { Instant.parse(item.createdAt) }.getOrNull()
        )
    }
}
