/*
 * Keeps a single OnboardingConfiguration as a JSON string in private SharedPreferences, using the
 * shared Jackson ObjectMapper to write and read it. Saving serializes the object and applies the
 * change asynchronously. Loading parses the stored string back, and clear wipes the whole
 * preferences file. Errors are logged rather than thrown.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import java.io.IOException

object OnboardingSettings {

    private const val PREFS_FILE = "onboarding_settings"
    private const val ONBOARDING_CONFIGURATION_KEY = "onboarding_configuration_key"

    /**
     * The preferences are opened the first time the object is used, so App.context must be set by
     * then.
     */
    private val preferences = App.context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    private fun saveObject(any: OnboardingConfiguration): SharedPreferences.Editor {
        val string = try {
            ObjectMapperHelper.instance.writeValueAsString(any)
        } catch (e: JsonProcessingException) {
            Logger.e(e, "Onboarding config saving failed")
            null
        }
        return preferences.edit().putString(ONBOARDING_CONFIGURATION_KEY, string)
    }

    private fun getObject(clazz: Class<OnboardingConfiguration>): OnboardingConfiguration? {
        val string = preferences.getString(ONBOARDING_CONFIGURATION_KEY, "")
        // A missing or empty value returns null without any parsing.
        return if (string.isNullOrEmpty()) {
            null
        } else {

            var result: OnboardingConfiguration? = null
            try {
                result = ObjectMapperHelper.instance.readValue(string, clazz)
            } catch (e: IOException) {
                Logger.e(e, "Onboarding config loading failed")
            }
            result
        }
    }

    fun clear() {
        preferences.edit {
            clear()
        }
    }

    fun getOnboardingConfiguration(): OnboardingConfiguration? =
        getObject(OnboardingConfiguration::class.java)

    fun setOnboardingConfiguration(configuration: OnboardingConfiguration) =
        saveObject(configuration).apply()
}
