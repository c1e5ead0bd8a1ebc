/*
 * Shows a TV filters screen driven by the view model's state flow: nothing while idle, a centred
 * network error, a centred loading indicator, or the filter content. The content is one vertically
 * scrolling column with a clear/apply button row above and below the filter sections. Option
 * selection and clearing go straight to the view model, while apply reports the chosen options and
 * count to tracking, then applies and closes inside a coroutine. A screen view is tracked once
 * each time the composable enters composition.
 */
package com.beltelio.presentation.features.filters

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Filter
import com.beltelio.compose.toolkit.BeltelioNetworkError
import com.beltelio.compose.toolkit.BeltelioTvButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.shared.R

import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList", "LongMethod")
fun WorkoutFiltersTVComposable(
    modifier: Modifier = Modifier,
    viewModel: FiltersViewModel,
    tracking: FiltersTracking,
    close: (() -> Unit)
) {
    // Coroutines launched from this scope are cancelled when the composable leaves composition,
    // including a pending apply.
    val coroutineScope = rememberCoroutineScope()
    // The constant Unit key means screenView runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        tracking.screenView()
    }

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // collectAsState makes every new state emission recompose this when block.
        when (val state = viewModel.stateFlow.collectAsState().value) {
            // Idle draws nothing inside the Box.
            FiltersScreenState.Idle -> {}
            is FiltersScreenState.Error -> Error()
            FiltersScreenState.Loading -> Loading()
            is FiltersScreenState.Result -> {
                Content(
                    result = state,
                    clear = viewModel::resetFilters,
                    apply = {
                        coroutineScope.launch {
                            // Tracking runs before applyFilters and close, with the filters and
                            // count of the Result captured at this composition. Each filter with
                            // a chosen option maps to its chosen option ids; if ids repeat, the
                            // last filter wins.
                            tracking.applyFilters(
                                filterIdsToOptions = state.filters.associate { filter ->
                                    filter.id to filter.options.filter { it.active }.map { it.id }
                                }.filterValues { it.isNotEmpty() },
                                count = state.count.value.toLong()
                            )
                            viewModel.applyFilters()
                            // close is reached only after applyFilters returns, so the screen
                            // stays open until the filters have been applied.
                            close()
                        }
                    },
                    select = { fid, oid -> viewModel.selectFilter(fid, oid) }
                )
            }
        }
    }
}

@Composable
private fun Loading() {
    // Fills the whole screen so the indicator sits in its centre.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
    ) {
        LoadingIndicator(color = MaterialTheme.colors.primary)
    }
}

@Composable
private fun Error() {
    // Same centred full-screen layout as Loading, with 48 dp padding around the error.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp)
    ) {
        BeltelioNetworkError(
            painterResource(R.drawable.ic_signal_wifi_off),
            stringResource(R.string.network_issue),
            MaterialTheme.colors.primary
        )
    }
}

@Composable
private fun Content(
    result: FiltersScreenState.Result,
    clear: () -> Unit,
    apply: () -> Unit,
    select: (Filter.Id, Filter.Option.Id) -> Unit
) {
    // This one scroll state drives the column and is also handed to every section and to the
    // bottom button row.
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        FilterActionsButtons(
            clear = clear,
            apply = apply,
            modifier = Modifier.padding(top = 54.dp)
        )
        // pos is the value handed to each section: the first gets 0. For filters A with 3 options,
        // then TRAINERS, then B, they get 0, 3 and 1.
        var pos = 0
        result.filters
            .filter { it.type != FilterType.TOGGLE_CHOICE }
            .forEach {
                FilterSection(scrollState, it, pos, select)
                // The section after the trainers gets position 1, any other the previous option count
                pos = when (it.id) {
                    TRAINERS -> 1
                    else -> it.options.size
                }
            }
        // Only this lower row receives the scroll state; the upper row leaves it null.
        FilterActionsButtons(
            scroll = scrollState,
            clear = clear,
            apply = apply,
            modifier = Modifier.padding(top = 42.dp, bottom = 80.dp)
        )
    }
}

/**
 * Lays out clear and apply side by side, centred, with 126 dp side padding; scroll is null unless
 * the caller passes one.
 */
@Composable
private fun FilterActionsButtons(
    modifier: Modifier = Modifier,
    scroll: ScrollState? = null,
    clear: () -> Unit,
    apply: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 126.dp)
    ) {
        // Both buttons get the same scroll state and the raw float value of 100 dp as their
        // scroll-down distance.
        BeltelioTvButton(
            state = scroll,
            scrollDownDistance = 100.dp.value,
            onClick = clear
        ) {
            Text(text = stringResource(R.string.filters_clear))
        }
        // Puts a fixed 24 dp gap between the two buttons.
        Spacer(
            modifier = Modifier
                .width(24.dp)
        )
        BeltelioTvButton(
            state = scroll,
            scrollDownDistance = 100.dp.value,
            onClick = apply
        ) {
            Text(text = stringResource(R.string.filters_apply))
        }
    }
}
