/*
 * Renders a full-screen filter and sorting panel from a view model's state flow, and closes itself
 * through the caller's callback. The collected state picks a branch: idle, loading, error, result
 * or applied. The result branch shows filter categories, a sorting section and a pinned action bar
 * whose label reflects the program count. User choices go back to the view model as select, sort,
 * reset, apply and reload calls, and the applied state ends the screen. The content and the app
 * bar share one scroll state, so the bar gains a shadow once the list scrolls.
 */
package com.beltelio.presentation.features.program.filters

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Count
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.presentation.ui.compose.filters.FilterCategory
import com.beltelio.presentation.ui.compose.sorting.SortingCategory
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import de.beltelio.google_fit.R as GoogleFitR

/**
 * Grid column counts passed to each filter category, chosen by whether the device is a tablet.
 */
private const val COLUMNS_MOBILE = 2
private const val COLUMNS_TABLET = 3

@Composable
fun ProgramFiltersScreen(
    viewModel: ProgramFiltersViewModel,
    onClose: () -> Unit
) {
    // Recomposes the screen whenever the view model emits a new state.
    val screenState = viewModel.stateFlow.collectAsState()
    // Created here rather than inside Content so the top bar can read the same offset: elevation
    // is 1dp once value > 0, and 0dp at the top.
    val scrollState = rememberScrollState()
    // System back closes the screen just as the close button does, without calling the view model.
    BackHandler(onBack = onClose)
    Scaffold(
        backgroundColor = MaterialTheme.colors.background,
        topBar = {
            BeltelioAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = (if (scrollState.value > 0) 1 else 0).dp
                    ),
                title = stringResource(R.string.filter),
                actions = {
                    CloseIconButton(
                        onClick = onClose
                    )
                }
            )
        }
    ) {
        // Binding the state once lets the smart cast to Result reach Content. The reload, clear
        // and apply references are remembered with the view model as key, so they keep their
        // identity across recompositions until the view model changes.
        when (val value = screenState.value) {
            // Idle draws nothing below the app bar.
            ProgramFiltersScreenState.Idle -> Unit
            // Runs onClose once from an effect while this state stays composed.
            ProgramFiltersScreenState.Applied -> LaunchedEffect(Unit) { onClose() }
            // The loading branch shows only a centred indicator that fills the content area.
            ProgramFiltersScreenState.Loading -> Loading()
            is ProgramFiltersScreenState.Error -> Error(
                onReload = remember(viewModel) { viewModel::reloadFilters }
            )
            is ProgramFiltersScreenState.Result -> Content(
                result = value,
                state = scrollState,
                onClear = remember(viewModel) { viewModel::resetFilters },
                onApply = remember(viewModel) { viewModel::applyFilters },
                onSelect = viewModel::selectFilter,
                onSort = viewModel::setSorting
            )
        }
    }
}

@Composable
private fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}

@Composable
private fun Error(
    onReload: () -> Unit
) {
    // The 48dp padding keeps the fallback off the edges on every side.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // Retry calls onReload, which is the view model's reloadFilters, and the next emitted
        // state decides what renders.
        Fallback(
            icon = painterResource(R.drawable.ic_signal_wifi_off),
            title = stringResource(GoogleFitR.string.network_error),
            message = stringResource(AppR.string.network_issue),
            messageColor = MaterialTheme.colors.onBackgroundSecondary,
            actions = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    BeltelioTextButton(
                        text = stringResource(R.string.retry),
                        onClick = onReload
                    )
                }
            }
        )
    }
}

@Composable
private fun Content(
    result: ProgramFiltersScreenState.Result,
    state: ScrollState,
    onClear: () -> Unit,
    onApply: () -> Unit,
    onSelect: (categoryId: String, value: Int) -> Unit,
    onSort: (Sorting) -> Unit
) {
    // The extra bottom padding lets the last items scroll up from under the action bar, which
    // overlays this column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = state)
            .padding(
                start = horizontalPadding(),
                top = 24.dp,
                end = horizontalPadding(),
                bottom = 56.dp
            ),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Draws one category block per entry in result.filters, in list order; with an empty list
        // only the divider and the sorting section remain. A selection reports a category id and
        // an integer value to selectFilter.
        result.filters.forEach { category ->
            FilterCategory(
                presentation = category,
                columns = if (isTablet()) COLUMNS_TABLET else COLUMNS_MOBILE,
                onSelect = onSelect
            )
        }
        // A thin separator drawn in the onBackground colour at 25% alpha.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.25f),
            thickness = 1.dp
        )
        // The current value marks the active choice; picking another one calls setSorting.
        SortingCategory(
            sorting = result.sorting,
            current = result.currentSorting,
            onSelect = onSort,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
    // Action buttons stay pinned at the bottom, above the scrolling filters
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Declared after the column in the same parent, so it draws on top of the scrolled
        // filters.
        ActionButtons(
            count = result.programsCount,
            clearFilter = onClear,
            applyFilter = onApply
        )
    }
}

@Composable
private fun ActionButtons(
    count: Count,
    clearFilter: () -> Unit,
    applyFilter: () -> Unit
) {
    // The background comes after the shadow, so the bar is opaque over the content scrolling
    // beneath it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(10.dp)
            .background(MaterialTheme.colors.background)
            .padding(
                horizontal = horizontalPadding(),
                vertical = 10.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BeltelioTextButton(
            text = stringResource(R.string.clear_filter),
            onClick = clearFilter
        )
        // The zero check runs before isValid, so "no results" wins even when a zero count is
        // valid. A valid count of 5 gives the plural label with 5, and an invalid count falls back
        // to the plain apply label. The button stays clickable in every case.
        BeltelioPrimaryButton(
            text = when {
                count.value == 0 -> stringResource(R.string.no_results)
                count.isValid() -> quantityString(
                    resId = R.plurals.see_programs,
                    quantity = count.value,
                    formatArgs = arrayOf(count.value)
                )
                else -> stringResource(R.string.apply)
            },
            onClick = applyFilter
        )
    }
}

@Composable
private fun horizontalPadding(): Dp {
    // Content and action bar share this value so their edges line up: 108dp on tablets, 16dp
    // otherwise.
    return if (isTablet()) 108.dp else 16.dp
}
