/*
 * Renders filter controls from FilterPresentation data. Filter picks a layout by the filter type:
 * a toggle filter becomes a header plus a switch, and single- or multiple-choice filters become a
 * grid of pill options. FilterCategory fills that grid row by row with a fixed column count and
 * shows at most MAX_ROWS rows until it is expanded. The expanded flag is saved per filter id. No
 * selection state is held here: each tap reports the filter and option ids through onSelect, and
 * the caller supplies new presentations with updated active flags.
 */
package com.beltelio.presentation.ui.compose.filters

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Filter
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.icons.BeltelioIcons
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.BeltelioSwitch
import com.beltelio.presentation.features.filters.FilterOptionPresentation
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.presentation.features.filters.FilterType
import com.beltelio.shared.R as SharedR

@Composable
fun CollapseButton(
    isExpanded: Boolean,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            Text(
                text = (if (isExpanded) stringResource(SharedR.string.show_less) else stringResource(SharedR.string.show_all_with_count, count)).uppercase(),
                style = MaterialTheme.typography.button.bold,
                textAlign = TextAlign.Start
            )
            // The icon has no content description; the text beside it labels the button.
            Icon(
                imageVector = if (isExpanded) BeltelioIcons.ExpandLess else BeltelioIcons.ExpandMore,
                contentDescription = null
            )
        }
    }
}

@Composable
fun Filter(
    filter: FilterPresentation,
    onSelect: (Filter.Id, Filter.Option.Id) -> Unit,
    modifier: Modifier = Modifier,
    columns: Int = if (isTablet()) COLUMNS_TABLET else COLUMNS_MOBILE
) {
    when (filter.type) {
        // A toggle filter uses only its first option, and first() throws on an empty list. The
        // switch's new Boolean is ignored, so the caller decides the new state from the option id
        // alone.
        FilterType.TOGGLE_CHOICE -> filter.options.first().let { option ->
            ToggleFilter(
                title = filter.caption,
                subtitle = filter.description ?: stringResource(SharedR.string.toggle_filter_subtitle),
                checked = option.active,
                onCheckedChange = { onSelect(filter.id, option.id) },
                modifier = modifier
            )
        }
        // Single and multiple choice share one grid; any difference in selection rules is left to
        // onSelect's receiver.
        FilterType.SINGLE_CHOICE,
        FilterType.MULTIPLE_CHOICE -> FilterCategory(
            presentation = filter,
            columns = columns,
            onSelect = onSelect,
            modifier = modifier
        )
    }
}

@Composable
fun FilterCategory(
    presentation: FilterPresentation,
    columns: Int,
    onSelect: (Filter.Id, Filter.Option.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    // The flag is keyed by filter id, so each category keeps its own state through recomposition
    // and saved-state restore. Every category starts collapsed.
    val expanded = rememberSaveable(key = presentation.id.value) { mutableStateOf(false) }
    val allOptions = presentation.options
    val countSelected = allOptions.count { it.active }

    // Example: 9 options in 2 columns need 5 rows.
    val rows: Int = allOptions.size.toRowsCount(columns)

    val hasMore = rows > MAX_ROWS
    // With 5 rows, hasMore is true, so a collapsed category shows 4 rows (8 options) and an
    // expanded one shows all 5.
    val rowsToShow = if (hasMore && !expanded.value) rows.coerceAtMost(MAX_ROWS) else rows

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.animateContentSize()
    ) {
        Header(
            title = presentation.caption,
            subtitle = countSelected.takeIf { it > 0 }?.let {
                quantityString(
                    SharedR.plurals.filters,
                    countSelected,
                    countSelected
                )
            } ?: ""
        )
        repeat(rowsToShow) { rowIndex: Int ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Options are placed row-major. With 2 columns, row 2 and column 1 read index 5.
                repeat(columns) { columnIndex: Int ->
                    val option: FilterOptionPresentation? =
                        allOptions.getOrNull(rowIndex * columns + columnIndex)

                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A missing cell in a short last row gets a weighted Spacer, so the pills
                        // keep equal widths.
                        if (option != null)
                            PillFilterOption(
                                option = option,
                                onClick = { onSelect(presentation.id, option.id) },
                                modifier = Modifier.fillMaxWidth()
                            )
                        else
                            Spacer(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
        // The button appears only when the rows exceed MAX_ROWS. Its count is the total number of
        // options, not just the hidden ones.
        if (hasMore)
            CollapseButton(
                isExpanded = expanded.value,
                count = allOptions.size,
                onClick = expanded::flip,
                modifier = Modifier.fillMaxWidth()
            )
    }
}

@Composable
private fun Header(
    title: String,
    subtitle: String? = null
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle1.bold,
            textAlign = TextAlign.Start
        )
        // A null subtitle skips the second Text; an empty string still composes it.
        if (subtitle != null)
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.End
            )
    }
}

@Composable
private fun ToggleFilter(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Header(
            title = title,
            subtitle = null
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = subtitle,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1
            )
            BeltelioSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}

// Toggles the expanded state of a category.
private fun MutableState<Boolean>.flip() {
    value = !value
}

/**
 * This is ceiling division: 7 items in 3 columns give 2 + 1 = 3 rows, and 6 items give 2. An
 * itemsInRow of 0 throws ArithmeticException.
 */
private fun Int.toRowsCount(itemsInRow: Int): Int =
    div(itemsInRow) + (mod(itemsInRow).takeIf { it != 0 }?.let { 1 } ?: 0)

private const val COLUMNS_MOBILE = 2
private const val COLUMNS_TABLET = 3
/**
 * This is the number of grid rows a collapsed category shows before the collapse button is needed.
 */
private const val MAX_ROWS = 4
