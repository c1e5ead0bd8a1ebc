/*
 * Holds the single navigation argument tabIndex, which defaults to 0, and converts it to and from
 * a Bundle or a SavedStateHandle under the key "tabIndex".
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NutritionFragmentArgs(
  val tabIndex: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("tabIndex", this.tabIndex)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tabIndex", this.tabIndex)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NutritionFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(NutritionFragmentArgs::class.java.classLoader)
      val __tabIndex : Int
      // A missing key falls back to 0, the same value as the constructor default.
      if (bundle.containsKey("tabIndex")) {
        __tabIndex = bundle.getInt("tabIndex")
      } else {
        __tabIndex = 0
      }
      return NutritionFragmentArgs(__tabIndex)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NutritionFragmentArgs {
      val __tabIndex : Int?
      if (savedStateHandle.contains("tabIndex")) {
        __tabIndex = savedStateHandle["tabIndex"]
        // If the key is present with a null value, this throws instead of defaulting; only an
        // absent key yields 0.
        if (__tabIndex == null) {
          throw IllegalArgumentException("Argument \"tabIndex\" of type integer does not support null values")
        }
      } else {
        __tabIndex = 0
      }
      return NutritionFragmentArgs(__tabIndex)
    }
  }
}
