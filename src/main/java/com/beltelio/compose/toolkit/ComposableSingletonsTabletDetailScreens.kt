/*
 * Holds two shared no-op composable lambdas with RowScope receivers for tablet detail action rows.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val emptyTabletDetailActions: @Composable RowScope.() -> Unit = @Composable {}

internal val emptySecondaryTabletDetailActions: @Composable RowScope.() -> Unit = @Composable {}
