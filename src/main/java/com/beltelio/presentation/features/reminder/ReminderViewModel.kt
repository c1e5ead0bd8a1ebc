/*
 * Declares the reminder screen view-model contract: stateFlow exposes ReminderScreenState, while
 * the abstract methods take load, time, day, create and delete requests.
 */
package com.beltelio.presentation.features.reminder

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class ReminderViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<ReminderScreenState>

    abstract fun load()

    abstract fun selectTime(time: Pair<Int, Int>)
    abstract fun selectDays(days: Days)

    abstract fun createReminder()
    abstract fun deleteReminder()
}
