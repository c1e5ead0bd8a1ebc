/*
 * A view model for a reminder editor: it reads the stored reminder, keeps an editable copy that
 * the day and time selectors change, and saves or clears the reminder through use cases. After
 * load passes the notification and alarm checks, it combines the saved reminder, the edited copy
 * and a confirmation flag into the screen state. Until load is called, stateFlow stays Idle,
 * though edits still change the copy.
 */
package com.beltelio.presentation.features.reminder

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.reminder.GetReminderUseCase
import com.beltelio.common.usecases.reminder.SetReminderUseCase
import com.beltelio.common.usecases.reminder.SetShouldShowReminderPromptUseCase
import com.beltelio.common.usecases.system.GetAlarmsStateUseCase
import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.common.usecases.system.GetReminderNotificationStateUseCase
import com.beltelio.common.utils.isSundayFirst
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class ReminderViewModelImpl(
    private val getLocale: GetLocaleUseCase,
    private val getReminder: GetReminderUseCase,
    private val setReminder: SetReminderUseCase,
    private val getAlarmsState: GetAlarmsStateUseCase,
    private val getNotificationState: GetReminderNotificationStateUseCase,
    private val setShouldShowReminderPrompt: SetShouldShowReminderPromptUseCase,
) : ReminderViewModel() {

    private var job: Job? = null

    override val stateFlow = MutableStateFlow<ReminderScreenState>(ReminderScreenState.Idle)

    /**
     * Each collector of saved runs getReminder's flow separately, and the locale is read again for
     * every emitted reminder.
     */
    private val saved = getReminder().map { it?.toPresentation(getLocale()) }

    private val local = MutableStateFlow(emptyReminder)

    private val confirm = MutableStateFlow(false)

    init {
        // Mirror the saved reminder into the editable local state.
        viewModelScope.launch {
            // A null saved reminder resets the copy to emptyReminder, and each new saved value
            // overwrites any unsaved edits.
            saved.map { it ?: emptyReminder }.collect(local::emit)
        }
        viewModelScope.launch {
            setShouldShowReminderPrompt(false)
        }
    }

    /**
     * The time needs a non-negative hour and minute, and the days must differ from Days(0), which
     * is what emptyReminder starts with.
     */
    private fun ReminderPresentation.validate() =
        time != null && time.first >= 0 && time.second >= 0 && days != Days(0)

    override fun createReminder() {
        viewModelScope.launch {
            runCatching {
                setReminder(local.value.toModel(getLocale()))
                // This is set only after setReminder returns without throwing, and nothing here
                // sets it back to false.
                confirm.value = true
            }
                .onFailure { stateFlow.value = ReminderScreenState.Error }
        }
    }

    override fun deleteReminder() {
        viewModelScope.launch {
            runCatching { setReminder(null) }
                .onFailure { stateFlow.value = ReminderScreenState.Error }
        }
    }

    override fun load() {
        // Cancelling first keeps repeated load calls from leaving two collectors that both write
        // to stateFlow.
        job?.cancel()
        job = viewModelScope.launch {
            stateFlow.value = ReminderScreenState.Loading

            // Notifications are checked before alarms, so when both are off the reason is
            // NOTIFICATION.
            if (!getNotificationState()) {
                stateFlow.value = ReminderScreenState.Disabled(ReminderScreenState.Disabled.Reason.NOTIFICATION)
                return@launch
            }

            if (!getAlarmsState()) {
                stateFlow.value = ReminderScreenState.Disabled(ReminderScreenState.Disabled.Reason.ALARM)
                return@launch
            }

            val resultFlow = combine(saved, local, confirm) { saved, local, confirm ->
                val hasSaved = saved != null
                // For example, with saved 8:30 on Monday and an identical copy, hasChanged is
                // false; a copy with a null time is also false.
                val hasChanged = saved != local && local.validate()
                val isSundayFirst = isSundayFirst(getLocale())

                ReminderScreenState.Result(local, hasChanged, hasSaved, confirm, isSundayFirst)
            }

            resultFlow.collectLatest(stateFlow::emit)
        }
    }

    override fun selectDays(days: Days) = local.update { it.copy(days = days) }

    override fun selectTime(time: Pair<Int, Int>) = local.update { it.copy(time = time) }

    companion object {
        private val emptyReminder = ReminderPresentation(null, Days(0))
    }
}
