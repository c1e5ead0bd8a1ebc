/*
 * Holds the navigation argument for the fitness check result screen. It converts the argument to
 * and from a Bundle or a SavedStateHandle under the key "fitnessCheckResultView". Writing chooses
 * Parcelable or Serializable storage by checking at runtime which interface the value's type
 * implements. Reading accepts either form and falls back to FITNESS_CHECK when the key is absent.
 * If the key is present but holds null, both readers throw, so a missing key and a null value are
 * handled differently.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class ProfileFitnessCheckResultFragmentArgs(
    val fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. If the type implements neither, the Bundle stays empty and fromBundle would
        // then return the default.
        if (Parcelable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
            result.putParcelable(
                "fitnessCheckResultView",
                fitnessCheckResultView as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
            result.putSerializable(
                "fitnessCheckResultView",
                fitnessCheckResultView as Serializable
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
            // Uses the same type checks in the same order as toBundle, so both containers store
            // the value in the same form.
            result["fitnessCheckResultView"] = fitnessCheckResultView as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
            result["fitnessCheckResultView"] = fitnessCheckResultView as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFitnessCheckResultFragmentArgs {
            // The class loader is set before reading so that a stored Parcelable can be
            // unmarshalled with this class's loader.
            bundle.classLoader = ProfileFitnessCheckResultFragmentArgs::class.java.classLoader
            val __fitnessCheckResultView: FitnessCheckResultView
            if (bundle.containsKey("fitnessCheckResultView")) {
                // Either interface is enough for reading, because bundle.get returns the stored
                // object however it was put in.
                if (Parcelable::class.java.isAssignableFrom(FitnessCheckResultView::class.java) ||
                    Serializable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)
                ) {
                    // The cast to a nullable type turns only a stored null into null, which then
                    // throws here. A non-null value of another type fails the cast with
                    // ClassCastException instead.
                    @Suppress("UNCHECKED_CAST")
                    __fitnessCheckResultView = bundle.get("fitnessCheckResultView") as FitnessCheckResultView?
                        ?: throw IllegalArgumentException("Argument \"fitnessCheckResultView\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        FitnessCheckResultView::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key gives the same default as the constructor parameter.
                __fitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
            }
            return ProfileFitnessCheckResultFragmentArgs(__fitnessCheckResultView)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFitnessCheckResultFragmentArgs {
            // The variable is nullable because reading from a SavedStateHandle returns a nullable
            // value. The throw below lets the compiler treat it as non-null for the constructor.
            val __fitnessCheckResultView : FitnessCheckResultView?
            if (savedStateHandle.contains("fitnessCheckResultView")) {
                if (Parcelable::class.java.isAssignableFrom(FitnessCheckResultView::class.java) ||
                    Serializable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)
                ) {
                    __fitnessCheckResultView =
                        savedStateHandle["fitnessCheckResultView"]
                    if (__fitnessCheckResultView == null) {
                        throw IllegalArgumentException(
                            "Argument \"fitnessCheckResultView\" " +
                                "is marked as non-null but was passed a null value"
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        FitnessCheckResultView::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key falls back to the same default as fromBundle and the constructor.
                __fitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
            }
            return ProfileFitnessCheckResultFragmentArgs(__fitnessCheckResultView)
        }
    }
}
