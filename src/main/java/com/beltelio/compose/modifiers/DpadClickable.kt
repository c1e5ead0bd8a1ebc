/*
 * Turns D-pad presses into callbacks through onKeyEvent. Only KeyDown events reach a callback, so
 * the KeyUp of the same press always returns false. Every callback defaults to returning false,
 * which leaves that direction unconsumed.
 */
package com.beltelio.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

fun Modifier.dpadClickable(
    onUp: () -> Boolean = { false },
    onDown: () -> Boolean = { false },
    onLeft: () -> Boolean = { false },
    onRight: () -> Boolean = { false },
    onCenter: () -> Boolean = { false },
) = onKeyEvent { keyEvent: KeyEvent ->
    if (keyEvent.type != KeyEventType.KeyDown) return@onKeyEvent false

    val key = keyEvent.key

    // The Boolean returned here tells Compose whether the event is consumed; false lets parent key
    // handlers see it.
    when {
        key == Key.DirectionUp -> onUp()
        key == Key.DirectionDown -> onDown()
        key == Key.DirectionLeft -> onLeft()
        key == Key.DirectionRight -> onRight()
        key == Key.DirectionCenter -> onCenter()
        else -> false
    }
}
