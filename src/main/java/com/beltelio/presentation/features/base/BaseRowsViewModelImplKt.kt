package com.beltelio.presentation.features.base

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

// Compares this instant with the current system time in the given time zone
internal fun Instant.shouldShowInactivity(timeZone: TimeZone = TimeZone.currentSystemDefault()): Boolean {
    // True only for a positive result; zero counts as false.
    return daysUntil(Clock.System.now(), timeZone) > 0
}
