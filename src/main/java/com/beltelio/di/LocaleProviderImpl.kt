package com.beltelio.di

import com.beltelio.common.provider.LocaleProvider
import com.beltelio.presentation.features.locale.LanguageHelper

/**
 * locale reads the helper on every read, so it always returns the current user language.
 */
class LocaleProviderImpl : LocaleProvider {
    override val locale: String
        get() = LanguageHelper.getUserLanguageOrDefault()
}
