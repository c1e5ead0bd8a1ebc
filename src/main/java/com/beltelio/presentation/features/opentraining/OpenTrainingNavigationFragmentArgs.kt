/*
 * Converts the single nullable planId navigation argument to and from its Bundle and
 * SavedStateHandle forms. Writing always stores the key, even when the value is null. Reading
 * requires the key and throws IllegalArgumentException when it is missing.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

data class OpenTrainingNavigationFragmentArgs(
    val planId: UUID?,
) : NavArgs {
    /**
     * UUID implements Serializable but not Parcelable, so the Serializable branch runs. A null
     * planId still writes the key with a null value, which fromBundle later reads back as null.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(UUID::class.java) -> {
                    putParcelable("planId", this@OpenTrainingNavigationFragmentArgs.planId as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(UUID::class.java) -> {
                    putSerializable("planId", this@OpenTrainingNavigationFragmentArgs.planId as Serializable?)
                }
                else -> throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Uses the same type choice as toBundle and stores the value as a SavedStateHandle entry under
     * the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(UUID::class.java) -> {
                    set("planId", this@OpenTrainingNavigationFragmentArgs.planId as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(UUID::class.java) -> {
                    set("planId", this@OpenTrainingNavigationFragmentArgs.planId as Serializable?)
                }
                else -> throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenTrainingNavigationFragmentArgs {
            // Sets the class loader so the serialized UUID can be resolved when the bundle is
            // unmarshalled.
            bundle.setClassLoader(OpenTrainingNavigationFragmentArgs::class.java.classLoader)
            // A key holding null is accepted and gives a null planId; only a missing key is an
            // error. The navigation fragment avoids this error by checking the value before it
            // uses navArgs.
            val __planId : UUID?
            if (bundle.containsKey("planId")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                        Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // The cast succeeds for null or a UUID; any other stored type throws
                    // ClassCastException.
                    __planId = bundle.get("planId") as UUID?
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingNavigationFragmentArgs(__planId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OpenTrainingNavigationFragmentArgs {
            val __planId : UUID?
            if (savedStateHandle.contains("planId")) {
                // Read argument from savedStateHandle.
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                        Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // Mirrors fromBundle: a present key with a null value gives a null planId.
                    __planId = savedStateHandle["planId"]
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingNavigationFragmentArgs(__planId)
        }
    }
}
