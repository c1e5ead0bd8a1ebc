/*
 * Carries the two required navigation arguments of the measurement help screen, the card type and
 * the gender. It converts them to and from a Bundle or a SavedStateHandle under the keys cardType
 * and gender. Each direction decides at run time whether a type is stored as Parcelable or
 * Serializable, trying Parcelable first, and throws UnsupportedOperationException if it is
 * neither. Reading checks presence and non-null for each key in turn, cardType before gender, so
 * the first problem found is the one reported.
 */
package com.beltelio.presentation.features.progress.measurement.help

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import beltelio.rest.dto.common.Gender
import java.io.Serializable
import androidx.navigation.NavArgs

data class MeasurementHelpFragmentArgs(
  val cardType: VitalMeasurementCardType,
  val gender: Gender
) : NavArgs {
  /**
   * Writes both fields into a new Bundle; the type checks use the declared classes, not the
   * runtime values, so every call takes the same branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putParcelable("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putSerializable("cardType", this.cardType as Serializable)
    } else {
      throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Gender::class.java)) {
      result.putParcelable("gender", this.gender as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Gender::class.java)) {
      result.putSerializable("gender", this.gender as Serializable)
    } else {
      throw UnsupportedOperationException(Gender::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branching as toBundle but stores the values in a SavedStateHandle, where
   * fromSavedStateHandle can read them back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.set("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.set("cardType", this.cardType as Serializable)
    } else {
      throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Gender::class.java)) {
      result.set("gender", this.gender as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Gender::class.java)) {
      result.set("gender", this.gender as Serializable)
    } else {
      throw UnsupportedOperationException(Gender::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Rebuilds the arguments from a Bundle and throws IllegalArgumentException when a key is
     * absent or holds null. For example, a bundle with cardType but no gender fails on the gender
     * check after cardType has been read.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeasurementHelpFragmentArgs {
      // Gives the bundle this class's loader so stored Parcelable or Serializable values of app
      // classes can be unmarshalled when read.
      bundle.setClassLoader(MeasurementHelpFragmentArgs::class.java.classLoader)
      val __cardType : VitalMeasurementCardType?
      if (bundle.containsKey("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          // An untyped get is followed by a nullable cast, so a stored value of another type would
          // fail here with a ClassCastException.
          __cardType = bundle.get("cardType") as VitalMeasurementCardType?
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey is true for a key explicitly stored as null, so null is rejected separately
        // from a missing key.
        if (__cardType == null) {
          throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }
      val __gender : Gender?
      if (bundle.containsKey("gender")) {
        if (Parcelable::class.java.isAssignableFrom(Gender::class.java) ||
            Serializable::class.java.isAssignableFrom(Gender::class.java)) {
          __gender = bundle.get("gender") as Gender?
        } else {
          throw UnsupportedOperationException(Gender::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__gender == null) {
          throw IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
      }
      // Both values are known to be non-null here, so the smart cast lets them pass to the
      // non-null constructor parameters.
      return MeasurementHelpFragmentArgs(__cardType, __gender)
    }

    /**
     * Applies the same checks as fromBundle but reads from a SavedStateHandle; contains and the
     * typed get replace containsKey and the cast, and no class loader is set.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeasurementHelpFragmentArgs {
      val __cardType : VitalMeasurementCardType?
      if (savedStateHandle.contains("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          __cardType = savedStateHandle.get<VitalMeasurementCardType?>("cardType")
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cardType == null) {
          throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }
      val __gender : Gender?
      if (savedStateHandle.contains("gender")) {
        if (Parcelable::class.java.isAssignableFrom(Gender::class.java) ||
            Serializable::class.java.isAssignableFrom(Gender::class.java)) {
          __gender = savedStateHandle.get<Gender?>("gender")
        } else {
          throw UnsupportedOperationException(Gender::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__gender == null) {
          throw IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
      }
      return MeasurementHelpFragmentArgs(__cardType, __gender)
    }
  }
}
