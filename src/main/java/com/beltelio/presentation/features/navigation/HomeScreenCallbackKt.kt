/*
 * Records which home banner was opened by mapping its type to a HomeScreenTracking call; program
 * finished and started share one call, as do rest day and workout completed, and those shared
 * calls receive the type itself.
 */
@file:JvmName("HomeScreenCallbackKt")

package com.beltelio.presentation.features.navigation

import com.beltelio.presentation.features.home.HomeScreenTracking
import com.beltelio.presentation.features.home.HomeViewData

internal fun HomeScreenTracking.trackBannerEvent(
    banner: HomeViewData.Section.Banner
) {
    // Banner types outside these six cause no tracking call.
    when (banner.type) {
        HomeViewData.Section.BannerType.PROGRAM_FINISHED,
        HomeViewData.Section.BannerType.PROGRAM_STARTED -> {
            trackProgramBannerOpened(banner.type)
        }
        HomeViewData.Section.BannerType.NO_PROGRAMS -> {
            trackNoProgramsBannerOpened()
        }
        HomeViewData.Section.BannerType.PAUSED_PROGRAMS -> {
            trackProgramSettingsBannerOpen()
        }
        HomeViewData.Section.BannerType.REST_DAY,
        HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> {
            trackWorkoutBannerOpened(banner.type)
        }
        else -> Unit
    }
}
