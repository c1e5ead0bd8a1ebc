/*
 * Holds the newsfeed screen's single isFullscreen navigation argument and converts it to and from
 * a Bundle or a SavedStateHandle, both under the key "isFullscreen". Reading from either source
 * falls back to true when the key is absent, which matches the constructor default. So a round
 * trip through toBundle and fromBundle, or through toSavedStateHandle and fromSavedStateHandle,
 * gives back an equal instance.
 */
package com.beltelio.presentation.features.newsfeed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsfeedFragmentArgs(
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
        fun fromBundle(bundle: Bundle): NewsfeedFragmentArgs {
            bundle.setClassLoader(NewsfeedFragmentArgs::class.java.classLoader)
            val __isFullscreen : Boolean
            // The key check is needed because getBoolean returns false for a missing key, which
            // would override the default of true.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            return NewsfeedFragmentArgs(__isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsfeedFragmentArgs {
            // The type is nullable because reading from a SavedStateHandle yields a nullable
            // value.
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                // A key that is present with a null value is rejected, while an absent key
                // silently becomes true.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            return NewsfeedFragmentArgs(__isFullscreen)
        }
    }
}
