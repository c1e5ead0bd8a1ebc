/*
 * Reads the paywall flag from remote config once, when the view model is built, and publishes it
 * as a Result, passing through Loading first.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.viewModelScope

import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class AuthHostViewModelImpl(
    private val getRemoteValues: GetRemoteConfigValuesUseCase
) : AuthHostViewModel() {

    override val stateFlow = MutableStateFlow<AuthHostScreenState>(AuthHostScreenState.Idle)

    init {
        viewModelScope.launch {
            stateFlow.update { AuthHostScreenState.Loading }
            // Only the first emission is used, so later config changes never reach the state; if
            // this call throws, the state stays Loading.
            val paywallEnabled = getRemoteValues().first().paywallEnabled
            stateFlow.update { AuthHostScreenState.Result(paywallEnabled) }
        }
    }
}
