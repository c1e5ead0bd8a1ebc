package com.beltelio.compose.toolkit.inputfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alertRed
import com.beltelio.compose.theme.grey01
import com.beltelio.compose.theme.grey02
import com.beltelio.compose.theme.grey03
import com.beltelio.compose.theme.greyDark
import com.beltelio.compose.theme.greyMedium

/**
 * Contains default values used by the input field.
 */
object InputFieldDefaults {
    /**
     * The first value is horizontal and the second vertical, e.g. paddingLarge gives 12dp left and
     * right and 14dp top and bottom. The sizes differ only in vertical padding.
     */
    val paddingSmall = PaddingValues(12.dp, 8.dp)
    val paddingMedium = PaddingValues(12.dp, 10.dp)
    val paddingLarge = PaddingValues(12.dp, 14.dp)

    /**
     * Thickness grows with the outline state: unfocused 1dp, focused 1.2dp, error 1.3dp.
     */
    val BorderThicknessUnfocused = 1.dp
    val BorderThicknessFocused = 1.2.dp
    val BorderThicknessError = 1.3.dp

    /**
     * Default minimum width of the input field.
     */
    val WidthMin = 48.dp

    /**
     * Default width of the input field.
     */
    val WidthDefault = 162.dp

    /**
     * Default size of the icons used in the input field.
     */
    val IconSize = 16.dp

    /**
     * Default corner radius used for shape
     */
    val CornerRadius = 8.dp

    /**
     * Default padding used between text and its containers column.
     */
    val ColumnPadding = 4.dp

    /**
     * Default padding used between text and icons in single container.
     */
    val RowPadding = 8.dp

    /**
     * Default colors used for the input field.
     */
    @Composable
    fun defaultColors(
        textColor: Color = Color.greyDark,
        textDisabledColor: Color = Color.greyMedium,
        placeholderColor: Color = Color.grey03,
        placeholderDisabledColor: Color = Color.grey03,
        backgroundColor: Color = Color.Transparent,
        backgroundDisabledColor: Color = Color.grey01,
        outlineUnfocusedColor: Color = Color.grey03,
        outlineDisabledColor: Color = Color.grey02,
        outlineFocusedColor: Color = Color.greyDark,
        outlineHoveredColor: Color = Color.greyMedium,
        outlineErrorColor: Color = Color.alertRed,
        labelErrorColor: Color = Color.alertRed,
        labelDisabledColor: Color = Color.greyMedium,
        labelUnfocusedColor: Color = Color.greyDark,
        hintErrorColor: Color = Color.alertRed,
        hintDisabledColor: Color = Color.greyMedium,
        hintUnfocusedColor: Color = Color.greyMedium,
        cursorColor: Color = MaterialTheme.colors.primary
    ): InputFieldColors = DefaultInputFieldColors(
        textColor = textColor,
        textDisabledColor = textDisabledColor,
        placeholderColor = placeholderColor,
        placeholderDisabledColor = placeholderDisabledColor,
        backgroundColor = backgroundColor,
        backgroundDisabledColor = backgroundDisabledColor,
        outlineUnfocusedColor = outlineUnfocusedColor,
        outlineDisabledColor = outlineDisabledColor,
        outlineFocusedColor = outlineFocusedColor,
        outlineHoveredColor = outlineHoveredColor,
        outlineErrorColor = outlineErrorColor,
        labelErrorColor = labelErrorColor,
        labelDisabledColor = labelDisabledColor,
        labelUnfocusedColor = labelUnfocusedColor,
        hintErrorColor = hintErrorColor,
        hintDisabledColor = hintDisabledColor,
        hintUnfocusedColor = hintUnfocusedColor,
        cursorColor = cursorColor
    )

    /**
     * A new RoundedCornerShape with CornerRadius (8dp) is built on every read.
     */
    val shape: Shape
        @Composable
        get() = RoundedCornerShape(CornerRadius)

    /**
     * These styles are read from MaterialTheme on each access, so they follow the surrounding
     * theme and can only be read during composition.
     */
    val styleLabel: TextStyle
        @Composable
        get() = MaterialTheme.typography.body1

    /**
     * Hints use body2, while the label and the entered text share body1.
     */
    val styleHint: TextStyle
        @Composable
        get() = MaterialTheme.typography.body2

    val styleText: TextStyle
        @Composable
        get() = MaterialTheme.typography.body1
}
