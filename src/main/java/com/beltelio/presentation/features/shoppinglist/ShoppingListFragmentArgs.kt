/*
 * Carries the single "isFullscreen" flag that the shopping list screen receives as a navigation
 * argument, and converts it to and from a Bundle or a SavedStateHandle. Every path uses the same
 * key and falls back to true when the key is absent.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Class ShoppingListFragmentArgs.
 * Serves as nav-to args
 *
 */
data class ShoppingListFragmentArgs(
    val isFullscreen: Boolean = true
) : NavArgs {
    /**
     * The key written here must match the one fromBundle and fromSavedStateHandle look up, or the
     * value is lost and the default true comes back.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("isFullscreen", this@ShoppingListFragmentArgs.isFullscreen)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("isFullscreen", this@ShoppingListFragmentArgs.isFullscreen)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingListFragmentArgs {
            // The class loader is set before any value is read, so that anything unparcelled from
            // this bundle resolves against the app's classes.
            bundle.classLoader = ShoppingListFragmentArgs::class.java.classLoader
            return ShoppingListFragmentArgs(
                isFullscreen = if (bundle.containsKey("isFullscreen"))
                    bundle.getBoolean("isFullscreen") else true
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ShoppingListFragmentArgs {
            // There are three outcomes: an absent key gives true, a stored Boolean is returned as
            // is, and a key that is present but holds null throws instead of silently defaulting.
            return ShoppingListFragmentArgs(
                isFullscreen = if (savedStateHandle.contains("isFullscreen"))
                    savedStateHandle["isFullscreen"] ?: throw IllegalArgumentException(
                        "Argument " +
                            "\"isFullscreen\" of type boolean does not support null values"
                    ) else true
            )
        }
    }
}
