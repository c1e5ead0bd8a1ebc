/*
 * Carries the reminder fragment's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "source" and "isFullscreen". Both readers default isFullscreen
 * to true when absent and throw IllegalArgumentException when the source key is missing. A present
 * source key holding null still yields a null source.
 */
package com.beltelio.presentation.features.reminder

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ReminderFragmentArgs(
  public val source: String?,
  public val isFullscreen: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFullscreen", this.isFullscreen)
    result.putString("source", this.source)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFullscreen", this.isFullscreen)
    result.set("source", this.source)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReminderFragmentArgs {
      // Set before reading so the bundle can load classes with this class's loader.
      bundle.setClassLoader(ReminderFragmentArgs::class.java.classLoader)
      val __isFullscreen : Boolean
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return ReminderFragmentArgs(__source, __isFullscreen)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ReminderFragmentArgs {
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle["isFullscreen"]
        // Only the key's presence is checked above, so an explicit null is caught here rather than
        // unboxed.
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      val __source : String?
      if (savedStateHandle.contains("source")) {
        // The key may hold null, which is accepted because source is nullable.
        __source = savedStateHandle["source"]
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return ReminderFragmentArgs(__source, __isFullscreen)
    }
  }
}
