/*
 * Converts legacy network BMI DTOs into the app's Bmi model, converting each range and its type as
 * well; the model keeps the DTO's range order because map preserves list order.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Bmi
import com.beltelio.network.dtos.legacy.LegacyBmi
import com.beltelio.network.dtos.legacy.LegacyBmiRange
import com.beltelio.network.dtos.legacy.LegacyBmiType

fun LegacyBmi.toModel() = Bmi(
    value, title, description, ranges.map(LegacyBmiRange::toModel)
)

fun LegacyBmiRange.toModel() = Bmi.Range(min, max, type.toModel(), label)

/**
 * This is an exhaustive when over the enum, so adding a LegacyBmiType constant breaks compilation
 * until it gets a branch.
 */
fun LegacyBmiType.toModel() = when (this) {
    LegacyBmiType.UNDER_WEIGHT -> Bmi.Range.Type.UNDER_WEIGHT
    LegacyBmiType.NORMAL -> Bmi.Range.Type.NORMAL
    LegacyBmiType.OVER_WEIGHT -> Bmi.Range.Type.OVER_WEIGHT
    LegacyBmiType.OBESE -> Bmi.Range.Type.OVER_WEIGHT
}
