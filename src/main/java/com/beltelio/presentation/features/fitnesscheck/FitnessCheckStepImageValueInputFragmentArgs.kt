/*
 * Holds one Boolean navigation argument, isFullscreen, and converts it to and from a Bundle and a
 * SavedStateHandle, both under the key "isFullscreen". When the key is missing, both read paths
 * fall back to true, the same value as the constructor default, so a caller that passes nothing
 * still gets a fullscreen destination.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FitnessCheckStepImageValueInputFragmentArgs(
    val isFullscreen: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFullscreen"] = this.isFullscreen
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FitnessCheckStepImageValueInputFragmentArgs {
            bundle.setClassLoader(FitnessCheckStepImageValueInputFragmentArgs::class.java.classLoader)
            // The containsKey check is needed because Bundle.getBoolean returns false for a
            // missing key, which would silently override the default of true.
            val __isFullscreen : Boolean = if (bundle.containsKey("isFullscreen")) {
                bundle.getBoolean("isFullscreen")
            } else {
                true
            }
            return FitnessCheckStepImageValueInputFragmentArgs(__isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FitnessCheckStepImageValueInputFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                // A key that is present but mapped to null is rejected with an exception, while a
                // key that is absent falls back to true.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            return FitnessCheckStepImageValueInputFragmentArgs(__isFullscreen)
        }
    }
}
