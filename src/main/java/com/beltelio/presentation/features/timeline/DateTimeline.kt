/*
 * Pairs one calendar date with the timeline presentation for that day.
 */
package com.beltelio.presentation.features.timeline

import kotlinx.datetime.LocalDate

data class DateTimeline(
    val date: LocalDate,
    val timeline: TimelinePresentation
)
