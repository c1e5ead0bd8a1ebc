/*
 * Carries the two navigation arguments of the measurement help screen and converts them to and
 * from an Android Bundle under the keys "cardType" and "gender". toBundle stores each value as
 * Parcelable or Serializable, depending on which interface its class implements. fromBundle reads
 * both values back and throws IllegalArgumentException when a key is missing or holds null. Both
 * directions use the same keys, so a bundle written by toBundle can be read back by fromBundle.
 */
package com.beltelio.presentation.features.profile.measurement.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType
import beltelio.rest.dto.common.Gender
import java.io.Serializable

data class MeasurementHelpFragmentArgs(
  val cardType: VitalMeasurementCardType,
  val gender: Gender
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable;
    // Java enums implement Serializable, so an enum type takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putParcelable("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putSerializable("cardType", this.cardType as Serializable)
    } else {
      // The check is on the class, not the value, so this branch is reached on every call or on
      // none.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MeasurementHelpFragmentArgs {
      // The class loader is set so that Parcelable values of app classes can be unmarshalled when
      // the bundle is read.
      bundle.setClassLoader(MeasurementHelpFragmentArgs::class.java.classLoader)
      val __cardType : VitalMeasurementCardType?
      if (bundle.containsKey("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          // bundle.get returns the stored object whether it was put as Parcelable or as
          // Serializable, so one nullable cast covers both branches.
          __cardType = bundle.get("cardType") as VitalMeasurementCardType?
          if (__cardType == null) {
            throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a key holding null are separate failures, and both throw
        // IllegalArgumentException.
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }
      val __gender : Gender?
      if (bundle.containsKey("gender")) {
        if (Parcelable::class.java.isAssignableFrom(Gender::class.java) ||
            Serializable::class.java.isAssignableFrom(Gender::class.java)) {
          __gender = bundle.get("gender") as Gender?
          if (__gender == null) {
            throw IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Gender::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
      }
      // Both locals are non-null here, because every other path threw, so they smart-cast to the
      // non-null constructor parameters.
      return MeasurementHelpFragmentArgs(__cardType, __gender)
    }
  }
}
