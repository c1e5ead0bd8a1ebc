/*
 * Sealed set of one-off settings events: a newsletter notice, a language change carrying the
 * chosen language, and a units change.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.presentation.entities.LanguageEnum

sealed interface AccountViewModelEvent {
    object ShowNewsletterNotification : AccountViewModelEvent
    data class LanguageChanged(val languageEnum: LanguageEnum) : AccountViewModelEvent
    object UnitsChanged : AccountViewModelEvent
}
