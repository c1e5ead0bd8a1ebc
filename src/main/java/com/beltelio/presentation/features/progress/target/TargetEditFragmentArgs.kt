/*
 * Carries the one navigation argument of the target edit screen, isFullscreen, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "isFullscreen". Both readers fall back to
 * true when the key is missing, the same as the constructor default. A value written by toBundle
 * or toSavedStateHandle therefore reads back unchanged.
 */
package com.beltelio.presentation.features.progress.target

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TargetEditFragmentArgs(
    val isFullscreen: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFullscreen", this.isFullscreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TargetEditFragmentArgs {
            bundle.classLoader = TargetEditFragmentArgs::class.java.classLoader
            val __isFullscreen : Boolean
            // containsKey is checked first because getBoolean would return false for a missing
            // key, not the default of true.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            return TargetEditFragmentArgs(__isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TargetEditFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                // A key that is present but holds null is rejected rather than defaulted, because
                // the argument is a non-null Boolean.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            return TargetEditFragmentArgs(__isFullscreen)
        }
    }
}
