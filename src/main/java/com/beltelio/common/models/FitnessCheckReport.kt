/*
 * Holds one fitness check result, the target, beside an optional previous result. Each result
 * carries per-step scores, and all three classes implement Serializable.
 */
package com.beltelio.common.models

import java.io.Serializable
import kotlinx.datetime.Instant

data class FitnessCheckReport(
    val description: String,
    val target: FitnessCheckResult,
    val previous: FitnessCheckResult?
): Serializable {
    data class FitnessCheckResult(
        val id: Long,
        val date: Instant,
        val fitnessCheckProgramId: Long,
        val score: Float,
        val steps: List<Step>,
        val qualitativeScore: Score?
    ): Serializable {
        /**
         * A null qualitativeScore means no level is given, while the numeric score is always
         * present.
         */
        enum class Score { BEGINNER, MEDIUM, ADVANCED, EXPERT }
        data class Step(
            val id: Long,
            val stepId: Long,
            val title: String,
            val color: String,
            val order: Int,
            val score: Float
        ): Serializable
    }
}
