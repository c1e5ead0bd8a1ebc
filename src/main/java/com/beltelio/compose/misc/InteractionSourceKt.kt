/*
 * Keeps one MutableInteractionSource across recompositions, so interactions stay tied to the same
 * source.
 */
@file:JvmName("InteractionSourceKt")

package com.beltelio.compose.misc

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberInteractionSource(): MutableInteractionSource {
    return remember {
        MutableInteractionSource()
    }
}
