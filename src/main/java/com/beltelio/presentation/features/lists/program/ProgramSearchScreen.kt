/*
 * Registers the program search destination in a navigation graph and navigates to it, passing an
 * optional query as a route argument. The destination reads the query back, using an empty string
 * if none is present. It builds a view model for that query through the app's injection factory
 * and passes it to the search screen with search tracking and the back and search callbacks.
 */
package com.beltelio.presentation.features.lists.program

import android.net.Uri
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.search.SearchScreen
import com.beltelio.di.MobileViewModelMetaFactory

private const val PROGRAM_SEARCH_SCREEN_ROUTE = "program_search_screen"

fun NavController.navigateToProgramSearchScreen(query: String, navOptions: NavOptions? = null) {
    navigate(
        if (query.isBlank()) {
            PROGRAM_SEARCH_SCREEN_ROUTE
        } else {
            "$PROGRAM_SEARCH_SCREEN_ROUTE?$QUERY_KEY_ID=${Uri.encode(query)}"
        },
        navOptions
    )
}

fun NavGraphBuilder.programSearchScreen(
    onBack: () -> Unit,
    onSearch: (query: String) -> Unit
) = composable(
    route = "$PROGRAM_SEARCH_SCREEN_ROUTE?$QUERY_KEY_ID={$QUERY_KEY_ID}",
    arguments = listOf(argument)
) { navBackStackEntry ->
    val query = navBackStackEntry.arguments?.getString(QUERY_KEY_ID) ?: ""
    SearchScreen(
        viewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideProgramSearchViewModel(query) }
        ),
        tracking = rememberProgramSearchScreenTracking(),
        onBack = onBack,
        onSearch = onSearch
    )
}

private const val QUERY_KEY_ID = "query_key_id"

private val argument = navArgument(QUERY_KEY_ID) {
    type = NavType.StringType
    defaultValue = ""
}
