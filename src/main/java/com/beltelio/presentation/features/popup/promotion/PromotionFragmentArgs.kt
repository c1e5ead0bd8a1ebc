/*
 * Holds the promotion popup's navigation arguments: a required promotion and an isFullscreen flag
 * that defaults to true. toBundle and toSavedStateHandle write both values under the keys
 * "promotion" and "isFullscreen", and fromBundle and fromSavedStateHandle read them back under the
 * same keys, so the keys must stay in step. On every call, reflection decides whether the
 * promotion is stored as Parcelable or Serializable; if it is neither, each method throws
 * UnsupportedOperationException. When reading, a missing or null promotion throws
 * IllegalArgumentException, and a missing flag becomes true.
 */
package com.beltelio.presentation.features.popup.promotion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PromotionFragmentArgs(
  val promotion: PromotionPresentation,
  val isFullscreen: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFullscreen", this.isFullscreen)
    // Parcelable is checked first, so a promotion type that implements both interfaces is always
    // stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
      result.putParcelable("promotion", this.promotion as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
      result.putSerializable("promotion", this.promotion as Serializable)
    } else {
      throw UnsupportedOperationException(PromotionPresentation::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFullscreen", this.isFullscreen)
    if (Parcelable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
      result.set("promotion", this.promotion as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
      result.set("promotion", this.promotion as Serializable)
    } else {
      throw UnsupportedOperationException(PromotionPresentation::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun hashCode(): Int {
    // Example: if the promotion hash is h and isFullscreen is true, the result is h*31 + 1231,
    // since the JVM hashes true as 1231 and false as 1237.
    return promotion.hashCode() * 31 + isFullscreen.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, not just an instance-of match.
    if (other == null || this::class != other::class) return false

    other as PromotionFragmentArgs

    if (promotion != other.promotion) return false
    if (isFullscreen != other.isFullscreen) return false

    return true
  }

  override fun toString(): String {
    return "PromotionFragmentArgs(" +
        "promotion=$promotion" +
        ", isFullscreen=$isFullscreen" +
        ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromotionFragmentArgs {
      // Sets the class loader so the bundle can unmarshal the promotion class when it is read.
      bundle.classLoader = PromotionFragmentArgs::class.java.classLoader
      val __isFullscreen : Boolean
      // The key check is needed because getBoolean returns false for a missing key, which would
      // override the default of true.
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      if (!bundle.containsKey("promotion")) {
        throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
      }
      val __promotion : PromotionPresentation?
      if (Parcelable::class.java.isAssignableFrom(PromotionPresentation::class.java) ||
          Serializable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
        // bundle.get returns an untyped value, so a value of another type under "promotion" fails
        // at this cast instead of being skipped.
        __promotion = bundle.get("promotion") as PromotionPresentation?
      } else {
        throw UnsupportedOperationException(PromotionPresentation::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (__promotion == null) {
        throw IllegalArgumentException("Argument \"promotion\" is marked as non-null but was passed a null value.")
      }
      return PromotionFragmentArgs(__promotion, __isFullscreen)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromotionFragmentArgs {
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        // A SavedStateHandle can hold an explicit null under a key, so contains() can be true
        // while the value is still null.
        __isFullscreen = savedStateHandle.get("isFullscreen")
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      if (!savedStateHandle.contains("promotion")) {
        throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
      }
      // The Parcelable/Serializable check here only guards the read; the value is taken as stored
      // either way.
      val __promotion : PromotionPresentation?
      if (Parcelable::class.java.isAssignableFrom(PromotionPresentation::class.java) ||
          Serializable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
        __promotion = savedStateHandle.get("promotion")
      } else {
        throw UnsupportedOperationException(PromotionPresentation::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but set to null is rejected here, separately from a missing key.
      if (__promotion == null) {
        throw IllegalArgumentException("Argument \"promotion\" is marked as non-null but was passed a null value")
      }
      return PromotionFragmentArgs(__promotion, __isFullscreen)
    }
  }
}
