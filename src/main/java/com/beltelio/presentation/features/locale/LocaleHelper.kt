package com.beltelio.presentation.features.locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * Builds contexts whose resources use a given locale; the activities and the application attach
 * through it, so strings follow the app language rather than only the system one.
 */
object LocaleHelper {
    fun onAttach(context: Context): Context = createContextWithLocale(context, Locale.getDefault())

    fun setLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        return createContextWithLocale(context, locale)
    }

    fun createContextWithLocale(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
