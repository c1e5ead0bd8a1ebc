/*
 * Shows a bold "sort by" heading above a row that splits its width equally among one SortingOption
 * per entry in options. The highlighted option is kept in local remembered state, which starts
 * from selected. Each click updates that state first and then reports the choice through onSelect.
 */
package com.beltelio.presentation.ui.compose.sorting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Sorting
import com.beltelio.compose.theme.bold
import com.beltelio.shared.R

@Composable
fun SortingCategory(
    options: List<Sorting>,
    selected: Sorting,
    onSelect: (Sorting) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // remember keeps only the first value of selected. If the caller later passes a different
        // selected, state is not reset, so the highlight follows clicks rather than the argument.
        var state by remember { mutableStateOf(selected) }
        Text(
            text = stringResource(R.string.sort_by),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h4.bold
        )
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            options.forEach {
                SortingOption(
                    sorting = it,
                    selected = it == state,
                    onClick = {
                        state = it
                        onSelect(it)
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
