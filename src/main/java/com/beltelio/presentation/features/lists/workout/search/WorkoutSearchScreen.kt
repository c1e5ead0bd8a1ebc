/*
 * Registers and opens the workout search destination, with an optional query carried in the route.
 * The navigate function encodes the query into the route, and the graph entry reads it back,
 * turning a missing value into an empty string for the SearchViewModel from the injection factory.
 * It then shows the shared SearchScreen with workout search tracking and passes the back and
 * search callbacks through.
 */
package com.beltelio.presentation.features.lists.workout.search

import android.net.Uri
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.search.SearchScreen
import com.beltelio.presentation.features.search.SearchViewModel
import com.beltelio.presentation.features.search.WorkoutSearchScreenTrackingImpl
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.di.MobileViewModelMetaFactory

private const val WORKOUT_SEARCH_ROUTE = "workout_search_route"
private const val WORKOUT_SEARCH_QUERY_ARG = "query"

fun NavController.navigateToWorkoutSearchScreen(query: String?, navOptions: NavOptions? = null) {
    // With no query, the route has no argument, and the destination falls back to its null
    // default.
    val path = if (query == null) "" else "?$WORKOUT_SEARCH_QUERY_ARG=${Uri.encode(query)}"
    navigate("$WORKOUT_SEARCH_ROUTE$path", navOptions)
}

fun NavGraphBuilder.workoutSearchScreen(
    onBack: () -> Unit,
    onSearch: (String) -> Unit
) = composable(
    route = "$WORKOUT_SEARCH_ROUTE?$WORKOUT_SEARCH_QUERY_ARG={$WORKOUT_SEARCH_QUERY_ARG}",
    arguments = listOf(navArgument(WORKOUT_SEARCH_QUERY_ARG) {
        type = NavType.StringType
        // Nullable with a null default, so the route matches with or without the query.
        nullable = true
        defaultValue = null
    })
) { backStack ->
    val parent = rememberTracking()
    val viewModel: SearchViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideWorkoutSearchViewModel(
                query = backStack.arguments?.getString(WORKOUT_SEARCH_QUERY_ARG).orEmpty()
            )
        }
    )
    // remember keeps one tracking object for this entry across recompositions.
    val tracking = remember { WorkoutSearchScreenTrackingImpl(parent) }
    SearchScreen(
        viewModel = viewModel,
        tracking = tracking,
        onBack = onBack,
        onSearch = onSearch
    )
}
