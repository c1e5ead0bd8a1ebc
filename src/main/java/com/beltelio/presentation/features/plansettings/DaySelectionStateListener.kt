/*
 * Callbacks that change or drop a program's selected weekdays, keyed by program id.
 */
package com.beltelio.presentation.features.plansettings

import java.time.DayOfWeek

interface DaySelectionStateListener {
    fun changeDays(programId: Long, daysOfWeek: List<DayOfWeek>)
    fun removeProgram(programId: Long)
}
