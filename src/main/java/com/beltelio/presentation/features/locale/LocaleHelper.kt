package com.beltelio.presentation.features.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Builds the contexts that carry the app's language: the application and each activity attach
 * their base context through it, and a language change makes the new locale the default.
 */
object LocaleHelper {

    fun onAttach(context: Context): Context = createContextWithLocale(context, Locale.getDefault())

    fun setLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        return createContextWithLocale(context, locale)
    }

    fun createContextWithLocale(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
