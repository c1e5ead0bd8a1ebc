/*
 * Holds the four navigation arguments for the workout list graph and converts them to and from a
 * Bundle or a SavedStateHandle, using the keys "isFullscreen", "sorting", "query" and "filters".
 * toBundle and toSavedStateHandle write the values, and fromBundle and fromSavedStateHandle read
 * them back. When a key is absent, the readers use the same defaults as the constructor: true, ""
 * and null. A missing or null sorting makes the readers throw IllegalArgumentException. Sorting is
 * written as Parcelable if its class implements it, otherwise as Serializable, and any other type
 * makes the conversions throw UnsupportedOperationException.
 */
package com.beltelio.presentation.features.lists.workout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.beltelio.common.models.Sorting
import java.io.Serializable
import androidx.navigation.NavArgs

data class WorkoutNavGraphFragmentArgs(
    val sorting: Sorting,
    val isFullscreen: Boolean = true,
    val query: String = "",
    val filters: String? = null
) : NavArgs {
    /**
     * Produces the Bundle that fromBundle reads. Each key is always written, so the reader never
     * falls back to a default for a value that came from here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        // The check is made on the Sorting class, not on the instance, so every value takes the
        // same branch. Parcelable is tested first, so a type that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putParcelable("sorting", this.sorting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putSerializable("sorting", this.sorting as Serializable)
        } else {
            throw UnsupportedOperationException(Sorting::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("query", this.query)
        // A null filters value is still stored under its key. fromBundle then reads back null,
        // which is the same result as when the key is absent.
        result.putString("filters", this.filters)
        return result
    }

    /**
     * This mirrors toBundle, key for key and with the same Sorting type rule, for callers that
     * read the arguments through fromSavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFullscreen", this.isFullscreen)
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.set("sorting", this.sorting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.set("sorting", this.sorting as Serializable)
        } else {
            throw UnsupportedOperationException(Sorting::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("query", this.query)
        result.set("filters", this.filters)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutNavGraphFragmentArgs {
            // Sets the class loader before any get call, so that bundle.get("sorting") can
            // unparcel the Sorting class through the app's loader.
            bundle.classLoader = WorkoutNavGraphFragmentArgs::class.java.classLoader
            val __isFullscreen : Boolean
            // An absent flag means true, the constructor default. If the key is present,
            // getBoolean returns its stored value.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            val __sorting : Sorting?
            if (bundle.containsKey("sorting")) {
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) || Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    // The untyped get is cast to Sorting?. A value stored under "sorting" with
                    // some other type fails this cast instead of reaching the null check.
                    __sorting = bundle.get("sorting") as Sorting?
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__sorting == null) {
                    throw IllegalArgumentException("Argument \"sorting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sorting\" is missing and does not have an android:defaultValue")
            }
            val __query : String
            if (bundle.containsKey("query")) {
                // Unlike filters, a present "query" key holding null is rejected. Only an absent
                // key yields "".
                __query = bundle.getString("query") ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                __query = ""
            }
            val __filters : String?
            if (bundle.containsKey("filters")) {
                __filters = bundle.getString("filters")
            } else {
                __filters = null
            }
            return WorkoutNavGraphFragmentArgs(__sorting, __isFullscreen, __query, __filters)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkoutNavGraphFragmentArgs {
            val __isFullscreen : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                // Boolean? is needed here because a SavedStateHandle key can exist and map to
                // null, which this argument does not accept.
                __isFullscreen = savedStateHandle["isFullscreen"]
                if (__isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                __isFullscreen = true
            }
            val __sorting : Sorting?
            if (savedStateHandle.contains("sorting")) {
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) || Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    __sorting = savedStateHandle.get("sorting")
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__sorting == null) {
                    throw IllegalArgumentException("Argument \"sorting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sorting\" is missing and does not have an android:defaultValue")
            }
            val __query : String?
            if (savedStateHandle.contains("query")) {
                // query follows the Bundle rule: present but null throws, and absent gives "".
                __query = savedStateHandle["query"]
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
                }
            } else {
                __query = ""
            }
            val __filters : String?
            if (savedStateHandle.contains("filters")) {
                __filters = savedStateHandle["filters"]
            } else {
                __filters = null
            }
            return WorkoutNavGraphFragmentArgs(__sorting, __isFullscreen, __query, __filters)
        }
    }
}
