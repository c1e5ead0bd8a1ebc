/*
 * Holds shared no-op composable lambdas for parallax-named slots. The receiver type of each sets
 * where it fits: RowScope for action rows, BoxScope for box content, none for plain content.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val emptyParallaxActions: @Composable RowScope.() -> Unit = @Composable {}

internal val emptyParallaxContent: @Composable () -> Unit = @Composable {}

internal val emptyParallaxBoxContent: @Composable BoxScope.() -> Unit = @Composable {}

internal val emptySecondaryParallaxContent: @Composable () -> Unit = @Composable {}

internal val emptyTertiaryParallaxContent: @Composable () -> Unit = @Composable {}
