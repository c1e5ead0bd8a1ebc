/*
 * Holds the arguments for the conversion-completed screen: a required Plan and an isFullscreen
 * flag that defaults to true. It converts them to and from a Bundle or a SavedStateHandle under
 * the keys "plan" and "isFullscreen". The two writers store the flag first, then store the plan as
 * Parcelable or Serializable, whichever interface Plan's class implements. The two readers put
 * true in place of a missing flag and throw when the plan is missing or null. The key strings have
 * to match on both sides for a round trip to restore the same values.
 */
package com.beltelio.presentation.features.popup.conversion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.common.models.Plan
import java.io.Serializable

data class ConversionCompletedFragmentArgs(
    val plan: Plan,
    val isFullscreen: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        // The check looks at Plan's class, not at the instance, and Parcelable is tested first, so
        // a Plan that implements both interfaces is written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
            result.putParcelable("plan", this.plan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Plan::class.java)) {
            result.putSerializable("plan", this.plan as Serializable)
        } else {
            // This is reached only when Plan's class implements neither interface, and in that
            // case no Bundle is returned.
            throw UnsupportedOperationException(Plan::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same keys and the same branch order as toBundle, so fromSavedStateHandle
        // can read back what this method writes.
        result.set("isFullscreen", this.isFullscreen)
        if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
            result.set("plan", this.plan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Plan::class.java)) {
            result.set("plan", this.plan as Serializable)
        } else {
            throw UnsupportedOperationException(Plan::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversionCompletedFragmentArgs {
            // The class loader is set before any read so that a Parcelable Plan can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ConversionCompletedFragmentArgs::class.java.classLoader
            val __isFullscreen : Boolean
            // A missing flag becomes true, the same as the constructor default. For example, a
            // Bundle that holds only "plan" yields isFullscreen = true.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            // The plan has no default, so a missing key fails here, before the type checks run.
            if (!bundle.containsKey("plan")) {
                throw IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue")
            }
            val __plan : Plan?
            if (Parcelable::class.java.isAssignableFrom(Plan::class.java) ||
                        Serializable::class.java.isAssignableFrom(Plan::class.java)) {
                // The untyped get returns whatever was stored, whether Parcelable or Serializable,
                // and the cast to Plan? covers both cases. A stored null is rejected on the next
                // line.
                __plan = bundle.get("plan") as Plan?
                if (__plan == null) {
                    throw IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(Plan::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ConversionCompletedFragmentArgs(__plan, __isFullscreen)
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConversionCompletedFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                __isFullscreen = savedStateHandle.get<Boolean?>("isFullscreen")
                // Unlike fromBundle, a key that is present but holds null throws here instead of
                // falling back to true. Only a missing key gives the default.
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            if (!savedStateHandle.contains("plan")) {
                throw IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue")
            }
            val __plan : Plan?
            if (Parcelable::class.java.isAssignableFrom(Plan::class.java) ||
                        Serializable::class.java.isAssignableFrom(Plan::class.java)) {
                __plan = savedStateHandle.get<Plan?>("plan")
                if (__plan == null) {
                    throw IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(Plan::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ConversionCompletedFragmentArgs(__plan, __isFullscreen)
        }
    }
}
