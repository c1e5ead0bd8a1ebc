/*
 * Application-level hooks that reapply the locale through LocaleHelper on base context attach and
 * configuration changes.
 */
package com.beltelio.presentation.features.locale

import android.content.Context

class LocaleHelperApplicationDelegate {
    fun attachBaseContext(base: Context) = LocaleHelper.onAttach(base)

    fun onConfigurationChanged(context: Context) {
        LocaleHelper.onAttach(context)
    }
}
