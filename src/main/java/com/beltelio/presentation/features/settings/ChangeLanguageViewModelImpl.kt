/*
 * Runs the language update use case in viewModelScope and publishes its progress through a
 * StateFlow that starts at Idle. The state moves to Loading, then to either LanguageChanged or
 * Error.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.user.UpdateLanguageUseCase
import com.beltelio.presentation.entities.LanguageEnum

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeLanguageViewModelImpl(
    val updateLanguageUseCase: UpdateLanguageUseCase
) : ChangeLanguageViewModel() {

    override val stateFlow = MutableStateFlow<ChangeLanguageState>(ChangeLanguageState.Idle)

    override fun changeLanguage(language: LanguageEnum) {
        // Loading is set synchronously, before the coroutine is launched, so observers see it
        // straight away.
        stateFlow.update { ChangeLanguageState.Loading }

        viewModelScope.launch {
            val state: ChangeLanguageState = try {
                updateLanguageUseCase(language)
                ChangeLanguageState.LanguageChanged(language)
            } catch (e: Throwable) {
                ChangeLanguageState.Error(e)
            }
            // Overlapping calls each launch their own coroutine, so whichever finishes last sets
            // the final state.
            stateFlow.update { state }
        }
    }
}
