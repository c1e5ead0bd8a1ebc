/*
 * Makes an interaction source that never reports anything: its flow is empty, emit drops each
 * interaction, and tryEmit claims success, so indications get no pressed, hovered or focused
 * events.
 */
package com.beltelio.compose.misc

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
        // no-op
    }

    override fun tryEmit(interaction: Interaction) = true
}
