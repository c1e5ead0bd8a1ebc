/*
 * Holds shared no-op composable lambdas for app bar action rows and content, each built once at
 * top level and reused.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val emptyAppBarActions: @Composable RowScope.() -> Unit = @Composable {}

internal val emptySecondaryAppBarActions: @Composable RowScope.() -> Unit = @Composable {}

internal val emptyAppBarContent: @Composable () -> Unit = @Composable {}
