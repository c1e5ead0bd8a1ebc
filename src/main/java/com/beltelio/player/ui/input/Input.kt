/*
 * Describes one input key: either a digit or an icon action with a description, plus its content
 * and background colors and an event callback.
 */
package com.beltelio.player.ui.input

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class Input(
    val type: Type,
    val colors: Colors,
    val event: () -> Unit
) {
    /**
     * Sealed, so a `when` over Type is exhaustive with just the Number and Action cases.
     */
    sealed interface Type {

        data class Number(val value: Int) : Type

        data class Action(
            val icon: ImageVector,
            val description: String
        ) : Type
    }

    data class Colors(
        val content: Color,
        val background: Color
    )
}
