/*
 * Compose helpers that tie lifecycle observation to composition: one runs a block when a chosen
 * event fires, and the other exposes the latest event as state. Both add an observer in a
 * DisposableEffect keyed on the owner and remove it on dispose, so a new owner gets a fresh
 * observer and the old one is detached.
 */
@file:JvmName("LifecycleExtKt")

package com.beltelio.compose.misc

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleOwner.onEvent(
    event: Lifecycle.Event,
    block: () -> Unit,
) {
    DisposableEffect(this) {
        val observer =
            LifecycleEventObserver { _, currentEvent ->
                if (currentEvent == event) {
                    // The block captured when the effect started is the one invoked; a new block
                    // passed later is not seen until the owner changes.
                    block.invoke()
                }
            }
        this@onEvent.lifecycle.addObserver(observer)
        onDispose {
            this@onEvent.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun rememberLifecycleEvent(owner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    var state by remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }

    DisposableEffect(owner) {
        val observer =
            LifecycleEventObserver { _, event ->
                state = event
            }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
    return state
}
