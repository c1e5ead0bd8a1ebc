/*
 * Decides whether an Expirable record should be refetched, from a clock, a lifetime in seconds and
 * the connection state.
 */
package com.beltelio.data.common

import com.beltelio.database.entities.Expirable
import com.beltelio.database.entities.isExpired
import com.beltelio.presentation.common.network.hasAnyConnection
import kotlinx.datetime.Clock

fun Expirable.shouldFetch(
    clock: Clock = Clock.System,
    lifetimeInSeconds: Int = 300,
    hasAnyConnection: Boolean = hasAnyConnection()
): Boolean {
    // With no connection the answer is false, however old the record is.
    if (!hasAnyConnection) return false
    return isExpired(clock, lifetimeInSeconds)
}
