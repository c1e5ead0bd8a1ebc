/*
 * Decides whether a workout-rows config record applies to a user. Its visibility must match the
 * user's premium status, and records flagged hideIfNew are kept from new users.
 */
package com.beltelio.data.common

import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.models.User

fun RemoteConfigValues.WorkoutRowsOrderConfigRecord.isAvailableFor(user: User): Boolean {
    val isPremium = user.isPremium
    return when (visibleTo) {
        RemoteConfigValues.WorkoutRowsOrderConfigVisibility.ALL -> true
        RemoteConfigValues.WorkoutRowsOrderConfigVisibility.PREMIUM -> isPremium
        RemoteConfigValues.WorkoutRowsOrderConfigVisibility.FREEMIUM -> !isPremium
    } && !(hideIfNew && user.isNew)
}
