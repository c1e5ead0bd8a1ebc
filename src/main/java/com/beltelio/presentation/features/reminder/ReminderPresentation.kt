/*
 * Holds a reminder's optional time as an Int pair, plus its days.
 */
package com.beltelio.presentation.features.reminder

data class ReminderPresentation(
    val time: Pair<Int, Int>?,
    val days: Days,
)
