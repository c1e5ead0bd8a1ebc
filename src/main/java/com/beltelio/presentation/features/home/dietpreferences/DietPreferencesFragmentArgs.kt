/*
 * Holds the navigation arguments for the diet preferences screen, which are a single isFullscreen
 * flag that defaults to true. The flag is written to and read back from either a Bundle or a
 * SavedStateHandle under the key "isFullscreen". Both readers fall back to true when the key is
 * absent.
 */
package com.beltelio.presentation.features.home.dietpreferences

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DietPreferencesFragmentArgs(
    val isFullscreen: Boolean = true
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFullscreen", this.isFullscreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietPreferencesFragmentArgs {
            // Sets the class loader before any read, so values in the bundle unmarshal with this
            // class's loader.
            bundle.classLoader = DietPreferencesFragmentArgs::class.java.classLoader
            val __isFullscreen : Boolean
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                // A missing key gives true, the same as the constructor default, whereas
                // getBoolean alone would return false.
                __isFullscreen = true
            }
            return DietPreferencesFragmentArgs(
                isFullscreen = __isFullscreen
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DietPreferencesFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                // A key that is present but mapped to null is rejected instead of defaulted,
                // because the field is a non-null Boolean.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            return DietPreferencesFragmentArgs(
                isFullscreen = __isFullscreen
            )
        }
    }
}
