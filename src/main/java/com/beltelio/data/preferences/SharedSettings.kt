/*
 * Stores app-wide flags in a private SharedPreferences file: whether a login has happened, the
 * last recorded version string and the IS_WHATS_NEW_DISABLED flag. Each property reads with a
 * default, false or an empty string for the version, and each write goes through apply.
 */
package com.beltelio.data.preferences

import android.content.Context

class SharedSettings(context: Context) {

    companion object {
        private const val PREFS_FILE = "shared_settings"
        private const val HAS_LOGGED_IN_KEY = "has_logged_in_key"
        private const val PREVIOUS_VERSION_KEY = "version_key"
        private const val IS_WHATS_NEW_DISABLED = "IS_WHATS_NEW_DISABLED"
    }

    private val preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    var hasLoggedIn: Boolean
        get() {
            return preferences.getBoolean(HAS_LOGGED_IN_KEY, false)
        }
        set(hasLoggedIn) {
            val edit = preferences.edit()
            edit.putBoolean(HAS_LOGGED_IN_KEY, hasLoggedIn)
            edit.apply()
        }

    var previousVersion: String
        get() {
            // The elvis turns a null from getString into an empty string so the property stays
            // non-null.
            return preferences.getString(PREVIOUS_VERSION_KEY, "") ?: ""
        }
        set(previousVersion) {
            val edit = preferences.edit()
            edit.putString(PREVIOUS_VERSION_KEY, previousVersion)
            edit.apply()
        }

    var isWhatsNewDisabled: Boolean
        get() {
            return preferences.getBoolean(IS_WHATS_NEW_DISABLED, false)
        }
        set(isDisabled) {
            val edit = preferences.edit()
            edit.putBoolean(IS_WHATS_NEW_DISABLED, isDisabled)
            edit.apply()
        }

    /**
     * JvmName gives this method a distinct JVM name because the hasLoggedIn property setter
     * already takes setHasLoggedIn(Boolean); both write the same key.
     */
    @JvmName("storeHasLoggedIn")
    fun setHasLoggedIn(hasLoggedIn: Boolean) {
        val edit = preferences.edit()
        edit.putBoolean(HAS_LOGGED_IN_KEY, hasLoggedIn)
        edit.apply()
    }
}
