/*
 * Supplies a Clock frozen at epoch millisecond zero, so every now() call returns one instant.
 */
package com.beltelio.core.test

import kotlinx.datetime.Clock

private class StaticClock(private val instant: kotlinx.datetime.Instant) : Clock {
    override fun now(): kotlinx.datetime.Instant {
        return instant
    }
}

val Clock.Companion.Unix: Clock get() = StaticClock(kotlinx.datetime.Instant.fromEpochMilliseconds(0))
