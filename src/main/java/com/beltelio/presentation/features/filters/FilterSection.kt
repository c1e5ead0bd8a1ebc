/*
 * Draws one filter as a caption above one of two bodies: a single list button for the trainers
 * filter, or a grid of option tiles three per row. Both bodies turn option counts into row counts
 * and then into scroll distances. These distances are passed along with the shared scroll state to
 * each button or option. The default selected count of -1 leaves the last row's end distance
 * unset.
 */
package com.beltelio.presentation.features.filters

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.beltelio.common.models.Filter
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioTvButton
import com.beltelio.presentation.R

/**
 * Columns per grid row; the row math, the index into the option list and the hole-filling spacers
 * all depend on it.
 */
private const val OPTIONS_IN_ROW = 3

/**
 * A filter with this id shows no option grid; a single list button takes its place.
 */
val TRAINERS = Filter.Id("trainer.id")

@Composable
fun FilterSection(
    scrollState: ScrollState,
    filter: FilterPresentation,
    selectedFiltersCount: Int = -1,
    onSelected: (filterId: Filter.Id, optionId: Filter.Option.Id) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = filter.caption,
            modifier = Modifier
                .padding(bottom = 8.dp, top = 32.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h3.bold
        )
        if (filter.id == TRAINERS) {
            OptionsButton(
                scrollState,
                selectedFiltersCount
            )
        } else {
            OptionsGrid(
                filter,
                selectedFiltersCount,
                scrollState,
                onSelected
            )
        }
    }
}

@Composable
private fun OptionsButton(
    scrollState: ScrollState,
    selectedFiltersCount: Int
) {
    Row {
        val buttonModifier =
            Modifier
                .padding(horizontal = 6.dp, vertical = 8.dp)
                .sizeIn(minWidth = OPTION_WIDTH)
        // The -1 default still yields 1 row, because -1 / 3 is 0 and (-1).mod(3) is 2; so 4
        // selected gives 2 rows.
        val selectedRows = selectedFiltersCount.toRowsCount()
        BeltelioTvButton(
            buttonModifier,
            scrollState,
            selectedRows.toScrollDistance().value,
            1.toScrollDistance().value,
            {},
            { Text(stringResource(id = R.string.select_from_list_caption)) }
        )
        // Two empty spacers of option width and padding keep the button in the first of three
        // columns, lined up with the grid layout.
        Spacer(modifier = buttonModifier)
        Spacer(modifier = buttonModifier)
    }
}

@Composable
private fun OptionsGrid(
    filter: FilterPresentation,
    selectedFiltersCount: Int,
    scrollState: ScrollState,
    onSelected: (Filter.Id, Filter.Option.Id) -> Unit
) {
    val options = filter.options
    // Rows needed for every option: 7 options give 3 rows, with the last row holding one option
    // and two spacers.
    val totalRows = options.size.toRowsCount()
    val selectedRow = selectedFiltersCount.toRowsCount()
    for (i in 0 until totalRows) {
        // -1 dp marks a distance as unset; only the first row gets a start distance, and only the
        // last row gets an end distance.
        var endScrollDistance = (-1).dp
        val startScrollDistance = if (i == 0) selectedRow.toScrollDistance() else (-1).dp
        if (i == totalRows - 1 && selectedFiltersCount != -1) endScrollDistance = totalRows.toScrollDistance()
        Row {
            repeat(OPTIONS_IN_ROW) {
                // Index into the flat option list; positions past its end return null and become
                // spacers.
                val option = options.getOrNull(i * OPTIONS_IN_ROW + it)
                Box(
                    modifier = Modifier
                        .padding(horizontal = 6.dp, vertical = 8.dp)
                ) {
                    if (option != null) {
                        // The first argument is true only for the leftmost column of each row.
                        FilterOption(
                            it == 0,
                            option,
                            scrollState,
                            startScrollDistance.value,
                            endScrollDistance.value
                        ) {
                            onSelected(filter.id, option.id)
                        }
                    } else {
                        // Make sure all columns have the same width in case if the last row doesn't have some options(holes)
                        Spacer(modifier = Modifier.sizeIn(minWidth = OPTION_WIDTH))
                    }
                }
            }
        }
    }
}

private fun Int.toRowsCount(): Int {
    // Ceiling division by three: 7 gives 2 + 1 = 3, 6 gives 2, and 0 gives 0.
    return this / OPTIONS_IN_ROW + if (this.mod(OPTIONS_IN_ROW) != 0) 1 else 0
}

// Converts a number of option rows into a scroll distance.
private fun Int.toScrollDistance(): Dp {
    // Each row adds OPTION_HEIGHT plus 20 dp on top of a 200 dp base, so 0 rows still gives 200
    // dp.
    return this * (OPTION_HEIGHT + 20.dp) + 200.dp
}
