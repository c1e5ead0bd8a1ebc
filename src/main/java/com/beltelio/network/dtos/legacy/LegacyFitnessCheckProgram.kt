/*
 * Models a fitness check program and its steps for kotlinx.serialization, and also implements
 * java.io.Serializable for Java serialization. When latest, steps or videoUrl are absent from the
 * input, they fall back to null or an empty list.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyFitnessCheckProgram(
    val id: Int,
    val latest: LegacyFitnessCheckSingleResult? = null,
    val title: String,
    val description: String,
    val slug: String,
    val steps: List<Step> = emptyList(),
) : java.io.Serializable {

    @Serializable
    data class Step(
        val id: Long,
        val action: String,
        val title: String,
        val description: String,
        val howto: String,
        val slug: String,
        val time: Int?,
        val color: String,
        val order: Int,
        val imageUrl: String,
        val videoUrl: List<LegacyVideoUrl> = emptyList(),
        @Serializable(with = LegacyFitnessCheckProgramInput.InputSerializer::class)
        val input: LegacyFitnessCheckProgramInput,
    ) : java.io.Serializable
}
