/*
 * Holds the preview dialog's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "videoUrl" and "isFullscreen". Both readers require videoUrl and
 * throw IllegalArgumentException when it is absent or null. Both fall back to false when
 * isFullscreen is absent.
 */
package com.beltelio.presentation.features.videoplayer.legacy

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PreviewVideoDialogFragmentArgs(
  val videoUrl: String,
  val isFullscreen: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // These keys must match the string literals in fromBundle and fromSavedStateHandle, or a round
    // trip loses values or throws.
    __result.putString("videoUrl", this.videoUrl)
    __result.putBoolean("isFullscreen", this.isFullscreen)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    // The same keys are used as in the Bundle, so both containers hold identical entries.
    __result["videoUrl"] = this.videoUrl
    __result["isFullscreen"] = this.isFullscreen
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PreviewVideoDialogFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = PreviewVideoDialogFragmentArgs::class.java.classLoader
      val __videoUrl : String?
      if (bundle.containsKey("videoUrl")) {
        __videoUrl = bundle.getString("videoUrl")
        if (__videoUrl == null) {
          throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
      }
      val __isFullscreen : Boolean
      // getBoolean alone would already return false for a missing key. The explicit branch keeps
      // the default in one visible place, next to the constructor default.
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = false
      }
      // Example: a bundle holding only videoUrl yields isFullscreen = false, while a bundle
      // without videoUrl throws before reaching this line.
      return PreviewVideoDialogFragmentArgs(__videoUrl, __isFullscreen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PreviewVideoDialogFragmentArgs {
      val __videoUrl : String?
      if (savedStateHandle.contains("videoUrl")) {
        __videoUrl = savedStateHandle["videoUrl"]
        if (__videoUrl == null) {
          throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
      }
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle["isFullscreen"]
        // Unlike fromBundle, a stored null for isFullscreen is rejected here. A SavedStateHandle
        // can hold null under a key, whereas getBoolean on a Bundle cannot return null.
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = false
      }
      return PreviewVideoDialogFragmentArgs(__videoUrl, __isFullscreen)
    }
  }
}
