/*
 * Shows one sorting choice as a radio button next to its label, with the label defaulting to a
 * localized string picked from the Sorting value. The caller owns the selection state, so a set of
 * these rows acts as a single choice only if the caller changes which one gets selected.
 */
package com.beltelio.presentation.ui.compose.sorting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Sorting
import com.beltelio.compose.theme.Grey03
import com.beltelio.shared.R

/**
 * Only the radio button gets onClick, so tapping the label does nothing unless the caller's
 * modifier adds a click handler.
 */
@Composable
fun SortingOption(
    sorting: Sorting,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = sorting.asTitle()
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.primary,
                unselectedColor = Color.Grey03
            )
        )
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The when has no else branch, so a new Sorting value will not compile until it is mapped to a
 * string here.
 */
@Composable
private fun Sorting.asTitle() = stringResource(
    id = when (this) {
        Sorting.POPULAR -> R.string.sorting_popular
        Sorting.FREE -> R.string.sorting_free
        Sorting.NEW -> R.string.sorting_new
    }
)
