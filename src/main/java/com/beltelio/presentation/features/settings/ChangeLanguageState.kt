/*
 * The states of a language change for the UI: Idle before any request, Loading while it runs, then
 * LanguageChanged or Error.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.presentation.entities.LanguageEnum

sealed interface ChangeLanguageState {
    data object Idle : ChangeLanguageState
    data object Loading : ChangeLanguageState
    data class LanguageChanged(val language: LanguageEnum) : ChangeLanguageState
    data class Error(val cause: Throwable) : ChangeLanguageState
}
