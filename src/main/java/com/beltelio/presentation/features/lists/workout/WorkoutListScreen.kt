/*
 * Registers a navigation destination for a paged, searchable and filterable workout list, and
 * draws that list. The route body gets a view model from the injected factory, collects its state,
 * and builds a callback that turns screen events into view model calls, tracking, navigation
 * lambdas and the sorting sheet. The overload that takes a state object wraps the list in a bottom
 * sheet offering popular and new sorting. The stateless overload lays out search, filter chips and
 * an adaptive grid, then overlays loading, no-internet or empty-result content based on the paging
 * refresh state.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.lists.ListScaffoldScreen
import com.beltelio.presentation.features.lists.ListScaffoldScreenState
import com.beltelio.presentation.features.lists.SearchAndFiltersColumn
import com.beltelio.presentation.features.lists.SortingSheetContent
import com.beltelio.presentation.features.lists.rememberListScaffoldScreenState
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.presentation.features.workout.list.WorkoutListState
import com.beltelio.presentation.features.workout.list.WorkoutListViewModel
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.beltelio.di.MobileViewModelMetaFactory

const val WORKOUT_CARD_TAG = "WorkoutCardTestTag"
/**
 * The same string must be used when navigating here, because composable() registers the
 * destination under it.
 */
const val WORKOUT_LIST_ROUTE = "workout_list_route"

/**
 * query, sorting and filters reach only the view model factory, and viewModel() calls a factory
 * only when the back stack entry has no view model yet, so these values seed the first state.
 */
fun NavGraphBuilder.workoutListScreen(
    query: String,
    sorting: Sorting,
    filters: String?,
    finish: () -> Unit,
    openPlayer: (Workout.Id) -> Unit,
    openDetail: (Workout.Id) -> Unit,
    goPremium: (User.AccessScope?) -> Unit,
    onFilterClick: (String?) -> Unit,
    onRemoveDownloadClick: (Workout.Id) -> Unit,
    onSearchbarClick: (String) -> Unit
) {
    // entry is the NavBackStackEntry, which scopes the view model so it outlives recompositions
    // while this destination stays on the back stack.
    composable(WORKOUT_LIST_ROUTE) { entry ->
        val viewModel = viewModel<WorkoutListViewModel>(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory>(
                entry.WorkoutListViewModelFactory(sorting, filters, query)
            )
        )
        // Showing and hiding the sheet are suspend calls, so they are launched in this
        // composition-bound scope from plain click lambdas.
        val coroutineScope = rememberCoroutineScope()
        val tracking = rememberTracking()
        val originalCallback = remember { WorkoutListTracking(tracking) }
        // Collection pauses while the lifecycle is below STARTED, so state only updates while the
        // screen is visible.
        val state by viewModel.workoutListState.collectAsStateWithLifecycle()
        val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

        // The Unit key makes this run once each time the destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { originalCallback.screenView() }

        // Built once with no keys. The lambdas that read state go through the delegate at call
        // time, so goPremium and onFilterClick get the current access scope and query. Plain
        // lambdas such as finish and openPlayer are the ones present at first composition.
        val callback = remember {
            WorkoutListScreenCallback(
                viewModel,
                originalCallback,
                onRemoveDownloadClick,
                openPlayer,
                openDetail,
                { goPremium(state.accessScope) },
                { onFilterClick(state.query) },
                { coroutineScope.launch { modalBottomSheetState.show() } },
                { onSearchbarClick(state.query.orEmpty()) },
                finish,
            )
        }

        // Selecting a sort updates the view model, reports the sort with the ids of the currently
        // active filters, then hides the sheet asynchronously, so the sheet closes after the
        // selection is already applied.
        WorkoutListScreen(
            state = state,
            callback = callback,
            onSortingSelected = {
                viewModel.selectSorting(it)
                originalCallback.applySorting(it, state.activeFilters.map(FilterChipPresentation::filterId))
                coroutineScope.launch { modalBottomSheetState.hide() }
            },
            sheetState = modalBottomSheetState
        )
    }
}

/**
 * Maps the view model state onto the stateless overload and supplies the sorting sheet, whose
 * visibility is controlled by the caller's sheetState.
 */
@Composable
fun WorkoutListScreen(
    state: WorkoutListState,
    callback: Callback<WorkoutListEvent>,
    onSortingSelected: (Sorting) -> Unit,
    sheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    screenState: ListScaffoldScreenState = rememberListScaffoldScreenState(),
) {
    // The option list is remembered, so it is not rebuilt on recomposition. The current
    // state.sorting marks the selected entry.
    BeltelioBottomSheetLayout(
        sheetContent = {
            val list = remember { listOf(Sorting.POPULAR, Sorting.NEW) }
            SortingSheetContent(state.sorting, list, onSortingSelected)
        },
        sheetState = sheetState
    ) {
        // A null query is passed as an empty string, so the search field always gets text.
        WorkoutListScreen(
            searchQuery = state.query.orEmpty(),
            items = state.pagingData,
            sorting = state.sorting,
            workoutsCount = state.workoutsCount,
            filters = state.activeFilters,
            callback = callback,
            modifier = modifier,
            screenState = screenState
        )
    }
}

/**
 * Stateless so it can be previewed or tested with any paging flow. All user actions leave through
 * callback as WorkoutListEvent values.
 */
@Composable
fun WorkoutListScreen(
    searchQuery: String,
    items: Flow<PagingData<WorkoutListPresentation>>,
    sorting: Sorting,
    workoutsCount: Int,
    filters: List<FilterChipPresentation>,
    callback: Callback<WorkoutListEvent>,
    modifier: Modifier = Modifier,
    screenState: ListScaffoldScreenState = rememberListScaffoldScreenState()
) {
    // Animates toward screenState.toolbarElevation whenever it changes and hands the animated
    // value to the search row, so the row's shadow eases in and out instead of jumping.
    val elevation by animateDpAsState(
        screenState.toolbarElevation, label = "toolbar elevation"
    )

    ListScaffoldScreen(
        screenState = screenState,
        title = stringResource(SharedR.string.workouts),
        onBackClick = { callback.submit(WorkoutListEvent.Back) },
        modifier = modifier,
        screenContentWidth = ScreenContentWidth.Max(800.dp)
    ) {
        // Kept as a base so the fallbacks can add padding to it. Modifier chains are immutable, so
        // padding returns a new chain.
        val fillMaxSizeModifier = Modifier.fillMaxSize()
        Box(modifier = fillMaxSizeModifier) {
            // Collects the paging flow inside the composition. The overlays below read loadState
            // and itemCount from this same object.
            val lazyItems = items.collectAsLazyPagingItems()

            Column {
                // The OpenSearch event carries the query shown at this composition, so search
                // opens prefilled with the current text.
                SearchAndFiltersColumn(
                    searchQuery,
                    elevation,
                    { callback.submit(WorkoutListEvent.OpenFilter) },
                    { callback.submit(WorkoutListEvent.ClearQuery) },
                    { callback.submit(WorkoutListEvent.OpenSearch(searchQuery)) },
                    { filterId -> callback.submit(WorkoutListEvent.RemoveFilter(filterId)) },
                    stringResource(R.string.search_screen_title),
                    filters,
                    Modifier.fillMaxWidth()
                )

                val listModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                // Adaptive fits as many columns of at least 350dp as the width allows, counting
                // the 12dp gap. 712dp fits two (350 + 12 + 350), while 700dp fits only one. System
                // bar insets become content padding, so the last cards can scroll clear of the
                // navigation bar.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(350.dp),
                    modifier = listModifier,
                    state = screenState.gridState,
                    contentPadding = WindowInsets.systemBars.asPaddingValues(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The scaffold and column scopes are passed explicitly, because inside the
                    // grid's block the receiver is the grid scope.
                    WorkoutListGridContent(
                        this@ListScaffoldScreen,
                        sorting,
                        lazyItems,
                        workoutsCount,
                        this@Column,
                        callback,
                        filters,
                    )
                }
            }

            // The three states overlap: itemCount is also 0 during the first load and after a
            // failed refresh. The when order below picks one: loading beats error, and error beats
            // empty.
            val showLoading = lazyItems.loadState.refresh is LoadState.Loading
            val showEmpty = lazyItems.itemCount == 0
            val error = (lazyItems.loadState.refresh as? LoadState.Error)?.error
            // Only NoInternetConnection gets the retry fallback. A refresh that fails with any
            // other error and leaves zero items shows the empty fallback instead.
            val showError = error is NoInternetConnection

            val fillScreenContentModifier = fillMaxSizeModifier.padding(horizontalPadding)
            when {
                showLoading -> LoadingIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )

                // retry() re-runs the failed load on the same paging items, and the loading
                // indicator then takes over until it completes.
                showError -> FallbackNoInternet({ lazyItems.retry() }, fillScreenContentModifier)

                showEmpty -> FallbackNoData(fillScreenContentModifier)
            }
        }
    }
}

/**
 * Shown when nothing loaded without a connection error, using the no-results artwork and text.
 */
@Composable
private fun FallbackNoData(modifier: Modifier = Modifier) {
    Fallback(
        painterResource(SharedR.drawable.ic_no_fitness_results),
        stringResource(SharedR.string.no_workouts_title),
        stringResource(SharedR.string.no_filter_description),
        modifier,
        MaterialTheme.colors.onBackgroundSecondary
    )
}

/**
 * Same layout as the empty fallback, with a retry button added as extra content.
 */
@Composable
private fun FallbackNoInternet(onRetryClick: () -> Unit, modifier: Modifier = Modifier) {
    Fallback(
        painterResource(SharedR.drawable.ic_signal_wifi_off),
        stringResource(R.string.network_error),
        stringResource(SharedR.string.network_issue),
        modifier,
        MaterialTheme.colors.onBackgroundSecondary,
        content = {
            TextButton(onClick = onRetryClick) {
                Text(text = stringResource(SharedR.string.retry))
            }
        }
    )
}
