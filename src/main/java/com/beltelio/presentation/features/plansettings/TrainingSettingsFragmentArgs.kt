/*
 * Carries the single string argument "position" for the training settings screen and converts it
 * to and from a Bundle or SavedStateHandle under that same key. Reading treats a missing key as an
 * empty string but rejects a key that is present with a null value.
 */
package com.beltelio.presentation.features.plansettings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TrainingSettingsFragmentArgs(
    val position: String = "",
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("position", this.position)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("position", this.position)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrainingSettingsFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = TrainingSettingsFragmentArgs::class.java.classLoader
            val __position : String?
            if (bundle.containsKey("position")) {
                __position = bundle.getString("position")
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The empty string matches the constructor default, so fromBundle(Bundle()) equals
                // TrainingSettingsFragmentArgs().
                __position = ""
            }
            return TrainingSettingsFragmentArgs(__position)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TrainingSettingsFragmentArgs {
            val __position : String?
            if (savedStateHandle.contains("position")) {
                // The rule is the same as in fromBundle: a presence check, then a null check, with
                // an empty-string fallback when the key is absent.
                __position = savedStateHandle.get("position")
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value")
                }
            } else {
                __position = ""
            }
            return TrainingSettingsFragmentArgs(__position)
        }
    }
}
