/*
 * Carries one required value, userSelection, between a navigation destination and its fragment,
 * and converts it to and from a Bundle or a SavedStateHandle under the key "userSelection". When
 * writing, the value is stored as a Parcelable if its type implements Parcelable, and otherwise as
 * a Serializable. Both readers accept either form, so a value written by toBundle or
 * toSavedStateHandle reads back through the matching from method. No path falls back to a default:
 * a missing key or a null value throws IllegalArgumentException, and a type that is neither
 * Parcelable nor Serializable throws UnsupportedOperationException.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import java.io.Serializable

data class OpenTrainingDayFragmentArgs(
    val userSelection: UserProgramSelectionEnum
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type that implements both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
            result.putParcelable("userSelection", this.userSelection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
            result.putSerializable("userSelection", this.userSelection as Serializable)
        } else {
            throw UnsupportedOperationException(UserProgramSelectionEnum::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle but writes into a new handle; the casts only change
     * the static type passed to set.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
            result.set("userSelection", this.userSelection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
            result.set("userSelection", this.userSelection as Serializable)
        } else {
            throw UnsupportedOperationException(UserProgramSelectionEnum::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenTrainingDayFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with this app's classes.
            bundle.classLoader = OpenTrainingDayFragmentArgs::class.java.classLoader
            val __userSelection : UserProgramSelectionEnum?
            if (bundle.containsKey("userSelection")) {
                if (Parcelable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
                    // One untyped get followed by a cast serves both the Parcelable and
                    // Serializable forms; a stored value of any other type makes the cast throw
                    // ClassCastException.
                    __userSelection = bundle.get("userSelection") as UserProgramSelectionEnum?
                    if (__userSelection == null) {
                        throw IllegalArgumentException("Argument \"userSelection\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UserProgramSelectionEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so callers must always supply the key; a missing key
                // and a key holding null fail with different messages.
                throw IllegalArgumentException("Required argument \"userSelection\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingDayFragmentArgs(__userSelection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OpenTrainingDayFragmentArgs {
            // Runs the same checks as fromBundle against a handle, so args written by
            // toSavedStateHandle come back equal, because data class equality compares
            // userSelection.
            val __userSelection : UserProgramSelectionEnum?
            if (savedStateHandle.contains("userSelection")) {
                if (Parcelable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
                    __userSelection =
                            savedStateHandle.get<UserProgramSelectionEnum?>("userSelection")
                    if (__userSelection == null) {
                        throw IllegalArgumentException("Argument \"userSelection\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UserProgramSelectionEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSelection\" is missing and does not have an android:defaultValue")
            }
            return OpenTrainingDayFragmentArgs(__userSelection)
        }
    }
}
