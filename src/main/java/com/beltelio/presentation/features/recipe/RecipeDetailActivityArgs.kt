/*
 * Converts the single recipe id argument between a typed value and either a navigation Bundle or a
 * SavedStateHandle, using the key "recipeId" both ways. The to- and from- methods are paired: each
 * writer stores under the key its reader looks up. An absent key always yields 0L.
 */
package com.beltelio.presentation.features.recipe

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecipeDetailActivityArgs(val recipeId: Long = 0L) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("recipeId", recipeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("recipeId", recipeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeDetailActivityArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = RecipeDetailActivityArgs::class.java.classLoader
            val __recipeId : Long
            // A missing key falls back to 0L, the constructor default, so a default instance
            // survives toBundle followed by fromBundle.
            if (bundle.containsKey("recipeId")) {
                __recipeId = bundle.getLong("recipeId")
            } else {
                __recipeId = 0L
            }
            return RecipeDetailActivityArgs(__recipeId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecipeDetailActivityArgs {
            val __recipeId : Long?
            if (savedStateHandle.contains("recipeId")) {
                __recipeId = savedStateHandle["recipeId"]
                // A present key holding null is rejected, while an absent key quietly becomes 0L.
                if (__recipeId == null) {
                    throw IllegalArgumentException("Argument \"recipeId\" of type long does not support null values")
                }
            } else {
                __recipeId = 0L
            }
            return RecipeDetailActivityArgs(__recipeId)
        }
    }
}
