/*
 * Holds the two navigation arguments of the workout search screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "isFullscreen" and "query". When a key is absent,
 * the readers fall back to true and "", the same defaults as the constructor, so toBundle followed
 * by fromBundle returns an equal instance. A key that is present but holds null is rejected with
 * IllegalArgumentException rather than defaulted.
 */
package com.beltelio.presentation.features.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkoutSearchFragmentArgs(
  val isFullscreen: Boolean = true,
  val query: String = ""
) : NavArgs {
  @Suppress("CyclomaticComplexMethod")
  fun toBundle(): Bundle {
    // The key strings must match those read in fromBundle; renaming one side alone makes the
    // reader silently fall back to the defaults.
    val result = Bundle()
    result.putBoolean("isFullscreen", this.isFullscreen)
    result.putString("query", this.query)
    return result
  }

  @Suppress("CyclomaticComplexMethod")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFullscreen", this.isFullscreen)
    result.set("query", this.query)
    return result
  }

  companion object {
    @Suppress("UNUSED_PARAMETER", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkoutSearchFragmentArgs {
      // Sets the class loader before any value is read, so unparceling uses this class's loader.
      bundle.classLoader = WorkoutSearchFragmentArgs::class.java.classLoader
      val __isFullscreen : Boolean
      // containsKey separates an absent key from a stored false; getBoolean alone returns false
      // for a missing key, which would override the default of true.
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
        // Storing putString("query", null) ends up here and throws, while a bundle with no "query"
        // key yields "".
        if (__query == null) {
          throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
        }
      } else {
        __query = ""
      }
      return WorkoutSearchFragmentArgs(
          __isFullscreen,
          __query
      )
    }

    @Suppress("UNUSED_PARAMETER", "DEPRECATION")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkoutSearchFragmentArgs {
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle["isFullscreen"]
        // A stored null cannot become a Boolean, so it is rejected instead of being treated as
        // false.
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      val __query : String?
      if (savedStateHandle.contains("query")) {
        __query = savedStateHandle["query"]
        if (__query == null) {
          throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
        }
      } else {
        __query = ""
      }
      return WorkoutSearchFragmentArgs(
          __isFullscreen,
          __query
      )
    }
  }
}
