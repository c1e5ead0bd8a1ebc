/*
 * Holds the single isFullscreen navigation argument, which defaults to true, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "isFullscreen". Both readers fall back to
 * true when the key is missing, so the value survives a round trip through either form.
 */
package com.beltelio.presentation.features.recommendation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkoutRecommendationFragmentArgs(
    val isFullscreen: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    /**
     * The value is stored as a Boolean under the same key that fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFullscreen"] = this.isFullscreen
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutRecommendationFragmentArgs {
            bundle.classLoader = WorkoutRecommendationFragmentArgs::class.java.classLoader
            val __isFullscreen : Boolean
            // A missing key gives true, the same default as the constructor, so an empty Bundle
            // yields isFullscreen = true.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            return WorkoutRecommendationFragmentArgs(__isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WorkoutRecommendationFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                // A key that is present but holds null is rejected here, whereas a missing key
                // falls back to true.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            return WorkoutRecommendationFragmentArgs(__isFullscreen)
        }
    }
}
