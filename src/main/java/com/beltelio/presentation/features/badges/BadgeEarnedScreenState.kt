/*
 * Three states of the badge-earned screen: loading, one earned badge, or none earned.
 */
package com.beltelio.presentation.features.badges

import com.beltelio.common.models.Badge

internal sealed class BadgeEarnedScreenState {
    object Loading : BadgeEarnedScreenState()
    data class BadgeEarned(val badge: Badge) : BadgeEarnedScreenState()
    object NoBadgesEarned : BadgeEarnedScreenState()
}
