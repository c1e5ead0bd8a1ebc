/*
 * Renders one filter category as a header, showing the caption and the selected-option count,
 * followed by the options as a grid of pills with optionsInRow pills per row. A category with more
 * than MAX_ROWS rows starts expanded or collapsed according to filter.isExpanded and shows a see
 * more/see less toggle that flips local state. Tapping a pill reports the filter id and option id
 * through onSelect, while the selected state itself comes from each option's active flag.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Filter
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.shared.R

@Composable
fun FilterCategory(
    filter: FilterPresentation,
    optionsInRow: Int,
    onSelect: (Filter.Id, Filter.Option.Id) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The state is seeded once from filter.isExpanded and is then owned locally, and only the
        // see more/see less text flips it.
        val isExpanded = remember { mutableStateOf(filter.isExpanded) }

        val selectedOptions = filter.options.filter { it.active }
        val selectedOptionsCount = selectedOptions.size
        // optionsInRow must be positive because it is the divisor, and for example 10 options at 3
        // per row give 3 + 1 = 4 rows.
        val totalOptionsRowsCount = filter.options.size.toRowsCount(optionsInRow)
        // With 4 rows and MAX_ROWS at 3 the category can collapse, and when collapsed it shows
        // only the first 9 options.
        val hasManyOptions = totalOptionsRowsCount > MAX_ROWS

        // A collapsed category shows at most MAX_ROWS rows
        val rowsToShow = when {
            hasManyOptions && !isExpanded.value -> totalOptionsRowsCount.coerceAtMost(MAX_ROWS)
            else -> totalOptionsRowsCount
        }

        Header(
            title = filter.caption,
            count = when {
                // With nothing selected the count is an empty string, so the header shows the
                // caption alone.
                selectedOptionsCount > 0 -> {
                    quantityString(
                        R.plurals.filters,
                        selectedOptionsCount,
                        selectedOptionsCount
                    )
                }
                else -> ""
            }
        )

        repeat(rowsToShow) { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each row emits optionsInRow equally weighted cells, so the pills line up in
                // columns even on a short last row.
                repeat(optionsInRow) { col ->
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        // The index is row-major, so in the case of 10 options at 3 per row, row 3
                        // gives indices 9, 10 and 11, and the two past the end become spacers.
                        val index = row * optionsInRow + col
                        when (val option = filter.options.getOrNull(index)) {
                            null -> Spacer(modifier = Modifier.fillMaxWidth())
                            else -> {
                                PillFilterOption(option, onClick = {
                                    onSelect(filter.id, option.id)
                                })
                            }
                        }
                    }
                }
            }
        }
        // The toggle appears only when there are more rows than MAX_ROWS, whether the category is
        // expanded or collapsed.
        if (hasManyOptions) {
            Text(
                text = stringResource(id = if (isExpanded.value) R.string.see_less else R.string.see_more),
                modifier = Modifier
                    .padding(top = 18.dp)
                    .clip(MaterialTheme.shapes.small)
                    .clickable { isExpanded.flip() },
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1.bold,
            )
        }
    }
}

@Composable
private fun Header(
    title: String,
    count: String,
) {
    // SpaceBetween pins the caption to the start and the count to the end of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val typography = MaterialTheme.typography
        Text(
            modifier = Modifier,
            text = title,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Start,
            style = typography.h3.bold,
        )
        Text(
            modifier = Modifier,
            text = count,
            color = MaterialTheme.colors.onBackgroundSecondary,
            textAlign = TextAlign.End,
            style = typography.h3,
        )
    }
}

private fun MutableState<Boolean>.flip() {
    value = !value
}

// Rounds up, so a partially filled row still counts as a row
private fun Int.toRowsCount(itemsInRow: Int): Int =
    (this / itemsInRow) + if (this % itemsInRow != 0) 1 else 0

private const val MAX_ROWS = 3
