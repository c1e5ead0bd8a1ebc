/*
 * Defines the events the reminder screen emits: SelectTime and SelectDays carry the newly chosen
 * value, with SelectTime accepting null, while the object events carry no data.
 */
package com.beltelio.presentation.features.reminder

import com.beltelio.compose.misc.Event

sealed interface ReminderScreenEvent : Event {

    data class SelectTime(val time: Pair<Int, Int>?) : ReminderScreenEvent

    data class SelectDays(val days: Days) : ReminderScreenEvent

    object CreateReminder : ReminderScreenEvent

    object DeleteReminder : ReminderScreenEvent

    object Close : ReminderScreenEvent

    object OpenNotificationsSettings : ReminderScreenEvent

    object OpenAlarmSettings : ReminderScreenEvent
}
