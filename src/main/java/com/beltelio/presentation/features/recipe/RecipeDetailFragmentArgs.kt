/*
 * Navigation arguments for the recipe detail screen, stored under the keys "recipeId" and
 * "isFullscreen". They convert to and from a Bundle or a SavedStateHandle. A missing key falls
 * back to its default, 0 or true.
 */
package com.beltelio.presentation.features.recipe

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

data class RecipeDetailFragmentArgs(
  val recipeId: Long = 0,
  val isFullscreen: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("recipeId", this.recipeId)
    result.putBoolean("isFullscreen", this.isFullscreen)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recipeId", this.recipeId)
    result.set("isFullscreen", this.isFullscreen)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeDetailFragmentArgs {
      // The class loader is set on the bundle before any value is read.
      bundle.setClassLoader(RecipeDetailFragmentArgs::class.java.classLoader)
      val __recipeId : Long
      if (bundle.containsKey("recipeId")) {
        // getLong returns a primitive, so the Bundle path has no null case.
        __recipeId = bundle.getLong("recipeId")
      } else {
        __recipeId = 0
      }
      val __isFullscreen : Boolean
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      return RecipeDetailFragmentArgs(__recipeId, __isFullscreen)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecipeDetailFragmentArgs {
      val __recipeId : Long?
      if (savedStateHandle.contains("recipeId")) {
        __recipeId = savedStateHandle.get("recipeId")
        // A key that is present but holds null is rejected rather than replaced by the default.
        // For example, a handle with only "recipeId" mapped to 42 gives recipeId 42 and
        // isFullscreen true.
        if (__recipeId == null) {
          throw IllegalArgumentException("Argument \"recipeId\" of type long does not support null values")
        }
      } else {
        __recipeId = 0
      }
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle.get("isFullscreen")
        // Same rule as for recipeId: present but null throws.
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      return RecipeDetailFragmentArgs(__recipeId, __isFullscreen)
    }
  }
}
