/*
 * Builds the four-part training breakdown (strength, cardio, coordination, mobility) from legacy
 * and v1 program DTOs, and copies it between model and entity. Both DTO paths go through
 * validateStatistics first, so every breakdown built from a DTO totals exactly 100. Entities from
 * DTOs are made from that validated model.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Program as ProgramModel
import com.beltelio.database.entities.Program as ProgramEntity
import com.beltelio.network.dtos.legacy.LegacyProgram
import beltelio.rest.dto.v1.program.ProgramV1Dto
import com.beltelio.logger.Logger

fun ProgramModel.Statistics.toEntity() = ProgramEntity.Statistics(
    strength = strength,
    cardio = cardio,
    coordination = coordination,
    mobility = mobility
)

fun ProgramEntity.Statistics.toModel() = ProgramModel.Statistics(
    strength = strength,
    cardio = cardio,
    coordination = coordination,
    mobility = mobility
)

/**
 * The entity is built from the normalised model, not from the raw fields.
 */
fun LegacyProgram.toStatisticsEntity() = validateStatistics(
    programId = id.toLong(),
    strength = strength,
    cardio = cardio,
    coordination = coordination,
    mobility = mobility
).toEntity()

@Suppress("MagicNumber")
fun ProgramV1Dto.toStatisticsModel() = validateStatistics(
    programId = id.toLong(),
    strength = strength,
    cardio = cardio,
    coordination = coordination,
    mobility = mobility
)

fun ProgramV1Dto.toStatisticsEntity() = toStatisticsModel().toEntity()

@Suppress("MagicNumber", "LogAppLogger")
fun validateStatistics(
    programId: Long,
    strength: Int?,
    cardio: Int?,
    coordination: Int?,
    mobility: Int?
): ProgramModel.Statistics {
    // Missing values count as an even share of 25
    val source = listOf(strength, cardio, coordination, mobility)
        .map { it ?: 25 }
    // A total other than 100, below or above, only logs a warning. The values are still normalised
    // below.
    if (source.sum() != 100) {
        Logger.w(null, "ProgramTransformer: Program $programId - breakdown sum is higher than 100:\n" +
            "$strength + $cardio + $coordination + $mobility = ${source.sum()}")
    }
    // Destructuring works because normalize returns four values. For 10, 10, 10, 0 (sum 30), each
    // becomes 33, and the last becomes 100 - 99 = 1. All zeros give 0/0 = NaN, which converts to
    // 0, so the result is 0, 0, 0, 100.
    val (validatedStrength, validatedCardio, validatedCoordination, validatedMobility) = source.normalize()
    return ProgramModel.Statistics(
        strength = validatedStrength,
        cardio = validatedCardio,
        coordination = validatedCoordination,
        mobility = validatedMobility
    )
}

// Scales the values to percentages; the last one takes the rounding remainder so the total is exactly 100
private fun List<Int>.normalize(): List<Int> = asSequence()
    .map { (it.toFloat() / sum() * 100).toInt() }
    .toList()
    .dropLast(1)
    .let { lastMissingStatistic ->
        lastMissingStatistic + (100 - (lastMissingStatistic.sum()))
    }
