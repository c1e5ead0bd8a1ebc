/*
 * Tracks the locale an activity was built with and recreates the activity when the process default
 * locale changed while it was paused. onCreate records the locale and sets the default, onPaused
 * snapshots the default, and onResumed compares against it. setLocale applies a new locale
 * app-wide and recreates at once.
 */
package com.beltelio.presentation.features.locale

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.App
import java.util.Locale

class LocaleHelperActivityDelegateImpl : LocaleHelperActivityDelegate {
    /**
     * Must be set by onCreate, onPaused or setLocale before onResumed reads it, or lateinit access
     * throws.
     */
    private lateinit var locale: Locale

    override fun attachBaseContext(newBase: Context) = LocaleHelper.onAttach(newBase)

    override fun onCreate(activity: Activity) {
        locale = activity.resources.configuration.locales[0]
        Locale.setDefault(locale)
    }

    override fun onResumed(activity: Activity) {
        when {
            locale == Locale.getDefault() -> {
                // language is not changed, no action needed
            }
            else -> {
                // language changed, need to recreate (restart) activity
                activity.recreate()
            }
        }
    }

    override fun onPaused() {
        locale = Locale.getDefault()
    }

    override fun setLocale(activity: Activity, newLocale: Locale) {
        App.updateLocaleContext(LocaleHelper.setLocale(activity, newLocale))
        // Stored before recreate so the tracked value already matches the new locale.
        locale = newLocale
        Glide.get(activity).clearMemory()
        activity.recreate()
    }
}
