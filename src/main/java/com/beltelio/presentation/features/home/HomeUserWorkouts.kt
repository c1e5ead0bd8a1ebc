package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These three empty row-scoped slots emit no UI when invoked.
 */
private val lambda1: @Composable RowScope.() -> Unit = {}
private val lambda2: @Composable RowScope.() -> Unit = {}
private val lambda3: @Composable RowScope.() -> Unit = {}
