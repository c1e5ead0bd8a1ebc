/*
 * Packs and unpacks the one required navigation argument, a VitalMeasurementCardType, for the
 * measurement chart screen. toBundle and toSavedStateHandle write the value under the key
 * "cardType". fromBundle and fromSavedStateHandle read it back from that same key, so the key
 * string must stay identical on both sides. Each method checks reflectively whether the declared
 * type is Parcelable or Serializable. A missing key, a null value or an unsupported type makes it
 * throw instead of returning args.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import java.io.Serializable

data class VitalMeasurementChartFragmentArgs(
    val cardType: VitalMeasurementCardType
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the runtime instance, and Parcelable wins
        // when both interfaces apply. An enum class takes the Serializable branch, because Java
        // enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.putSerializable("cardType", this.cardType as Serializable)
        } else {
            // Reached only when the type implements neither interface, so a Bundle can never
            // receive a value that it cannot store.
            throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.set("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.set("cardType", this.cardType as Serializable)
        } else {
            throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VitalMeasurementChartFragmentArgs {
            // Sets the class loader so that a Parcelable value of this app's own classes can be
            // unmarshalled while the Bundle is read.
            bundle.classLoader = VitalMeasurementChartFragmentArgs::class.java.classLoader
            val cardType: VitalMeasurementCardType?
            if (bundle.containsKey("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) || Serializable::class.java.isAssignableFrom(
                        VitalMeasurementCardType::class.java
                    )
                ) {
                    // A stored value of some other type makes this cast throw ClassCastException
                    // rather than yield null.
                    cardType = bundle["cardType"] as VitalMeasurementCardType?
                } else {
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, separate
                // from the missing-key case below.
                if (cardType == null) {
                    throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            return VitalMeasurementChartFragmentArgs(cardType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VitalMeasurementChartFragmentArgs {
            val cardType: VitalMeasurementCardType?
            if (savedStateHandle.contains("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) || Serializable::class.java.isAssignableFrom(
                        VitalMeasurementCardType::class.java
                    )
                ) {
                    // The handle's getter is generic, so the expected type is inferred from the
                    // declared variable and is not checked here.
                    cardType = savedStateHandle["cardType"]
                } else {
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (cardType == null) {
                    throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            return VitalMeasurementChartFragmentArgs(cardType)
        }
    }
}
