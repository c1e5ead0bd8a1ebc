/*
 * Decides whether the inactivity screen should appear: it loads the instant it was last shown and,
 * when at least one whole day lies between that instant and now, stores the current time and moves
 * state from Idle to InactiveActivity.
 */
package com.beltelio.presentation.features.base

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.GetInactiveActivityShownDateUseCase
import com.beltelio.common.usecases.SetInactiveActivityShownDateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class BaseRowsViewModelImpl(
    private val getInactiveActivityShownDateUseCase: GetInactiveActivityShownDateUseCase,
    private val setInactiveActivityShownDateUseCase: SetInactiveActivityShownDateUseCase,
    private val clock: Clock = Clock.System
) : BaseRowsViewModel() {

    override val state = MutableStateFlow<BaseRowsScreenState>(BaseRowsScreenState.Idle)

    override fun checkShouldShowInactiveActivity() {
        viewModelScope.launch {
            val shouldShowInactivity =
                getInactiveActivityShownDateUseCase().shouldShowInactivity()
            if (shouldShowInactivity) {
                // The new time is stored before the state changes, so a second check ten hours
                // later finds zero whole days and leaves state alone.
                setInactiveActivityShownDateUseCase(clock.now())
                state.update { BaseRowsScreenState.InactiveActivity }
            }
        }
    }
}
