package com.beltelio.legacy

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Converts [Instant] to [LocalDate] with specified [TimeZone]
 */
fun Instant.toLocalDate(timeZone: TimeZone): LocalDate =
  this.toLocalDateTime(timeZone).date
