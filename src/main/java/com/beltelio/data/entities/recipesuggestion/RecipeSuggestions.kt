/*
 * Serializable wrapper for one suggestion list, one per RecipeSuggestionData.days entry.
 */
package com.beltelio.data.entities.recipesuggestion

import java.io.Serializable

data class RecipeSuggestions(val suggestions: List<RecipeSuggestion>) : Serializable
