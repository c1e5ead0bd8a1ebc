/*
 * Renders a filter screen from a view model's state flow. The stateful FiltersScreen collects the
 * state, derives the app bar elevation from the list's scroll position, and wires view-model
 * actions and tracking into callbacks. It then passes everything to the stateless FiltersScreen
 * overload. That overload switches on the state to show either nothing, a scrolling filter list
 * with pinned action buttons, a loading indicator, or a retry fallback. Both the system back press
 * and the close icon call onClose without applying anything.
 */
package com.beltelio.presentation.features.filters

import androidx.activity.compose.BackHandler
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter.Id
import com.beltelio.common.models.Filter.Option
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.ui.compose.filters.Filter
import com.beltelio.shared.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Test tag placed on the apply button so UI tests can locate it.
 */
@VisibleForTesting
const val APPLY_FILTER_BUTTON = "ApplyFilterButton"

@Composable
fun FiltersScreen(
    viewModel: FiltersViewModel,
    tracking: FiltersTracking,
    onClose: () -> Unit,
    countString: @Composable (Count) -> String
) {
    // collectAsState recomposes on each emission, and screenState.value below always passes the
    // latest state to the stateless overload.
    val screenState = viewModel.stateFlow.collectAsState()

    // This scope is tied to the composition, so an apply coroutine still running when the screen
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The app bar is only elevated once the list has been scrolled
    val showElevation by remember {
        // Wrapping the check in derivedStateOf makes readers recompose only when the boolean
        // flips, not on every scrolled pixel.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    // Animates between 0 dp and 10 dp whenever showElevation changes.
    val elevation by animateDpAsState(if (showElevation) 10.dp else 0.dp, label = "appbar_elevation")

    BackHandler(onBack = onClose)
    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { tracking.screenView() }

    FiltersScreen(
        elevation = elevation,
        onClose = onClose,
        onClear = viewModel::resetFilters,
        reloadFilters = viewModel::reloadFilters,
        onApply = { map, count ->
            scope.launch(Dispatchers.Main) {
                // The steps run on the main dispatcher in a fixed order: track the selection and
                // count (converted to Long), apply the filters, then close. onClose therefore runs
                // only after applyFilters has returned.
                tracking.applyFilters(map, count.value.toLong())
                viewModel.applyFilters()
                onClose()
            }
        },
        onSelect = viewModel::selectFilter,
        screenState = screenState.value,
        listState = listState,
        countString = countString
    )
}

/**
 * Stateless variant that receives every value and callback as a parameter. On apply, it builds a
 * map from filter id to the ids of that filter's active options and drops filters with no active
 * option. For example, filter A with a1 active and a2 inactive, plus filter B with nothing active,
 * yields {A: [a1]}. It then calls onApply with that map and the current count.
 */
@Composable
fun FiltersScreen(
    elevation: Dp,
    onClose: () -> Unit,
    onClear: () -> Unit,
    reloadFilters: () -> Unit,
    onApply: (Map<Id, List<Option.Id>>, Count) -> Unit,
    onSelect: (Id, Option.Id) -> Unit,
    screenState: FiltersScreenState,
    listState: LazyListState,
    countString: @Composable (Count) -> String
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.filter),
                navigationIcon = { CloseIconButton(onClick = onClose) },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = elevation
            )
        },
        modifier = Modifier.systemBarsPadding(),
        backgroundColor = MaterialTheme.colors.surface,
        content = {
            when (screenState) {
                // Idle leaves the content area empty.
                FiltersScreenState.Idle -> Unit
                is FiltersScreenState.Result -> Content(
                    filters = screenState.filters,
                    count = screenState.count,
                    listState = listState,
                    onClear = onClear,
                    onApply = {
                        onApply(
                            screenState.filters.associate { filter ->
                                filter.id to (filter.options.filter { it.active }.map { it.id })
                            }.filterValues { it.isNotEmpty() },
                            screenState.count
                        )
                    },
                    onSelect = onSelect,
                    countString = countString
                )
                // The error branch calls reloadFilters from its retry button.
                FiltersScreenState.Loading -> Loading()
                is FiltersScreenState.Error -> Error(onReload = reloadFilters)
            }
            Unit
        }
    )
}

/**
 * Lays out the filter list above the action buttons. The list takes the remaining height, so the
 * buttons stay pinned at the bottom.
 */
@Composable
private fun ScreenScope.Content(
    filters: List<FilterPresentation>,
    count: Count,
    listState: LazyListState,
    onClear: () -> Unit,
    onApply: () -> Unit,
    onSelect: (Id, Option.Id) -> Unit,
    countString: @Composable (Count) -> String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1.0f) is available because this sits inside the Column scope. Without it, a long
        // list would push the buttons off screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f),
            state = listState,
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
                vertical = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // One Filter row per entry. A selection is forwarded as the pair (filter id, option
            // id).
            items(filters) { filter ->
                Filter(filter = filter, onSelect = onSelect)
            }
        }

        // The clear and apply actions come from the caller. Content itself holds no selection
        // state.
        ActionButtons(clearFilter = onClear, applyFilter = onApply, count = count, countString = countString)
    }
}

@Composable
private fun ScreenScope.ActionButtons(
    count: Count,
    clearFilter: () -> Unit,
    applyFilter: () -> Unit,
    countString: @Composable (Count) -> String,
) {
    // shadow is applied before background, so the shadow is drawn behind the surface colour that
    // separates the bar from the list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 10.dp)
            .background(MaterialTheme.colors.surface)
            .padding(
                horizontal = horizontalPadding,
                vertical = 10.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BeltelioTextButton(stringResource(id = R.string.clear_filter), clearFilter)

        BeltelioPrimaryButton(
            text = when {
                // A zero count takes precedence and labels the button as having no results. The
                // button stays clickable in that case.
                count.value == 0 -> stringResource(id = R.string.no_results)
                // A nonzero count that passes isValid is formatted by the caller's countString.
                // Any other count falls back to the generic apply label.
                count.isValid() -> countString(count)
                else -> stringResource(id = R.string.apply)
            },
            onClick = applyFilter,
            modifier = Modifier.testTag(APPLY_FILTER_BUTTON)
        )
    }
}

@Composable
private fun Loading() {
    // Fills the available height so the indicator is centred vertically in the content area.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

@Composable
private fun Error(onReload: () -> Unit) {
    // The 48 dp padding keeps the fallback illustration and text away from the screen edges.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(48.dp),
        contentAlignment = Alignment.Center
    ){
        // Shows the offline icon, the title and subtitle, and a centred retry button. Retry calls
        // onReload, which is reloadFilters for this screen.
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
            subtitle = stringResource(id = R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary,
            content = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    BeltelioTextButton(
                        text = stringResource(id = com.beltelio.shared.R.string.network_retry),
                        onClick = onReload
                    )
                }
            }
        )
    }
}
