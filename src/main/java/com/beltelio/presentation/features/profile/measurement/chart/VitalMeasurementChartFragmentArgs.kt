/*
 * Carries the chart screen's single required navigation argument, cardType, to and from a Bundle
 * under the key "cardType". toBundle stores it with putParcelable or putSerializable, depending on
 * which interface VitalMeasurementCardType implements. fromBundle reads it back and throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType

import java.io.Serializable

data class VitalMeasurementChartFragmentArgs(
  val cardType: VitalMeasurementCardType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored as a Parcelable. A Kotlin
    // enum lands in the Serializable branch, since every enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putParcelable("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
      result.putSerializable("cardType", this.cardType as Serializable)
    } else {
      throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VitalMeasurementChartFragmentArgs {
      // The class loader is set before reading so that a Parcelable value can be unmarshalled with
      // this app's classes.
      bundle.classLoader = VitalMeasurementChartFragmentArgs::class.java.classLoader
      val __cardType : VitalMeasurementCardType?
      if (bundle.containsKey("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          __cardType = bundle.get("cardType") as VitalMeasurementCardType?
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cardType == null) {
          throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }
      return VitalMeasurementChartFragmentArgs(__cardType)
    }
  }
}
