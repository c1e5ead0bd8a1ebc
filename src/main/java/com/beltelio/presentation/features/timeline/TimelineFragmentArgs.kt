/*
 * Holds the timeline fragment's single navigation flag and converts it to and from a Bundle and a
 * SavedStateHandle, both under the key "toCompletedTab". Reading from either source falls back to
 * false when the key is absent.
 */
package com.beltelio.presentation.features.timeline

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TimelineFragmentArgs(
  public val toCompletedTab: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("toCompletedTab", this.toCompletedTab)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["toCompletedTab"] = this.toCompletedTab
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TimelineFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(TimelineFragmentArgs::class.java.classLoader)
      val __toCompletedTab : Boolean
      // An absent key yields false, the same as the constructor default.
      if (bundle.containsKey("toCompletedTab")) {
        __toCompletedTab = bundle.getBoolean("toCompletedTab")
      } else {
        __toCompletedTab = false
      }
      return TimelineFragmentArgs(__toCompletedTab)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimelineFragmentArgs {
      val __toCompletedTab : Boolean?
      if (savedStateHandle.contains("toCompletedTab")) {
        __toCompletedTab = savedStateHandle["toCompletedTab"]
        // A key that is present but holds null is rejected with an exception, not defaulted,
        // unlike an absent key.
        if (__toCompletedTab == null) {
          throw IllegalArgumentException("Argument \"toCompletedTab\" of type boolean does not support null values")
        }
      } else {
        __toCompletedTab = false
      }
      return TimelineFragmentArgs(__toCompletedTab)
    }
  }
}
