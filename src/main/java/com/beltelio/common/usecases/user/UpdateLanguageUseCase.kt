/*
 * Declares a suspending call that takes a LanguageEnum value and updates the language with it.
 */
package com.beltelio.common.usecases.user

import com.beltelio.presentation.entities.LanguageEnum

interface UpdateLanguageUseCase {
    suspend operator fun invoke(languageEnum: LanguageEnum)
}
