/*
 * Carries the single isFullscreen flag of the picture-editing destination between a Bundle or
 * SavedStateHandle and a typed value. Both reading paths fall back to true when the key is absent,
 * which matches the constructor default, so an empty bundle and a no-argument constructor give the
 * same result.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class EditPictureFragmentArgs(
  public val isFullscreen: Boolean = true,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFullscreen", this.isFullscreen)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFullscreen", this.isFullscreen)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditPictureFragmentArgs {
      // Sets the loader the bundle uses if it has to unparcel its contents before the flag is
      // read.
      bundle.setClassLoader(EditPictureFragmentArgs::class.java.classLoader)
      val __isFullscreen : Boolean
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      return EditPictureFragmentArgs(__isFullscreen)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditPictureFragmentArgs {
      // Kept nullable so a stored null can be caught: a present key holding null throws, while a
      // missing key simply gives true.
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        // Nullable boolean argument with a non-null default value should not have a null value
        __isFullscreen = savedStateHandle.get<Boolean>("isFullscreen")
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      return EditPictureFragmentArgs(__isFullscreen)
    }
  }
}
