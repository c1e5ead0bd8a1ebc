/*
 * Holds the list screen's navigation arguments and converts them to and from a `Bundle` or a
 * `SavedStateHandle` under the same four keys. `sorting` is required. `isFullscreen` defaults to
 * true, `query` to an empty string and `filters` to null. Writing stores `sorting` as `Parcelable`
 * or `Serializable`, whichever `Sorting` implements, and throws if it implements neither. Reading
 * applies the defaults for absent keys and throws when `sorting` is missing or null or when
 * `query` is null. Fragments get it through `navArgs`, which calls `fromBundle`.
 */
package com.beltelio.presentation.features.program.list

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.beltelio.common.models.Sorting

import java.io.Serializable

import androidx.navigation.NavArgs

/**
 * Both readers build it positionally as (sorting, isFullscreen, query, filters), so reordering
 * these parameters needs matching changes there.
 */
internal data class ProgramListFragmentArgs(
    val sorting: Sorting,
    val isFullscreen: Boolean = true,
    val query: String = "",
    val filters: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        // The branch is chosen by what `Sorting` implements, with `Parcelable` winning if both
        // apply.
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            val `__sorting` : Sorting = this.sorting
            result.putParcelable("sorting", `__sorting` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            val `__sorting` : Sorting = this.sorting
            result.putSerializable("sorting", `__sorting` as Serializable)
        } else {
            // Despite the message, no separate enum check exists: an enum `Sorting` is
            // `Serializable` through `java.lang.Enum` and takes the branch above.
            throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("query", this.query)
        // A null `filters` is still stored under its key, so `fromBundle` finds the key and reads
        // null back.
        result.putString("filters", this.filters)
        return result
    }

    /**
     * Mirrors `toBundle` key for key, so `fromSavedStateHandle` reads back exactly what this
     * writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFullscreen", this.isFullscreen)
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            val `__sorting` : Sorting = this.sorting
            result.set("sorting", `__sorting` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            val `__sorting` : Sorting = this.sorting
            result.set("sorting", `__sorting` as Serializable)
        } else {
            throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("query", this.query)
        result.set("filters", this.filters)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramListFragmentArgs {
            // Set before any read so that a `Parcelable` `Sorting` is unmarshalled with this app's
            // classes.
            bundle.classLoader = ProgramListFragmentArgs::class.java.classLoader
            var `__isFullscreen` : Boolean
            if (bundle.containsKey("isFullscreen")) {
                `__isFullscreen` = bundle.getBoolean("isFullscreen")
            } else {
                // An absent key means true, matching the constructor default.
                `__isFullscreen` = true
            }

            var `__sorting` : Sorting?
            if (bundle.containsKey("sorting")) {
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) || Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    // The stored object is cast to `Sorting`; a value of another type fails here
                    // with `ClassCastException`.
                    `__sorting` = bundle.get("sorting") as Sorting?
                    if (`__sorting` == null) {
                        throw IllegalArgumentException("Argument \"sorting\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // `sorting` has no default, so a bundle without it cannot produce arguments.
                throw IllegalArgumentException("Required argument \"sorting\" is missing and does not have an android:defaultValue")
            }

            var `__query` : String?
            if (bundle.containsKey("query")) {
                `__query` = bundle.getString("query")
                // A present null is rejected while an absent key gives "": a bundle holding
                // `query` = null throws, but one without `query` yields "".
                if (`__query` == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                `__query` = ""
            }

            var `__filters` : String?
            if (bundle.containsKey("filters")) {
                // Unlike `query`, a present null is accepted here and becomes null.
                `__filters` = bundle.getString("filters")
            } else {
                `__filters` = null
            }

            return ProgramListFragmentArgs(`__sorting`, `__isFullscreen`, `__query`, `__filters`)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramListFragmentArgs {
            val `__isFullscreen` : Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                // Read as a nullable Boolean so that a stored null throws here, whereas
                // `getBoolean` in `fromBundle` would quietly give false.
                `__isFullscreen` = savedStateHandle.get<Boolean?>("isFullscreen")
                if (`__isFullscreen` == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                `__isFullscreen` = true
            }

            val `__sorting` : Sorting?
            if (savedStateHandle.contains("sorting")) {
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) || Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    // The typed `get` is unchecked, so a wrong stored type is not caught at this
                    // line but where the value is first used as `Sorting`.
                    `__sorting` = savedStateHandle.get<Sorting?>("sorting")
                    if (`__sorting` == null) {
                        throw IllegalArgumentException("Argument \"sorting\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sorting\" is missing and does not have an android:defaultValue")
            }

            val `__query` : String?
            if (savedStateHandle.contains("query")) {
                `__query` = savedStateHandle.get<String?>("query")
                if (`__query` == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
                }
            } else {
                `__query` = ""
            }

            val `__filters` : String?
            if (savedStateHandle.contains("filters")) {
                // As in `fromBundle`, a stored null is kept as null.
                `__filters` = savedStateHandle.get<String?>("filters")
            } else {
                `__filters` = null
            }

            return ProgramListFragmentArgs(`__sorting`, `__isFullscreen`, `__query`, `__filters`)
        }
    }
}
