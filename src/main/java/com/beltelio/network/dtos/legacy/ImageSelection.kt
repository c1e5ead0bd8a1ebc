/*
 * Legacy program input listing image options under a title, where a missing images field decodes
 * as an empty list.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ImageValueInputs")
data class ImageSelection(
    override val title: String,
    val images: List<Option> = emptyList()
) : LegacyFitnessCheckProgramInput() {
    /**
     * Each option needs a url and value, while its title may be absent.
     */
    @Serializable
    data class Option(
        val title: String? = null,
        val url: String,
        val value: Int
    ) : java.io.Serializable
}
