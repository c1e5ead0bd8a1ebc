/*
 * Adds one category card per entry to a lazy list and routes each card's click to the screen's
 * callback.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation

fun LazyListScope.categories(
    categories: List<FitnessWorkoutsRowPresentation.CategoriesRow.Category>,
    callback: Callback<WorkoutsHomeScreenEvent>,
    rowId: String,
) {
    // Clicks submit OpenWorkoutList with that category's query, default sorting and the rowId
    // shared by the whole row.
    items(categories) { category ->
        CategoryCard(
            category = category,
            onClick = { callback.submit(WorkoutsHomeScreenEvent.OpenWorkoutList(category.query, Sorting.default, rowId)) },
        )
    }
}
