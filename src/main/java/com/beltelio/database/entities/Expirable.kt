/*
 * Lets a record judge its staleness from its update time in epoch seconds.
 */
package com.beltelio.database.entities

import kotlinx.datetime.Clock

interface Expirable {
    val updateTimeInEpochSeconds: Long
}

fun Expirable.isExpired(
    clock: Clock = Clock.System,
    lifetimeInSeconds: Int = 5 * 60
): Boolean {
    // Uses a strict greater-than, so with the default of 300 a record exactly 300 seconds old is
    // not expired.
    return clock.now().epochSeconds - updateTimeInEpochSeconds > lifetimeInSeconds
}
