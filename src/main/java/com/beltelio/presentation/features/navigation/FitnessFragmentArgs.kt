/*
 * Holds the optional FitnessTab argument for FitnessFragment and converts it to and from a Bundle
 * or a SavedStateHandle under the key "fitnessTab". Writing checks at runtime whether FitnessTab
 * is Parcelable or Serializable, and tries Parcelable first. Reading needs one of the two and
 * throws otherwise. A missing key and a stored null both come back as a null tab.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import androidx.navigation.NavArgs

data class FitnessFragmentArgs(
  val fitnessTab: FitnessTab? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If FitnessTab is neither Parcelable nor Serializable, nothing is written, so the key is
    // absent and reading gives null.
    if (Parcelable::class.java.isAssignableFrom(FitnessTab::class.java)) {
      result.putParcelable("fitnessTab", this.fitnessTab as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FitnessTab::class.java)) {
      result.putSerializable("fitnessTab", this.fitnessTab as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FitnessTab::class.java)) {
      result.set("fitnessTab", this.fitnessTab as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FitnessTab::class.java)) {
      result.set("fitnessTab", this.fitnessTab as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FitnessFragmentArgs {
      // The class loader is set so the Bundle can rebuild app classes when the value is read.
      bundle.classLoader = FitnessFragmentArgs::class.java.classLoader
      val __fitnessTab : FitnessTab?
      if (bundle.containsKey("fitnessTab")) {
        if (Parcelable::class.java.isAssignableFrom(FitnessTab::class.java) ||
            Serializable::class.java.isAssignableFrom(FitnessTab::class.java)) {
          // A key that is present but holds null gives null through the nullable cast.
          __fitnessTab = bundle.get("fitnessTab") as FitnessTab?
        } else {
          throw UnsupportedOperationException(FitnessTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key gives null, which FitnessFragment turns into the first tab.
        __fitnessTab = null
      }
      return FitnessFragmentArgs(__fitnessTab)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FitnessFragmentArgs {
      val __fitnessTab : FitnessTab?
      if (savedStateHandle.contains("fitnessTab")) {
        if (Parcelable::class.java.isAssignableFrom(FitnessTab::class.java) ||
            Serializable::class.java.isAssignableFrom(FitnessTab::class.java)) {
          // The value is read back typed as FitnessTab?, so a stored null stays null.
          __fitnessTab = savedStateHandle.get<FitnessTab?>("fitnessTab")
        } else {
          throw UnsupportedOperationException(FitnessTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fitnessTab = null
      }
      return FitnessFragmentArgs(__fitnessTab)
    }
  }
}
