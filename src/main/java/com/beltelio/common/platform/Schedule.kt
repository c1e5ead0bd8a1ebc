/*
 * Immutable value describing one scheduled alarm: an id, a Long alarm value and the
 * BroadcastReceiver class it targets.
 */
package com.beltelio.common.platform

import android.content.BroadcastReceiver

data class Schedule(
    val id: Int,
    val alarm: Long,
    val clazz: Class<out BroadcastReceiver>
)
