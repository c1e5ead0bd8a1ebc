/*
 * Holds the program search screen's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle, using the keys "isFullscreen" and "query". When a key is missing,
 * the matching from-method falls back to the constructor default: true, or an empty query. When a
 * key is present but holds null, the from-method throws IllegalArgumentException. The to- and
 * from-methods share the same keys, so a round trip gives back an equal value.
 */
package com.beltelio.presentation.features.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramSearchFragmentArgs(
    val isFullscreen: Boolean = true,
    val query: String = "",
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isFullscreen", this@ProgramSearchFragmentArgs.isFullscreen)
        putString("query", this@ProgramSearchFragmentArgs.query)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("isFullscreen", this@ProgramSearchFragmentArgs.isFullscreen)
        set("query", this@ProgramSearchFragmentArgs.query)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramSearchFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = ProgramSearchFragmentArgs::class.java.classLoader
            return ProgramSearchFragmentArgs(
                isFullscreen = if (bundle.containsKey("isFullscreen")) {
                    // getBoolean cannot yield null, so this branch needs no null check, unlike
                    // query.
                    bundle.getBoolean("isFullscreen")
                } else {
                    true
                },
                query = if (bundle.containsKey("query")) {
                    bundle.getString("query")
                        ?: throw IllegalArgumentException(
                            "Argument \"query\" is marked as non-null but was passed a null value."
                        )
                } else {
                    ""
                },
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramSearchFragmentArgs {
            return ProgramSearchFragmentArgs(
                isFullscreen = if (savedStateHandle.contains("isFullscreen")) {
                    // Unlike the Bundle path, this path also rejects a stored null for the boolean
                    // key instead of reading a default.
                    savedStateHandle["isFullscreen"]
                        ?: throw IllegalArgumentException(
                            "Argument \"isFullscreen\" of type boolean does not support null values"
                        )
                } else {
                    true
                },
                query = if (savedStateHandle.contains("query")) {
                    savedStateHandle["query"]
                        ?: throw IllegalArgumentException(
                            "Argument \"query\" is marked as non-null but was passed a null value"
                        )
                } else {
                    ""
                },
            )
        }
    }
}
