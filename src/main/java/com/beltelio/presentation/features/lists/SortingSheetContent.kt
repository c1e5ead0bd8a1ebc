/*
 * Draws a sort-by chooser: a bold heading, a divider, then one full-width row per entry of
 * availableSorts in list order, with a check icon on the row that matches currentSorting. No
 * selection is held here. Tapping a row only passes its Sorting to onSortClick, so the caller must
 * supply the new currentSorting for the check to move.
 */
package com.beltelio.presentation.features.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Sorting
import com.beltelio.compose.theme.bold
import de.beltelio.app.beltelio.R

@Composable
fun SortingSheetContent(
    currentSorting: Sorting,
    availableSorts: List<Sorting>,
    onSortClick: (Sorting) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.sort_by),
            style = MaterialTheme.typography.h5.bold,
            modifier = Modifier
                .padding(16.dp),
        )
        Divider()
        // An empty list leaves just the heading and divider. A repeated entry gives repeated rows,
        // and each one is checked if it equals currentSorting.
        availableSorts.forEach { sorting ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSortClick(sorting) }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        id = when (sorting) {
                            Sorting.NEW -> R.string.sorting_new
                            Sorting.FREE -> R.string.sorting_free
                            Sorting.POPULAR -> R.string.sorting_popular
                        }
                    ),
                    style = MaterialTheme.typography.body1,
                )
                // If currentSorting is not in availableSorts, no row shows a check.
                if (sorting == currentSorting) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}
