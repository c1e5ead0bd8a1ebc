/*
 * Builds the workout list's nested navigation graph: the list screen, a remove-download dialog, a
 * filter screen and a search screen. The caller's actions (finish, play, detail, premium) go
 * straight to the list screen. The other routes are wired here through the shared NavController.
 * The three secondary screens close by popping the back stack. Search also writes the chosen query
 * into the previous entry's SavedStateHandle before popping, so the list can read it when it
 * returns.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.extensions.setQuery
import com.beltelio.presentation.features.lists.workout.filter.navigateToWorkoutFilterScreen
import com.beltelio.presentation.features.lists.workout.filter.workoutFilterScreen
import com.beltelio.presentation.features.lists.workout.search.navigateToWorkoutSearchScreen
import com.beltelio.presentation.features.lists.workout.search.workoutSearchScreen

internal const val WORKOUT_LIST_GRAPH_ROUTE = "workout_list_graph_route"

internal fun NavGraphBuilder.workoutListGraph(
    query: String,
    filters: String?,
    sorting: Sorting,
    navController: NavController,
    finish: () -> Unit,
    openPlayer: (Workout.Id) -> Unit,
    goPremium: (User.AccessScope?) -> Unit,
    openDetail: (Workout.Id) -> Unit
) {
    // The nested builder reuses the outer builder's navigator provider, so the screens registered
    // on it resolve the same navigators as the parent graph. Its start route has to be the route
    // under which workoutListScreen registers the list.
    val workoutListGraphBuilder = NavGraphBuilder(
        provider = this.provider,
        startDestination = "workout_list_route",
        route = WORKOUT_LIST_GRAPH_ROUTE
    )
    workoutListGraphBuilder.workoutListScreen(
        query = query,
        sorting = sorting,
        filters = filters,
        finish = finish,
        openPlayer = openPlayer,
        openDetail = openDetail,
        goPremium = goPremium,
        onFilterClick = { navController.navigateToWorkoutFilterScreen(it) },
        onRemoveDownloadClick = { navController.navigateToRemoveDownloadDialog(it) },
        onSearchbarClick = { navController.navigateToWorkoutSearchScreen(it) }
    )
    // Dismissing the dialog only pops it, which returns to the entry below it.
    workoutListGraphBuilder.removeDownloadDialog { navController.popBackStack() }
    workoutListGraphBuilder.workoutFilterScreen { navController.popBackStack() }
    workoutListGraphBuilder.workoutSearchScreen(
        onBack = { navController.popBackStack() },
        onSearch = {
            // Hand the chosen query back to the previous screen before leaving search
            navController.previousBackStackEntry?.savedStateHandle?.setQuery(it)
            navController.popBackStack()
        }
    )
    // Adds the nested graph to the outer graph. Every screen must be registered on
    // workoutListGraphBuilder before this call, or it is left out of the graph.
    destination(workoutListGraphBuilder)
}
