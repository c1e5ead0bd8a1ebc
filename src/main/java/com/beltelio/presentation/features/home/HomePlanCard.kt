package com.beltelio.presentation.features.home

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/**
 * Limited to one line. Text that does not fit uses the given overflow mode instead of wrapping.
 */
internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = de.beltelio.app.beltelio.R.string.flag_paused),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h6
    )
}
