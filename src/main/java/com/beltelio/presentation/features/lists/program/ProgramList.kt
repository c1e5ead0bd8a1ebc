/*
 * Registers a nested navigation graph under the "programs" route that starts at the program list
 * and also holds search, filters and preview destinations. The list's callbacks push those
 * destinations onto the given NavController. The other destinations leave by popping the back
 * stack.
 */
package com.beltelio.presentation.features.lists.program

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import com.beltelio.common.models.Program

const val PROGRAM_LIST_GRAPH_ROUTE = "programs"

fun NavGraphBuilder.programListGraph(
    navController: NavController,
    onBack: () -> Unit,
    onProgramClick: (Program) -> Unit,
    arguments: ProgramListArguments
) {
  navigation(
      startDestination = "program_list",
      route = PROGRAM_LIST_GRAPH_ROUTE,
  ) {
    // Preview needs the program's videoUrl: checkNotNull throws IllegalStateException when it is
    // null.
    programListScreen(
        arguments = arguments,
        onBack = onBack,
        onProgramClick = onProgramClick,
        onPreviewClick = { program ->
          navController.navigateToProgramPreview(checkNotNull(program.videoUrl).toString())
        },
        onFilterClick = { filters ->
          navController.navigateToProgramFilters(filters)
        },
        onSearchBarClick = { query ->
          navController.navigateToProgramSearchScreen(query)
        },
    )
    // Back pops without a result, while a submitted query goes through popBackstackWithResult.
    programSearchScreen(
        onBack = { navController.popBackStack() },
        onSearch = { query -> navController.popBackstackWithResult(query) }
    )
    programFiltersScreen(
        onCancelClick = { navController.popBackStack() }
    )
    previewDialog(
        onBack = { navController.popBackStack() },
    )
  }
}
