/*
 * Holds the single nullable planId argument for step 1 and moves it in and out of a Bundle or a
 * SavedStateHandle. Every path checks at runtime whether UUID is Parcelable or Serializable.
 * java.util.UUID is Serializable but not Parcelable, so the Serializable branch is the one taken
 * and the exception branches never run. Reading requires the "planId" key to be present, but its
 * value may be null.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

data class OpenTrainingStep1FragmentArgs(
    val planId: UUID?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // UUID is not Parcelable, so this check fails and the Serializable branch below stores the
        // value.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putParcelable("planId", this.planId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putSerializable("planId", this.planId as Serializable?)
        } else {
            // UUID is Serializable, so this branch is not reached.
            throw UnsupportedOperationException(UUID::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result.set("planId", this.planId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.set("planId", this.planId as Serializable?)
        } else {
            throw UnsupportedOperationException(UUID::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenTrainingStep1FragmentArgs {
            // The class loader is set before reading so the stored value can be resolved with this
            // app's classes.
            bundle.classLoader = OpenTrainingStep1FragmentArgs::class.java.classLoader
            val planId : UUID?
            if (bundle.containsKey("planId")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                    Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    planId = bundle.get("planId") as UUID?
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is an error because the argument has no default to fall back on.
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingStep1FragmentArgs(planId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OpenTrainingStep1FragmentArgs {
            val planId : UUID?
            if (savedStateHandle.contains("planId")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                    Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    planId = savedStateHandle.get<UUID?>("planId")
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingStep1FragmentArgs(planId)
        }
    }
}
