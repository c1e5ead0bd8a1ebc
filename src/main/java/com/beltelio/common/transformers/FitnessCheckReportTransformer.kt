/*
 * Converts legacy network fitness-check DTOs into the app's FitnessCheckReport model. The report
 * converter passes the target result and the optional previous result to the single-result
 * converter. That converter turns each step and the optional qualitative score into model types
 * using the step and score converters.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckSingleResult
import kotlinx.datetime.Instant

internal fun LegacyFitnessCheckReport.asModel() =
    FitnessCheckReport(
        description,
        target.asModel(),
        previous?.asModel()
    )

internal fun LegacyFitnessCheckSingleResult.asModel() =
    FitnessCheckReport.FitnessCheckResult(
        id,
        Instant.fromEpochMilliseconds(date),
        fitnessCheckProgramId,
        score,
        steps.map {
            it.asModel()
        },
        qualitativeScore?.asModel()
    )

/**
 * Each legacy score maps to the model score with the same name. Because this when is an
 * expression, it must cover every legacy value, so adding one needs a branch here.
 */
internal fun LegacyFitnessCheckSingleResult.Score.asModel() = when (this) {
    LegacyFitnessCheckSingleResult.Score.BEGINNER -> FitnessCheckReport.FitnessCheckResult.Score.BEGINNER
    LegacyFitnessCheckSingleResult.Score.MEDIUM -> FitnessCheckReport.FitnessCheckResult.Score.MEDIUM
    LegacyFitnessCheckSingleResult.Score.ADVANCED -> FitnessCheckReport.FitnessCheckResult.Score.ADVANCED
    LegacyFitnessCheckSingleResult.Score.EXPERT -> FitnessCheckReport.FitnessCheckResult.Score.EXPERT
}

internal fun LegacyFitnessCheckSingleResult.Step.asModel() =
    FitnessCheckReport.FitnessCheckResult.Step(
        id,
        stepId,
        title,
        color,
        order,
        score
    )
