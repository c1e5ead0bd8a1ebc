/*
 * Adds the program list's filter screen to a navigation graph, along with the call that opens it.
 * The query travels as a route argument. The screen reads it from its back stack entry, builds a
 * FiltersViewModel for that query and gives the shared FiltersScreen a program-specific count
 * text.
 */
package com.beltelio.presentation.features.lists.program

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.beltelio.common.models.Count
import com.beltelio.compose.misc.quantityString
import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.filters.FiltersScreen
import com.beltelio.presentation.features.filters.FiltersTracking
import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R

/**
 * ProgramListDestination.FilterScreen.route(query) puts the query into the route, and the
 * destination's route pattern reads it back.
 */
fun NavController.navigateToProgramFilters(query: String, navOptions: NavOptions? = null) {
    navigate(ProgramListDestination.FilterScreen.route(query), navOptions)
}

/**
 * The program list's filter screen; the filters it applies are read back by the list when it
 * resumes.
 */
fun NavGraphBuilder.programFiltersScreen(
    onCancelClick: () -> Unit,
) = composable(
    route = ProgramListDestination.FilterScreen.route,
    arguments = ProgramListDestination.FilterScreen.arguments,
) { backStack ->
    val parent = rememberTracking()
    val query = ProgramListDestination.FilterScreen.argument(backStack)
    // Scoped to this back stack entry, so the factory runs once per visit with that entry's query,
    // and recomposition reuses the same view model.
    val viewModel: FiltersViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideProgramFiltersViewModel(query)
        }
    )
    // Remembered, so recomposition keeps a single tracking object; parent is only used when it is
    // first created.
    val tracking = remember { FiltersTracking("program", parent) }
    // count.value serves both as the plural selector and as the format argument. For example, 1
    // and 5 pick the singular and plural forms of see_programs.
    FiltersScreen(
        viewModel = viewModel,
        tracking = tracking,
        onClose = onCancelClick,
        countString = { count: Count -> quantityString(R.plurals.see_programs, count.value, count.value) }
    )
}
