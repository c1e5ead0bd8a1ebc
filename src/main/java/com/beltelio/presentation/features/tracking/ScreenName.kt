/*
 * Constant screen names for the badge list, earned badge and badge detail screens.
 */
package com.beltelio.presentation.features.tracking

object ScreenName {
    const val BADGE_LIST = "badges"
    const val BADGE_EARNED = "badges_earned"
    const val BADGE_DETAIL = "badge_detail"
}
