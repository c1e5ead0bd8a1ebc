/*
 * Groups a nullable timestamp, a suggestion list and a list of excluded ids.
 */
package de.beltelio.app.beltelio.ui.dashboard.recipe

data class RecipeSuggestionData(
        val timestamp: Long?,
        val suggestions: List<RecipeSuggestion>?,
        val excludeIds: List<Long>?,
)
