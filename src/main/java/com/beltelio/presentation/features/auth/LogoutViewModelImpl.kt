/*
 * Starts the logout when the view model is created, publishing Processing and then Completed after
 * the use case returns. LogoutViewModel.logout waits for that Completed value.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.viewModelScope
import com.beltelio.domain.usecases.auth.LogoutUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("OPT_IN_USAGE")
class LogoutViewModelImpl constructor(
    private val logoutUseCase: LogoutUseCase
) : LogoutViewModel() {

    override val stateFlow: MutableStateFlow<LogoutScreenState> = MutableStateFlow(LogoutScreenState.Idle)

    init {
        viewModelScope.launch {
            stateFlow.value = LogoutScreenState.Processing
            logoutUseCase()
            stateFlow.value = LogoutScreenState.Completed
        }
    }
}
