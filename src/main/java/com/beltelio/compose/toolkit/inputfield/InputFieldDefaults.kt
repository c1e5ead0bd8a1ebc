/*
 * Supplies the input field's default paddings, sizes, border widths, colors, shape and text
 * styles. defaultColors builds the color set from the theme palette, lets callers override every
 * parameter, and returns it behind the InputFieldColors interface so the implementing class stays
 * internal. The shape, the text styles and the default cursor color read MaterialTheme. They are
 * therefore composable and follow the theme in effect at each call rather than being fixed once.
 */
package com.beltelio.compose.toolkit.inputfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.AlertRed
import com.beltelio.compose.theme.Grey01
import com.beltelio.compose.theme.Grey02
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.GreyDark
import com.beltelio.compose.theme.GreyMedium

/**
 * Contains default values used by the input field.
 */
object InputFieldDefaults {
    /**
     * Horizontal padding is 12.dp for all three sizes, and only vertical padding grows, from 8 to
     * 10 to 14.dp. The small, medium and large variants therefore differ in height alone.
     */
    val paddingSmall = PaddingValues(12.dp, 8.dp)
    val paddingMedium = PaddingValues(12.dp, 10.dp)
    val paddingLarge = PaddingValues(12.dp, 14.dp)

    /**
     * Widths rise from 1.dp when unfocused to 1.2.dp when focused to 1.3.dp in error, so the error
     * width is the largest of the three.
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
        textColor: Color = Color.GreyDark,
        textDisabledColor: Color = Color.GreyMedium,
        placeholderColor: Color = Color.Grey03,
        placeholderDisabledColor: Color = Color.Grey03,
        backgroundColor: Color = Color.Transparent,
        backgroundDisabledColor: Color = Color.Grey01,
        outlineUnfocusedColor: Color = Color.Grey03,
        outlineDisabledColor: Color = Color.Grey02,
        outlineFocusedColor: Color = Color.GreyDark,
        outlineHoveredColor: Color = Color.GreyMedium,
        outlineErrorColor: Color = Color.AlertRed,
        labelErrorColor: Color = Color.AlertRed,
        labelDisabledColor: Color = Color.GreyMedium,
        labelUnfocusedColor: Color = Color.GreyDark,
        hintErrorColor: Color = Color.AlertRed,
        hintDisabledColor: Color = Color.GreyMedium,
        hintUnfocusedColor: Color = Color.GreyMedium,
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
     * Each read creates a new RoundedCornerShape with CornerRadius on all four corners.
     */
    val shape: Shape
        @Composable
        get() = RoundedCornerShape(CornerRadius)

    /**
     * Label and entered text both use body1, and the hint uses body2. Each is read from the theme
     * at every call, so an enclosing MaterialTheme with other typography changes them.
     */
    val styleLabel: TextStyle
        @Composable
        get() = MaterialTheme.typography.body1

    val styleHint: TextStyle
        @Composable
        get() = MaterialTheme.typography.body2

    val styleText: TextStyle
        @Composable
        get() = MaterialTheme.typography.body1
}
