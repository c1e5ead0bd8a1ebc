/*
 * Carries the two navigation arguments of the login-with-code screen: an optional code, and a
 * fullscreen flag that defaults to true. It converts them to and from a Bundle or a
 * SavedStateHandle under the keys "code" and "isFullscreen". The to-methods write both keys even
 * when code is null. The from-methods read each key only if it is present and otherwise fall back
 * to the constructor's defaults, so a round trip keeps both values.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginWithCodeFragmentArgs(
  val code: String? = null,
  val isFullscreen: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    result.putBoolean("isFullscreen", this.isFullscreen)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("code", this.code)
    result.set("isFullscreen", this.isFullscreen)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginWithCodeFragmentArgs {
      bundle.classLoader = LoginWithCodeFragmentArgs::class.java.classLoader
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
      } else {
        __code = null
      }
      val __isFullscreen : Boolean
      // The containsKey check keeps the default: for a bundle without "isFullscreen", getBoolean
      // would give false, while this branch gives true.
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      return LoginWithCodeFragmentArgs(__code, __isFullscreen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginWithCodeFragmentArgs {
      val __code : String?
      if (savedStateHandle.contains("code")) {
        __code = savedStateHandle["code"]
      } else {
        __code = null
      }
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle["isFullscreen"]
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      return LoginWithCodeFragmentArgs(__code, __isFullscreen)
    }
  }
}
