/*
 * Models one fitness check result with its per-step scores and an optional qualitative level,
 * encodable through both kotlinx.serialization and Java serialization.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyFitnessCheckSingleResult(
    val id: Long,
    val date: Long,
    val fitnessCheckProgramId: Long,
    val score: Float,
    val steps: List<Step> = listOf(),
    val qualitativeScore: Score? = null
) : java.io.Serializable {
    @Serializable
    data class Step(
        val id: Long,
        val stepId: Long,
        val title: String,
        val color: String,
        val order: Int,
        val score: Float
    ) : java.io.Serializable

    /**
     * Both serializers encode these constants by name, so renaming one breaks reading stored or
     * received data.
     */
    enum class Score {
        BEGINNER, MEDIUM, ADVANCED, EXPERT
    }
}
