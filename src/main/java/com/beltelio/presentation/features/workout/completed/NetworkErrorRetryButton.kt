/*
 * Supplies Row content for a network error: a text button labelled with the shared retry string.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.shared.R

private class NetworkErrorRetryButton(private val onRetry: () -> Unit) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The lambda calls onRetry once for each click.
        BeltelioTextButton(text = stringResource(R.string.network_retry), onClick = { onRetry() })
    }
}
