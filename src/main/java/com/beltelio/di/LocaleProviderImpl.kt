package com.beltelio.di

import com.beltelio.common.provider.LocaleProvider
import com.beltelio.presentation.features.locale.LanguageHelper

/**
 * getLocale reads the helper on every call, so it always returns the current user language.
 */
class LocaleProviderImpl : LocaleProvider {
    override fun getLocale(): String = LanguageHelper.userLanguageOrDefault
}
