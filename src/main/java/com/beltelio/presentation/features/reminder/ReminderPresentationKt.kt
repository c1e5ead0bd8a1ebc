/*
 * Formats an Int pair as zero-padded "first:second" text, so (7, 5) gives "07:05".
 */
@file:JvmName("ReminderPresentationKt")

package com.beltelio.presentation.features.reminder

fun Pair<Int, Int>.asString(): String {
    val hours = String.format("%02d", this.first)
    val minutes = String.format("%02d", this.second)
    return "$hours:$minutes"
}
