/*
 * Registers and opens the workout filter destination, which can be given an optional text query
 * through its route. The navigate function builds the route, the graph builder's entry reads the
 * argument back, and that value goes to a FiltersViewModel supplied through the app's injection
 * factory. The screen then shows the shared FiltersScreen with workout-specific tracking and a
 * plural count label.
 */
package com.beltelio.presentation.features.lists.workout.filter

import android.net.Uri
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.beltelio.common.models.Count
import com.beltelio.compose.misc.quantityString
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.filters.FiltersScreen
import com.beltelio.presentation.features.filters.FiltersTracking
import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

private const val WORKOUT_FILTER_ROUTE = "workout_filter_route"
private const val WORKOUT_FILTER_ARG = "workout_filter_arg"

fun NavController.navigateToWorkoutFilterScreen(query: String?, navOptions: NavOptions? = null) {
    // A null query leaves out the optional argument, and Uri.encode escapes characters such as
    // spaces, so "a b" becomes "?workout_filter_arg=a%20b".
    val path = if (query == null) "" else "?$WORKOUT_FILTER_ARG=${Uri.encode(query)}"
    navigate("$WORKOUT_FILTER_ROUTE$path", navOptions)
}

fun NavGraphBuilder.workoutFilterScreen(
    onClose: () -> Unit,
) = composable(
    route = "$WORKOUT_FILTER_ROUTE?$WORKOUT_FILTER_ARG={$WORKOUT_FILTER_ARG}",
    arguments = listOf(navArgument(WORKOUT_FILTER_ARG) {
        type = NavType.StringType
        // Nullable with a null default, so the bare route without the query part still matches
        // this destination.
        nullable = true
        defaultValue = null
    })
) { backStack ->
    val parent = rememberTracking()
    // This is null when navigation did not pass a query.
    val query = backStack.arguments?.getString(WORKOUT_FILTER_ARG)
    val viewModel: FiltersViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideWorkoutFiltersViewModel(query)
        }
    )
    // Remembered so recompositions keep the same tracking object, which holds the parent from the
    // first composition.
    val tracking = remember { FiltersTracking("workout", parent) }
    FiltersScreen(
        viewModel = viewModel,
        tracking = tracking,
        onClose = onClose,
        countString = { count: Count -> quantityString(R.plurals.see_workouts, count.value, count.value) }
    )
}
