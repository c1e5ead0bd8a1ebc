/*
 * Holds the replace option's state: null workoutDays lets the fragment derive days, and replace is
 * hidden by default.
 */
package com.beltelio.presentation.features.program.start

import java.time.DayOfWeek

data class MultipleProgramWarningState(
    val workoutDays: List<DayOfWeek>? = null,
    val isReplaceable: Boolean = false
)
