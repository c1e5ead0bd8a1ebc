/*
 * Converts the isFullscreen flag of the profile-editing destination to and from a Bundle or
 * SavedStateHandle. A missing key yields true on both read paths, the same value as the
 * constructor default, so omitting the argument and passing true behave alike.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class EditProfileFragmentArgs(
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
    public fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
      // Sets the loader the bundle uses if it must unparcel its contents before the lookup below.
      bundle.setClassLoader(EditProfileFragmentArgs::class.java.classLoader)
      val __isFullscreen : Boolean
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      return EditProfileFragmentArgs(__isFullscreen)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditProfileFragmentArgs {
      // Nullable so that a key present with a null value raises IllegalArgumentException instead
      // of defaulting; only an absent key becomes true.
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
      return EditProfileFragmentArgs(__isFullscreen)
    }
  }
}
