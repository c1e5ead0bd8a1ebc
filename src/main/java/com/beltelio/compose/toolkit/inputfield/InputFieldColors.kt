package com.beltelio.compose.toolkit.inputfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the color used by the input field in different states.
 */
interface InputFieldColors {

    /**
     * Represents the color used for the background in different states.
     *
     * @param enabled whether the text field is enabled
     */
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    /**
     * Represents the color used for the outline in different states.
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field is in error state
     * @param interactionSource combination of interactions that could have occurred in this
     * text field
     */
    @Composable
    fun outlineColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource
    ): State<Color>

    /**
     * Represents the color used for the label in different states.
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field is in error state
     */
    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean): State<Color>

    /**
     * Represents the color used for the hint in different states.
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field is in error state
     */
    @Composable
    fun hintColor(enabled: Boolean, isError: Boolean): State<Color>

    /**
     * Represents the color used for the text.
     *
     * @param enabled whether the text field is enabled
     */
    @Composable
    fun textColor(enabled: Boolean): State<Color>

    /**
     * Represents the color used for the placeholder in different states.
     *
     * @param enabled whether the text field is enabled
     */
    @Composable
    fun placeholderColor(enabled: Boolean): State<Color>

    /**
     * Represents the color used for the cursor.
     */
    @Composable
    fun cursorColor(): State<Color>
}
