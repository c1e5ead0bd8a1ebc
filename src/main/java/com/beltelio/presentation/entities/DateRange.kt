/*
 * Mutable start and end pair, both Long values that default to zero.
 */
package com.beltelio.presentation.entities

data class DateRange(var startDate: Long = 0, var endDate: Long = 0)
