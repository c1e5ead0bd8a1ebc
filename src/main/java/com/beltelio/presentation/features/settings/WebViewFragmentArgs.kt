/*
 * Carries the WebView screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys urlResId and isFullscreen. urlResId is required, and both
 * readers throw IllegalArgumentException when its key is absent. isFullscreen falls back to true
 * when missing. Each writer and reader pair uses the same key strings, so a round trip yields an
 * equal object.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val urlResId: Int,
    val isFullscreen: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("urlResId", this.urlResId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["urlResId"] = this.urlResId
        result["isFullscreen"] = this.isFullscreen
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val __urlResId : Int
            if (bundle.containsKey("urlResId")) {
                // If the key holds a value of another type, Bundle.getInt yields 0 instead of
                // failing.
                __urlResId = bundle.getInt("urlResId")
            } else {
                throw IllegalArgumentException("Required argument \"urlResId\" is missing and does not have an android:defaultValue")
            }
            val __isFullscreen : Boolean
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            return WebViewFragmentArgs(__urlResId, __isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WebViewFragmentArgs {
            // The type is nullable because a SavedStateHandle read returns null for a stored null;
            // the check below turns that into an error rather than a crash at construction.
            val __urlResId : Int?
            if (savedStateHandle.contains("urlResId")) {
                __urlResId = savedStateHandle["urlResId"]
                if (__urlResId == null) {
                    throw IllegalArgumentException("Argument \"urlResId\"" +
                            " of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"urlResId\" is missing and does not have an android:defaultValue")
            }
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle["isFullscreen"]
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\"" +
                            " of type boolean does not support null values")
                }
            } else {
                // A missing isFullscreen becomes true, matching the constructor default.
                __isFullscreen = true
            }
            return WebViewFragmentArgs(__urlResId, __isFullscreen)
        }
    }
}
