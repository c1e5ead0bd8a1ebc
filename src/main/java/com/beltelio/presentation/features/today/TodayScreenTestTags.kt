/*
 * Holds constant tag strings that name Today screen elements for UI tests.
 */
package com.beltelio.presentation.features.today

object TodayScreenTestTags {
    const val TodayBanner = "TodayBanner"
    const val TodayWorkoutsAndroidView = "TodayWorkoutsAndroidView"
}
