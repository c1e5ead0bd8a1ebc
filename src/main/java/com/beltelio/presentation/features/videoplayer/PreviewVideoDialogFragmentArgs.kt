/*
 * Holds the preview dialog's navigation arguments and converts them to and from a Bundle under the
 * keys videoUrl and isFullscreen. fromBundle requires a non-null videoUrl and throws
 * IllegalArgumentException when it is absent or null. A missing isFullscreen falls back to false,
 * the same as the constructor default.
 */
package com.beltelio.presentation.features.videoplayer

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewVideoDialogFragmentArgs(
    val videoUrl: String,
    val isFullscreen: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoUrl", this.videoUrl)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewVideoDialogFragmentArgs {
            // Sets the loader before any values are read from the bundle.
            bundle.setClassLoader(PreviewVideoDialogFragmentArgs::class.java.classLoader)
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                // A key that is present but holds null is rejected just like an absent key.
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val __isFullscreen : Boolean
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                // Keeps a bundle without this key equal to one built with the default value.
                __isFullscreen = false
            }
            return PreviewVideoDialogFragmentArgs(__videoUrl, __isFullscreen)
        }
    }
}
