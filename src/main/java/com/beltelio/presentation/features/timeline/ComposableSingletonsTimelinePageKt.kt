/*
 * Keeps one shared composable lambda that shows the toolkit's LoadingIndicator with default
 * arguments.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.runtime.Composable

import com.beltelio.compose.toolkit.LoadingIndicator

internal val timelinePageLoadingIndicator: @Composable () -> Unit = { LoadingIndicator() }
