/*
 * Maps an input field's state to the color of each of its parts, using colors fixed at
 * construction. Every method picks one stored color, checking disabled first, then error, and for
 * the outline only hover and focus after that. It wraps the pick in rememberUpdatedState, so a
 * caller keeps one State object whose value follows later recompositions. All methods are
 * composable and must run during composition.
 */
package com.beltelio.compose.toolkit.inputfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Holds eighteen colors, one for each pair of part and state, and is built by
 * InputFieldDefaults.defaultColors. Label and hint have no focused or hovered color, and the
 * cursor has one color for all states.
 */
internal class DefaultInputFieldColors(
    private val textColor: Color,
    private val textDisabledColor: Color,
    private val placeholderColor: Color,
    private val placeholderDisabledColor: Color,
    private val backgroundColor: Color,
    private val backgroundDisabledColor: Color,
    private val outlineUnfocusedColor: Color,
    private val outlineDisabledColor: Color,
    private val outlineFocusedColor: Color,
    private val outlineHoveredColor: Color,
    private val outlineErrorColor: Color,
    private val labelErrorColor: Color,
    private val labelDisabledColor: Color,
    private val labelUnfocusedColor: Color,
    private val hintErrorColor: Color,
    private val hintDisabledColor: Color,
    private val hintUnfocusedColor: Color,
    private val cursorColor: Color
) : InputFieldColors {

    @Composable
    override fun textColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) textColor else textDisabledColor)

    @Composable
    override fun placeholderColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) placeholderColor else placeholderDisabledColor)

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) backgroundColor else backgroundDisabledColor)

    @Composable
    override fun outlineColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Reading these delegated States subscribes this composition, so a focus or hover
        // interaction recomposes it and reruns the when below.
        val isFocused by interactionSource.collectIsFocusedAsState()
        val isHovered by interactionSource.collectIsHoveredAsState()
        // Hover takes precedence over focus
        return rememberUpdatedState(
            when {
                // Disabled wins over error, and error wins over hover. A disabled field in error
                // gets outlineDisabledColor, and an enabled, hovered field in error gets
                // outlineErrorColor.
                !enabled -> outlineDisabledColor
                isError -> outlineErrorColor
                isHovered -> outlineHoveredColor
                isFocused -> outlineFocusedColor
                else -> outlineUnfocusedColor
            }
        )
    }

    /**
     * A focused field with no error still gets labelUnfocusedColor, because focus is not checked
     * here.
     */
    @Composable
    override fun labelColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !enabled -> labelDisabledColor
                isError -> labelErrorColor
                else -> labelUnfocusedColor
            }
        )

    @Composable
    override fun hintColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !enabled -> hintDisabledColor
                isError -> hintErrorColor
                else -> hintUnfocusedColor
            }
        )

    @Composable
    override fun cursorColor(): State<Color> =
        rememberUpdatedState(cursorColor)
}
