/*
 * Runs login by code for a screen: checkCode calls the use case on the injected dispatcher and
 * maps its result to a state on stateFlow, and codeTextChanged clears the incorrect-code mark once
 * the user edits.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.LoginWithCodeResult
import com.beltelio.domain.usecases.auth.LoginWithCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginWithCodeViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val loginWithCodeUseCase: LoginWithCodeUseCase,
) : LoginWithCodeViewModel() {

    override val stateFlow = MutableStateFlow<LoginWithCodeViewState>(LoginWithCodeViewState.EnterCode.Idle)

    private var checkCodeJob: Job? = null

    override fun checkCode(code: String) {
        // Each new code cancels the check still running for an earlier one, so checkCodeJob tracks
        // only the latest.
        checkCodeJob?.cancel()
        checkCodeJob = viewModelScope.launch(dispatcher) {
            // Loading is shown for the whole use-case call.
            stateFlow.value = LoginWithCodeViewState.Loading
            stateFlow.value = when (loginWithCodeUseCase(code)) {
                LoginWithCodeResult.SUCCESS -> LoginWithCodeViewState.Success
                LoginWithCodeResult.INCORRECT_CODE -> LoginWithCodeViewState.EnterCode.IncorrectCode
                LoginWithCodeResult.NETWORK_ERROR -> LoginWithCodeViewState.EnterCode.NetworkError
            }
        }
    }

    override fun codeTextChanged() {
        // Editing the code takes the incorrect-code mark away.
        if (stateFlow.value == LoginWithCodeViewState.EnterCode.IncorrectCode) {
            // Only IncorrectCode resets here; a NetworkError state stays while the user types.
            stateFlow.value = LoginWithCodeViewState.EnterCode.Idle
        }
    }
}
