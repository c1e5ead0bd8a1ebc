/*
 * Legacy program input that carries only a title and is encoded under the serial name
 * FreeNumberInput.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FreeNumberInput")
data class FreeNumber(
    override val title: String
) : LegacyFitnessCheckProgramInput(
)
