/*
 * Carries the workout list screen's navigation arguments and converts them to and from a Bundle
 * under the keys isFullscreen, sorting and filter. toBundle writes each object argument as
 * Parcelable or Serializable, depending on which interface its class implements. fromBundle reads
 * the same keys back, applying defaults and null checks. Because the interface checks run on class
 * objects, the branch taken depends on the class definitions, not on the argument values.
 */
package com.beltelio.presentation.features.lists.workout

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.beltelio.common.models.Sorting

import java.io.Serializable

data class WorkoutListFragmentArgs(
    val isFullscreen: Boolean = true,
    val sorting: Sorting,
    val filter: ListFilter? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        // If Sorting implements neither interface, building the bundle throws instead of dropping
        // the required argument.
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putParcelable("sorting", this.sorting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putSerializable("sorting", this.sorting as Serializable)
        } else {
            throw UnsupportedOperationException(Sorting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ListFilter is Parcelable, so this branch is taken, and a null filter is written as a
        // null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(ListFilter::class.java)) {
            result.putParcelable("filter", this.filter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ListFilter::class.java)) {
            result.putSerializable("filter", this.filter as Serializable?)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutListFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's own Sorting and
            // ListFilter classes.
            bundle.setClassLoader(WorkoutListFragmentArgs::class.java.classLoader)
            val __isFullscreen : Boolean
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                // A missing isFullscreen falls back to true, matching the constructor default.
                __isFullscreen = true
            }
            if (!bundle.containsKey("sorting")) {
                throw IllegalArgumentException("Required argument \"sorting\" is missing and does not have an android:defaultValue")
            }
            val __sorting : Sorting?
            if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) ||
                Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                __sorting = bundle.get("sorting") as Sorting?
            } else {
                throw UnsupportedOperationException(Sorting::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still fails here, because sorting is non-null
            // in the constructor.
            if (__sorting == null) {
                throw IllegalArgumentException("""Argument "sorting" is marked as non-null but was passed a null value.""")
            }
            val __filter : ListFilter?
            if (bundle.containsKey("filter")) {
                if (Parcelable::class.java.isAssignableFrom(ListFilter::class.java) ||
                    Serializable::class.java.isAssignableFrom(ListFilter::class.java)) {
                    __filter = bundle.get("filter") as ListFilter?
                } else {
                    throw UnsupportedOperationException(ListFilter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing filter key yields null, and a present key holding null also yields
                // null through the nullable cast.
                __filter = null
            }
            return WorkoutListFragmentArgs(__isFullscreen, __sorting, __filter)
        }
    }
}
