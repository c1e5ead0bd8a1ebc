/*
 * Works out, once at construction, the side padding for screen content and the full screen padding
 * built from window insets. A Max width centres content by turning spare screen width into equal
 * side padding, never below minHorizontalPadding, while Full keeps the minimum. The start and end
 * insets are then raised to at least that padding, and the top and bottom insets pass through
 * unchanged.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

internal class ScreenScopeImpl(
    insetPaddingValues: PaddingValues,
    screenContentWidth: ScreenContentWidth,
    minHorizontalPadding: Dp,
    screenWidth: Dp,
    layoutDirection: LayoutDirection,
) : ScreenScope {

    override val horizontalPadding: Dp

    override val screenPadding: PaddingValues

    init {
        var horizontalPaddingFromWidth = minHorizontalPadding

        when (screenContentWidth) {
            is ScreenContentWidth.Full -> {
                // do nothing - default [horizontalPaddingFromWidth] is used
            }
            is ScreenContentWidth.Max -> {
                // For example, an 800dp screen with a 600dp limit gives 100dp per side. A 360dp
                // screen gives a negative value, so the minimum wins.
                horizontalPaddingFromWidth = ((screenWidth - screenContentWidth.width) / 2).coerceAtLeast(horizontalPaddingFromWidth)
            }
        }

        horizontalPadding = horizontalPaddingFromWidth

        val startPadding = insetPaddingValues.calculateStartPadding(layoutDirection).coerceAtLeast(horizontalPadding)
        val endPadding = insetPaddingValues.calculateEndPadding(layoutDirection).coerceAtLeast(horizontalPadding)

        screenPadding = PaddingValues(
            start = startPadding,
            top = insetPaddingValues.calculateTopPadding(),
            end = endPadding,
            bottom = insetPaddingValues.calculateBottomPadding(),
        )
    }
}
