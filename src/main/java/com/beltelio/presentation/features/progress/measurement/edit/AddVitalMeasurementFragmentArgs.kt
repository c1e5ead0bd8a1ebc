/*
 * Carries the two navigation arguments of the add-vital-measurement screen, a card type and a flag
 * for redirecting to the chart. It converts them to and from a Bundle or a SavedStateHandle under
 * the keys "cardType" and "isRedirectToChart". The to-methods write both keys. The from-methods
 * read them back and throw IllegalArgumentException when either key is missing or the card type is
 * null. Each method checks by reflection whether VitalMeasurementCardType is Parcelable or
 * Serializable and throws UnsupportedOperationException if it is neither, so the key strings and
 * branch order must stay in step across all four methods.
 */
package com.beltelio.presentation.features.progress.measurement.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import java.io.Serializable

data class AddVitalMeasurementFragmentArgs(
    val cardType: VitalMeasurementCardType,
    val isRedirectToChart: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as a
        // Parcelable; the cast in each branch matches its check, so it cannot fail.
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.putSerializable("cardType", this.cardType as Serializable)
        } else {
            throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive boolean is written directly, so this key is always present in the result.
        result.putBoolean("isRedirectToChart", this.isRedirectToChart)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            // SavedStateHandle stores the object as given; the branch only decides which cast is
            // applied and whether the unsupported-type error is thrown.
            result.set("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
            result.set("cardType", this.cardType as Serializable)
        } else {
            throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("isRedirectToChart", this.isRedirectToChart)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddVitalMeasurementFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the card type
            // with the app's own classes rather than the framework's.
            bundle.classLoader = AddVitalMeasurementFragmentArgs::class.java.classLoader
            val __cardType: VitalMeasurementCardType?
            if (bundle.containsKey("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) || Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    // get returns the stored object untyped; the nullable cast lets a stored null
                    // through so the following check can reject it with a clear message.
                    __cardType = bundle.get("cardType") as VitalMeasurementCardType?
                    if (__cardType == null) {
                        throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            // getBoolean would return false for a missing key, so the containsKey test is what
            // turns an absent flag into an error instead of a silent false.
            return AddVitalMeasurementFragmentArgs(
                cardType = __cardType,
                isRedirectToChart = if (bundle.containsKey("isRedirectToChart")) bundle.getBoolean("isRedirectToChart") else throw IllegalArgumentException("Required argument \"isRedirectToChart\" is missing and does not have an android:defaultValue")
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddVitalMeasurementFragmentArgs {
            val __cardType: VitalMeasurementCardType?
            if (savedStateHandle.contains("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java) || Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    // Same checks as the Bundle path, but no class loader is needed because the
                    // handle keeps objects as they were set.
                    __cardType = savedStateHandle["cardType"] as VitalMeasurementCardType?
                    if (__cardType == null) {
                        throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            // Unlike the Bundle path, the handle returns a nullable Boolean, so a stored null for
            // the flag is caught by the elvis and rejected as well.
            return AddVitalMeasurementFragmentArgs(
                cardType = __cardType,
                isRedirectToChart = if (savedStateHandle.contains("isRedirectToChart")) savedStateHandle["isRedirectToChart"] ?: throw IllegalArgumentException("Argument \"isRedirectToChart\" of type boolean does not support null values") else throw IllegalArgumentException("Required argument \"isRedirectToChart\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
