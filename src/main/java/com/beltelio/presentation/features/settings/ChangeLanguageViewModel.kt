/*
 * The ViewModel contract: callers request a language change and then watch its progress as
 * ChangeLanguageState values on a StateFlow.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.ViewModel

import com.beltelio.presentation.entities.LanguageEnum

import kotlinx.coroutines.flow.StateFlow

abstract class ChangeLanguageViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<ChangeLanguageState>
    abstract fun changeLanguage(language: LanguageEnum)
}
