package com.beltelio.legacy

import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Converts [Instant] to [LocalDate] with specified [TimeZone]
 */
fun Instant.toLocalDate(timeZone: TimeZone): LocalDate =
  this.toLocalDateTime(timeZone).date

/**
 * When a profile value stands: a vital's recorded time, or a calorie count's day, in epoch milliseconds.
 */
val Dto.vitalDataTime: Long
  get() = when (this) {
    is AbstractVitalV1Dto -> recordedTime
    is CalorieCountPerDayV1Dto -> date
    else -> throw IllegalArgumentException("${javaClass.simpleName} has no data time")
  }
