package com.beltelio.presentation.features.lists.workout

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import com.beltelio.common.models.Sorting
import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.common.extensions.hasFilterQuery
import com.beltelio.presentation.common.extensions.hasQuery
import com.beltelio.presentation.common.extensions.hasSorting
import com.beltelio.presentation.common.extensions.setFilterQuery
import com.beltelio.presentation.common.extensions.setQuery
import com.beltelio.presentation.common.extensions.setSorting

/**
 * Seeds the entry's saved state with the initial sorting, filters and query
 * (only where not set yet) and creates the workout list view model factory.
 */
internal fun NavBackStackEntry.WorkoutListViewModelFactory(
    sorting: Sorting,
    filters: String?,
    query: String,
): (MobileViewModelMetaFactory) -> ViewModelProvider.Factory = { metaFactory ->
    if (!savedStateHandle.hasSorting()) savedStateHandle.setSorting(sorting)
    if (!savedStateHandle.hasFilterQuery()) savedStateHandle.setFilterQuery(filters)
    if (!savedStateHandle.hasQuery()) {
        // A blank query is stored as null, so "  " ends up as no query at all. This only runs when
        // the entry has no query saved yet, which means a value restored into the saved state wins
        // over this argument.
        savedStateHandle.setQuery(
            query = query.takeIf { it.isNotBlank() }
        )
    }

    metaFactory.provideWorkoutListViewModel(savedStateHandle)
}
