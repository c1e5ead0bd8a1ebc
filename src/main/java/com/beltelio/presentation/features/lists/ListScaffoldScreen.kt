/*
 * Builds a list screen in Compose with a top app bar and back navigation, a scroll-to-top floating
 * button that fades in and out with the screen state, and a content slot that receives a
 * ListScaffoldScreenScope. SearchAndFiltersColumn is an extension on that scope, so it can only be
 * called where such a scope is the receiver, such as inside the content lambda. It stacks a search
 * bar and a filter-menu chip above a horizontally scrolling row of active-filter chips.
 * SortingButton shows a label for the current Sorting value next to a dropdown arrow. Callers own
 * all state, and these functions only report clicks back through lambdas.
 */
package com.beltelio.presentation.features.lists

import androidx.annotation.VisibleForTesting
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.compose.toolkit.SearchBar
import com.beltelio.compose.toolkit.button.ScrollUpFloatingActionButton
import com.beltelio.compose.toolkit.chips.Chip
import com.beltelio.presentation.features.filters.FilterChipPresentation
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.launch

/**
 * Test tag put on the filter-menu chip in SearchAndFiltersColumn so that UI tests can locate it.
 */
@VisibleForTesting
const val FILTER_CHIP_TAG = "FilterChipTag"

/**
 * Pill-shaped chip for one active filter, and the whole chip is the click target. The close icon
 * has no content description, so accessibility services read only the label.
 */
@Composable
private fun FilterChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable, so both the fill and the ripple follow the
    // circle. Padding comes after clickable, so the padded area still responds to touch.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(
                start = 6.dp,
                end = 12.dp,
                top = 6.dp,
                bottom = 6.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            painter = painterResource(id = com.beltelio.shared.R.drawable.ic_close_circle),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colors.onSurface
        )

        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * screenState supplies two things: whether the floating button is visible, and the scroll that
 * runs when the button is tapped.
 */
@Composable
fun ListScaffoldScreen(
    screenState: ListScaffoldScreenState,
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    screenContentWidth: ScreenContentWidth = ScreenContentWidth.Max(),
    content: @Composable ListScaffoldScreenScope.() -> Unit
) {
    // The scope is tied to this composition, so a scroll started from the button is cancelled if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    Screen(
        topBar = {
            ListTopBar(
                title = title,
                onBackClick = onBackClick
            )
        },
        modifier = modifier,
        width = screenContentWidth,
        floatingActionButton = {
            AnimatedVisibility(
                visible = screenState.isFabVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The click handler cannot suspend, so it launches a coroutine on the remembered
                // scope, and each tap starts a new one.
                ScrollUpFloatingActionButton(
                    onClick = {
                        scope.launch {
                            screenState.scrollToTop()
                        }
                    },
                    modifier = Modifier.size(
                        dimensionResource(
                            id = R.dimen.scroll_to_top_button_size
                        )
                    )
                )
            }
        }
    ) {
        // Wraps the Screen lambda's receiver in a ListScaffoldScreenScope, which makes scope-bound
        // helpers such as SearchAndFiltersColumn callable inside content. A new wrapper is made
        // each time this lambda recomposes.
        val scaffoldScope = ListScaffoldScreenScope(scope = this)
        content(scaffoldScope)
    }
}

/**
 * The auto-mirrored back arrow flips direction in right-to-left layouts.
 */
@Composable
private fun ListTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BeltelioAppBar(
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        title = title,
        backgroundColor = MaterialTheme.colors.primary
    )
}

@Composable
fun ListScaffoldScreenScope.SearchAndFiltersColumn(
    query: String,
    elevation: Dp,
    onFilterChipClick: () -> Unit,
    onClearQuery: () -> Unit,
    onSearchBarClick: () -> Unit,
    onActiveFilterClick: (Filter.Id) -> Unit,
    searchBarPlaceholder: String,
    filters: List<FilterChipPresentation>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary
) {
    // The caller's modifier is chained after shadow, background and vertical padding, so it adds
    // to the shadowed, padded column rather than replacing those settings.
    Column(
        modifier = Modifier
            .shadow(elevation)
            .background(backgroundColor)
            .padding(vertical = 12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the search bar all the width that is left after the filter chip is
            // measured.
            SearchBar(
                query = query,
                placeholder = searchBarPlaceholder,
                onClearQuery = onClearQuery,
                modifier = Modifier.weight(1f),
                onClick = onSearchBarClick
            )
            Chip(
                modifier = Modifier.testTag(FILTER_CHIP_TAG),
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                },
                onClick = onFilterChipClick
            ) {
                Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
            }
        }
        // contentPadding, unlike a padding modifier, lets chips scroll to the screen edges while
        // the first and last chips rest in line with the search row.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so items are tracked by position. Each chip passes only its
            // filterId back, and the caller decides what happens to that filter.
            items(items = filters) { filter ->
                FilterChip(
                    text = filter.label,
                    onClick = { onActiveFilterClick(filter.filterId) }
                )
            }
        }
    }
}

@Composable
fun SortingButton(
    sorting: Sorting,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Clipping before clickable keeps the ripple inside the small shape, and the caller's modifier
    // is appended after both.
    Row(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keyed on sorting, so the string is looked up again only when the sorting value changes.
        val text = remember(sorting) {
            // The when has no else branch, so it must cover every Sorting value. A new value stops
            // compilation here until it is given a string.
            val textId = when (sorting) {
                Sorting.POPULAR -> R.string.sorting_popular
                Sorting.NEW -> R.string.sorting_new
                Sorting.FREE -> R.string.sorting_free
            }
            context.getString(textId)
        }

        Text(
            text = text,
            style = MaterialTheme.typography.caption
        )

        // The icon has no content description, so only the sorting text is announced.
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null
        )
    }
}
