package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * This empty row-scoped slot emits no UI when invoked.
 */
private val lambda1: @Composable RowScope.() -> Unit = {}
