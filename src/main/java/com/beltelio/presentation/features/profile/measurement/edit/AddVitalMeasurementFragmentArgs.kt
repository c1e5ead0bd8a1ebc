/*
 * Carries the one required cardType navigation argument for the add-measurement screen and
 * converts it to and from a Bundle under the key "cardType". toBundle stores the value as
 * Parcelable or Serializable, depending on what VitalMeasurementCardType implements. fromBundle
 * reads it back and rejects a value that is missing or null, so both methods must use the same
 * key.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType

import java.io.Serializable

@Suppress("unused")
data class AddVitalMeasurementFragmentArgs(
  val cardType: VitalMeasurementCardType
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __outBundle__ = Bundle()
    // The check looks at the class at run time, not at the value. The first matching interface
    // wins, so a type that implements both is always stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      @Suppress("UNCHECKED_CAST")
      __outBundle__.putParcelable("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      __outBundle__.putSerializable("cardType", this.cardType as Serializable)
    } else {
      throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __outBundle__
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddVitalMeasurementFragmentArgs {
      // Setting the class loader lets bundle.get unmarshal app-defined Parcelable classes held in
      // the bundle.
      bundle.classLoader = AddVitalMeasurementFragmentArgs::class.java.classLoader
      val __cardType__ : VitalMeasurementCardType?
      if (bundle.containsKey("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          // The cast accepts null, so a key that is present but holds null reaches the explicit
          // null check below instead of failing in the cast.
          __cardType__ = bundle.get("cardType") as VitalMeasurementCardType?
          if (__cardType__ == null) {
            throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // There is no default value, so opening the destination without cardType fails here rather
        // than producing args.
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }
      return AddVitalMeasurementFragmentArgs(__cardType__)
    }
  }
}
