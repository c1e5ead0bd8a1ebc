/*
 * Lists the onboarding screens, each tied to a distinct navigation route string, and maps a route
 * back to its page so navigation code can find the screen being shown.
 */
package com.beltelio.presentation.features.onboardingV2.navigation

/**
 * Defines onboarding pages.
 *
 * @property route Each page is associated with a navigation route.
 */
enum class OnboardingPage(val route: String) {
    FIRST_NAME("first-name"),
    LAST_NAME("last-name"),
    GENDER("gender"),
    GOAL("goal"),
    LEVEL("level"),
    PROGRAM_CHOOSER("program-chooser"),
    PROGRAM_LIST("program-list"),
    TRIAL("trial"),
    VITAL_DATA("vital-data"),
    CONSENT("vital-consent"),
    NEWSLETTER("newsletter"),
    REMINDER("reminder"),
    STREAKS("streaks"),
    TARGET("target"),
    COMPLETION("completion");

    companion object {
        /**
         * Compares routes by exact match across all entries and returns null for any route that
         * isn't listed here.
         */
        fun fromString(route: String): OnboardingPage? {
            return values().firstOrNull { it.route == route }
        }
    }
}
