/*
 * Navigation arguments that carry one required UserBenchmark under the key "userBenchmark".
 * toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back,
 * so all four must use the same key. A runtime reflection check decides whether the value is
 * stored as Parcelable or Serializable. If it is neither, every method throws
 * UnsupportedOperationException. Both readers throw IllegalArgumentException when the key is
 * absent or holds null.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.common.models.UserBenchmark
import java.io.Serializable

data class UserBenchmarksChartFragmentArgs(
  val userBenchmark: UserBenchmark
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
      result.putParcelable("userBenchmark", this.userBenchmark as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
      result.putSerializable("userBenchmark", this.userBenchmark as Serializable)
    } else {
      throw UnsupportedOperationException(UserBenchmark::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This mirrors toBundle with the same key and the same order of checks, so fromSavedStateHandle
   * can read back what is written here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
      result.set("userBenchmark", this.userBenchmark as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
      result.set("userBenchmark", this.userBenchmark as Serializable)
    } else {
      throw UnsupportedOperationException(UserBenchmark::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserBenchmarksChartFragmentArgs {
      // The bundle's class loader is set to this class's loader before reading, so the bundle can
      // rebuild the app's own Parcelable or Serializable classes rather than fail to find them.
      bundle.classLoader = UserBenchmarksChartFragmentArgs::class.java.classLoader
      val __userBenchmark : UserBenchmark?
      if (bundle.containsKey("userBenchmark")) {
        if (Parcelable::class.java.isAssignableFrom(UserBenchmark::class.java) ||
            Serializable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
          // Casting to the nullable type lets a stored null through to the null check below, while
          // a value of any other type fails here with a ClassCastException.
          __userBenchmark = bundle.get("userBenchmark") as UserBenchmark?
        } else {
          throw UnsupportedOperationException(UserBenchmark::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The argument is non-null, so an explicit null in the bundle is rejected just like a
        // missing key.
        if (__userBenchmark == null) {
          throw IllegalArgumentException("Argument \"userBenchmark\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without the key cannot produce these arguments.
        throw IllegalArgumentException("Required argument \"userBenchmark\" is missing and does not have an android:defaultValue")
      }
      return UserBenchmarksChartFragmentArgs(__userBenchmark)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserBenchmarksChartFragmentArgs {
      val __userBenchmark : UserBenchmark?
      if (savedStateHandle.contains("userBenchmark")) {
        if (Parcelable::class.java.isAssignableFrom(UserBenchmark::class.java) ||
            Serializable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
          // This reads the stored object back as the type it was saved with by toSavedStateHandle.
          __userBenchmark = savedStateHandle.get<UserBenchmark>("userBenchmark")
        } else {
          throw UnsupportedOperationException(UserBenchmark::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userBenchmark == null) {
          throw IllegalArgumentException("Argument \"userBenchmark\" is marked as non-null but was passed a null value")
        }
      } else {
        // As with fromBundle, a missing key is an error because no default exists.
        throw IllegalArgumentException("Required argument \"userBenchmark\" is missing and does not have an android:defaultValue")
      }
      return UserBenchmarksChartFragmentArgs(__userBenchmark)
    }
  }
}
