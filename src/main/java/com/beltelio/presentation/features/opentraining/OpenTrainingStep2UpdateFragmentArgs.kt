/*
 * Holds the plan id navigation argument and converts it to and from a Bundle or a SavedStateHandle
 * under the key "planId". Each conversion first checks whether UUID is Parcelable or Serializable
 * and stores or reads it that way. UUID is Serializable, so that branch is the one taken. The
 * reading factories reject a missing key or a null value with IllegalArgumentException, so any
 * instance they return holds a non-null id.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

data class OpenTrainingStep2UpdateFragmentArgs(
  val planId: UUID
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first and Serializable only if it fails; a type implementing neither
    // throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putParcelable("planId", this.planId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putSerializable("planId", this.planId as Serializable)
    } else {
      throw UnsupportedOperationException(UUID::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Writes the same key as toBundle, but into a new SavedStateHandle for code that reads arguments
   * from saved state.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("planId", this.planId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("planId", this.planId as Serializable)
    } else {
      throw UnsupportedOperationException(UUID::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OpenTrainingStep2UpdateFragmentArgs {
      // The bundle's class loader is set to this class's loader before reading, so the stored
      // value can be resolved when it is unparcelled.
      bundle.setClassLoader(OpenTrainingStep2UpdateFragmentArgs::class.java.classLoader)
      val __planId : UUID?
      if (bundle.containsKey("planId")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
            Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          // bundle.get is untyped, and the cast to UUID? throws ClassCastException if the key
          // holds a value of another type.
          __planId = bundle.get("planId") as UUID?
          if (__planId == null) {
            throw IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
      }
      return OpenTrainingStep2UpdateFragmentArgs(__planId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OpenTrainingStep2UpdateFragmentArgs {
      val __planId : UUID?
      if (savedStateHandle.contains("planId")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
            Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          // The generic get is typed by the declared UUID? of __planId.
          __planId = savedStateHandle["planId"]
          if (__planId == null) {
            throw IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
      }
      return OpenTrainingStep2UpdateFragmentArgs(__planId)
    }
  }
}
