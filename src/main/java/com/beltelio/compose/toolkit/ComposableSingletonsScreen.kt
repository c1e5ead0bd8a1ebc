/*
 * Holds shared composable lambdas for snackbars and empty screen content. Each host lambda wraps
 * SnackbarHost around the SnackbarHostState it is given and draws every shown SnackbarData through
 * its paired Snackbar lambda.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val defaultSnackbar: @Composable (SnackbarData) -> Unit = @Composable { data -> Snackbar(data) }

internal val defaultSnackbarHost: @Composable (SnackbarHostState) -> Unit = @Composable {
    SnackbarHost(
        hostState = it,
        snackbar = defaultSnackbar
    )
}

internal val emptyScreenContent: @Composable () -> Unit = @Composable {}

internal val plainSnackbar: @Composable (SnackbarData) -> Unit = @Composable { Snackbar(it) }

/**
 * Passing Modifier explicitly matches SnackbarHost's own default, so this host draws the same as
 * defaultSnackbarHost.
 */
internal val plainSnackbarHost: @Composable (SnackbarHostState) -> Unit = @Composable { state ->
    SnackbarHost(
        hostState = state,
        modifier = Modifier,
        snackbar = plainSnackbar
    )
}

internal val emptySecondaryScreenContent: @Composable () -> Unit = @Composable {}
