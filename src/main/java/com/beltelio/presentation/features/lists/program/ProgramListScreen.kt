/*
 * Registers a paged program list destination and renders it. programListScreen seeds the back
 * stack entry's saved state from the arguments and builds ProgramListViewModel from that handle.
 * The stateful ProgramListScreen collects the view model's screen state and turns each
 * ProgramListScreenEvent into a view model call, a navigation callback, tracking, or showing or
 * hiding the sorting sheet. State then flows down through two stateless overloads: one wraps the
 * content in a bottom sheet with sorting options, and the innermost lays out the search bar,
 * filter chips, a grid of program cards, and a loading, no-internet or empty fallback.
 */
package com.beltelio.presentation.features.lists.program

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.hasFilterQuery
import com.beltelio.presentation.common.extensions.hasQuery
import com.beltelio.presentation.common.extensions.hasSorting
import com.beltelio.presentation.common.extensions.setFilterQuery
import com.beltelio.presentation.common.extensions.setQuery
import com.beltelio.presentation.common.extensions.setSorting
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.lists.ListScaffoldScreen
import com.beltelio.presentation.features.lists.ListScaffoldScreenState
import com.beltelio.presentation.features.lists.SearchAndFiltersColumn
import com.beltelio.presentation.features.lists.SortingSheetContent
import com.beltelio.presentation.features.lists.rememberListScaffoldScreenState
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.BackClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.ClearQueryClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.FilterChipClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.FilterClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.PreviewClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.ProgramClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.SearchBarClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.SortingClick
import com.beltelio.presentation.features.lists.program.ProgramListScreenEvent.SortingSelected
import com.beltelio.presentation.features.program.ProgramListScreenState
import com.beltelio.presentation.features.program.ProgramListViewModel
import com.beltelio.presentation.features.program.list.ProgramCard
import com.beltelio.presentation.features.program.list.ProgramListTracking
import com.beltelio.presentation.features.program.list.rememberProgramListTracking
import com.beltelio.shared.R

import kotlinx.coroutines.launch
import com.beltelio.di.MobileViewModelMetaFactory

/**
 * The destination is registered under this string, so navigating to the list must use the same
 * value.
 */
const val PROGRAM_LIST_ROUTE = "program_list"

// Stores the query in the previous back stack entry's saved state, then pops the current one.
fun NavController.popBackstackWithResult(query: String) {
    // When there is no previous entry, the safe calls skip the write, but the pop below still
    // runs.
    previousBackStackEntry?.savedStateHandle?.setQuery(query = query)
    // The query is written before popping, while the previous entry is still reachable.
    popBackStack()
}

// Seeds the saved state with the initial arguments unless values are already present.
internal fun NavBackStackEntry.populate(arguments: ProgramListArguments) {
    val savedStateHandle = savedStateHandle
    // Each key is written only when its has-check reports it missing, so the arguments act as
    // first-time defaults and do not overwrite values already stored in this entry's saved state.
    if (savedStateHandle.hasSorting().not()) {
        savedStateHandle.setSorting(arguments.sorting)
    }
    if (savedStateHandle.hasFilterQuery().not()) {
        savedStateHandle.setFilterQuery(arguments.filterQuery)
    }
    if (savedStateHandle.hasQuery().not()) {
        savedStateHandle.setQuery(arguments.searchQuery)
    }
}

fun NavGraphBuilder.programListScreen(
    arguments: ProgramListArguments,
    onBack: () -> Unit,
    onProgramClick: (Program) -> Unit,
    onPreviewClick: (Program) -> Unit,
    onFilterClick: (String) -> Unit,
    onSearchBarClick: (String) -> Unit,
) {
    // The factory lambda passed to viewModel() runs only when no ProgramListViewModel exists yet
    // for this back stack entry, so seeding and creation happen once per entry, not on every
    // recomposition.
    composable(PROGRAM_LIST_ROUTE) { backstack ->
        val viewModel: ProgramListViewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                // Seeding must come before the view model is built so that it reads the seeded
                // sorting, filter and search values from the saved state handle.
                backstack.populate(arguments)
                provideProgramListViewModel(backstack.savedStateHandle)
            },
        )
        ProgramListScreen(
            viewModel = viewModel,
            onFilterClick = onFilterClick,
            onPreviewClick = onPreviewClick,
            onProgramClick = onProgramClick,
            onSearchBarClick = onSearchBarClick,
            onBack = onBack,
        )
    }
}

/**
 * Stateful overload: tracking and the sheet state are default parameters, so a caller may pass its
 * own instances.
 */
@Composable
private fun ProgramListScreen(
    viewModel: ProgramListViewModel,
    onFilterClick: (String) -> Unit,
    onPreviewClick: (Program) -> Unit,
    onProgramClick: (Program) -> Unit,
    onSearchBarClick: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    tracking: ProgramListTracking = rememberProgramListTracking(),
    sortingSheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by viewModel.screenState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the screen view is tracked once each time this enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { tracking.screenView() }
    // Because state is a delegated State, state.query inside the handler is read when an event
    // arrives, so it reflects the current query rather than the one present when the lambda was
    // created.
    val callback = rememberCallback { event: ProgramListScreenEvent ->
        when (event) {
            BackClick -> {
                onBack()
            }

            ClearQueryClick -> {
                viewModel.removeQuery()
            }

            FilterChipClick -> {
                // The filter destination receives the current search query; tracking runs after
                // the navigation callback.
                onFilterClick(state.query)
                tracking.trackFiltersOpen()
            }

            is FilterClick -> {
                viewModel.removeFilter(event.filterId)
            }

            is PreviewClick -> {
                onPreviewClick(event.program)
                tracking.trackOnPreviewClick(event.program.id.value)
            }

            is ProgramClick -> {
                onProgramClick(event.program)
                tracking.trackOnClick(event.program.id.value)
            }

            SearchBarClick -> {
                // This branch tracks the shown query first, then hands the same string to the
                // search destination.
                tracking.trackSearchQuery(state.query)
                onSearchBarClick(state.query)
            }

            SortingClick -> {
                // show() and hide() are suspend functions that animate the sheet, so they need a
                // coroutine; this scope belongs to the composition and is cancelled when it
                // leaves.
                scope.launch {
                    sortingSheetState.show()
                }
            }

            is SortingSelected -> {
                // Sorting is applied at once, while the sheet closes asynchronously afterwards.
                viewModel.setSorting(event.sorting)
                scope.launch {
                    sortingSheetState.hide()
                }
            }
        }
    }
    ProgramListScreen(
        state,
        sortingSheetState,
        callback,
        modifier,
    )
}

/**
 * Middle overload: the sheet holds the sorting picker, and the body receives plain values taken
 * from state.
 */
@Composable
private fun ProgramListScreen(
    state: ProgramListScreenState,
    sheetState: ModalBottomSheetState,
    callback: Callback<ProgramListScreenEvent>,
    modifier: Modifier = Modifier,
) {
    BeltelioBottomSheetLayout(
        sheetContent = {
            val sortings = remember { listOf(Sorting.POPULAR, Sorting.NEW) }
            SortingSheetContent(
                state.sorting,
                sortings,
                { callback.submit(SortingSelected(it)) },
            )
        },
        sheetState = sheetState,
    ) {
        ProgramListScreen(
            state.programs.collectAsLazyPagingItems(),
            state.query,
            state.sorting,
            state.programCount,
            state.activeFilters,
            callback,
            modifier,
        )
    }
}

/**
 * Takes paged items and plain values instead of the view model state, so it can be driven without
 * a view model; every user action is reported through callback.
 */
@Composable
fun ProgramListScreen(
    programs: LazyPagingItems<Program>,
    query: String,
    sorting: Sorting,
    programCount: Int,
    filters: List<FilterChipPresentation>,
    callback: Callback<ProgramListScreenEvent>,
    modifier: Modifier = Modifier,
    screenState: ListScaffoldScreenState = rememberListScaffoldScreenState(),
) {
    ListScaffoldScreen(
        screenState,
        stringResource(R.string.programs),
        { callback.submit(BackClick) },
        modifier,
        ScreenContentWidth.Full,
    ) {
        Box {
            Column(Modifier.fillMaxSize()) {
                SearchAndFiltersColumn(
                    query,
                    screenState.toolbarElevation,
                    { callback.submit(FilterChipClick) },
                    { callback.submit(ClearQueryClick) },
                    { callback.submit(SearchBarClick) },
                    { callback.submit(FilterClick(it)) },
                    stringResource(de.beltelio.app.beltelio.R.string.search_screen_title),
                    filters,
                )
                // Adaptive(300.dp) fits as many columns as possible, each at least 300dp wide. For
                // example, a 700dp-wide area holds two columns, because three would need 3 × 300
                // plus 2 × 16 spacing, which is 932dp. The navigation bar insets pad the content
                // so the last cards can scroll clear of the bar.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(300.dp),
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    state = screenState.gridState,
                    contentPadding = WindowInsets.navigationBars.asPaddingValues(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The sorting row is the first grid item; the count label is added only when
                    // programCount is above zero, so a count of 0 shows the row without a label.
                    itemSortingButton(
                        sorting,
                        {
                            if (programCount > 0) {
                                Text(
                                    pluralStringResource(
                                        R.plurals.programs_number,
                                        programCount,
                                        programCount,
                                    ),
                                    Modifier.weight(1f),
                                )
                            }
                        },
                        { callback.submit(SortingClick) },
                    )
                    // The key joins position and id, for example "3_42" for id 42 at index 3. This
                    // keeps keys unique even if paging yields the same id at two positions, which
                    // lazy grids reject; the trade-off is that an insertion earlier in the list
                    // changes the keys of every later item.
                    itemsIndexed(programs, { index, item -> "${index}_${item.id}" }) { _, program ->
                        program ?: return@itemsIndexed
                        // Only programs with a video URL get a preview handler; the others pass
                        // null to ProgramCard.
                        val onProgramPreviewClick: (() -> Unit)? = if (program.videoUrl != null) {
                            { callback.submit(PreviewClick(program)) }
                        } else {
                            null
                        }
                        ProgramCard(
                            program.difficultyLevel,
                            program.image.logo.rectUrl.toString(),
                            program.image.background.large.toString(),
                            createMeta(program),
                            onPreviewClick = onProgramPreviewClick,
                            modifier = Modifier
                                .aspectRatio(AspectRatios.SLR)
                                .clickable { callback.submit(ProgramClick(program)) },
                        )
                    }
                }
            }
            // Only the refresh load state drives these flags, so append or prepend failures never
            // show a fallback.
            val isLoading = programs.loadState.refresh is LoadState.Loading
            val isEmpty = programs.itemCount == 0
            // The safe cast yields null for any state other than Error, so isNoInternet is true
            // only for a refresh Error whose cause is NoInternetConnection. Any other refresh
            // error with zero items falls through to the empty fallback.
            val isNoInternet = (programs.loadState.refresh as? LoadState.Error)?.error is NoInternetConnection
            val fallbackModifier = Modifier
                .fillMaxSize()
                .padding(horizontalPadding)
            // Loading wins over the no-internet fallback, which wins over the empty fallback.
            when {
                // The indicator is centred in the Box, while the fallbacks fill it with horizontal
                // padding.
                isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
                // retry asks the paging source to repeat the failed load, which moves refresh back
                // to Loading.
                isNoInternet -> FallbackNoInternet(programs::retry, fallbackModifier)
                isEmpty -> FallbackNoData(fallbackModifier)
            }
        }
    }
}

@Composable
internal fun createMeta(program: Program): String {
    val goal = program.goal.name
    val duration = quantityString(R.plurals.weeks_numbered, program.durationInWeeks, program.durationInWeeks)
    return "$goal • $duration"
}

/**
 * The fallback for a refresh that failed with NoInternetConnection; its trailing slot holds a
 * retry button wired to onRetryClick.
 */
@Composable
private fun FallbackNoInternet(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Fallback(
        painterResource(R.drawable.ic_signal_wifi_off),
        stringResource(de.beltelio.app.beltelio.R.string.network_error),
        stringResource(R.string.network_issue),
        modifier,
        MaterialTheme.colors.onBackgroundSecondary,
    ) {
        TextButton(onClick = onRetryClick) {
            Text(stringResource(R.string.retry))
        }
    }
}

/**
 * The fallback for an empty result, with no action button, so the user can only change search or
 * filters.
 */
@Composable
private fun FallbackNoData(modifier: Modifier = Modifier) {
    Fallback(
        painterResource(R.drawable.ic_no_fitness_results),
        stringResource(R.string.no_programs_title),
        stringResource(R.string.no_filter_description),
        modifier,
        MaterialTheme.colors.onBackgroundSecondary,
    )
}
