/*
 * Hooks an activity forwards from its lifecycle so its locale is attached, tracked across pause
 * and resume, and switchable at runtime.
 */
package com.beltelio.presentation.features.locale

import android.app.Activity
import android.content.Context
import java.util.Locale

interface LocaleHelperActivityDelegate {
    fun attachBaseContext(newBase: Context): Context

    fun onCreate(activity: Activity)

    fun onResumed(activity: Activity)

    fun onPaused()

    fun setLocale(activity: Activity, newLocale: Locale)
}
