/*
 * Maps a vital or challenge DTO to the unit type that formats its value, so profile cards can
 * handle weight, body lengths, benchmark totals and BMI the same way.
 */
package com.beltelio.presentation.features.profile

import com.beltelio.presentation.common.units.BaseUnit
import com.beltelio.presentation.common.units.BenchmarkUnit
import com.beltelio.presentation.common.units.BmiUnit
import com.beltelio.presentation.common.units.LengthUnit
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.user.BodyMassIndexV1Dto
import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto
import beltelio.rest.dto.v1.vital.HipVitalV1Dto
import beltelio.rest.dto.v1.vital.ThighVitalV1Dto
import beltelio.rest.dto.v1.vital.WaistVitalV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto

/**
 * Only weight depends on currentUnitSystem, and the three length subclasses fix which body part is
 * measured. Weight and lengths pass value through toLong, the benchmark total goes through toInt,
 * and BMI stays a Float. Any other DTO throws IllegalArgumentException, so callers may pass only
 * these six types.
 */
fun Dto.getUnit(): BaseUnit {
    return when (this) {
        is WeightVitalV1Dto -> WeightUnit(value.toLong(), currentUnitSystem)
        is WaistVitalV1Dto -> LengthUnit.Waist(value.toLong())
        is HipVitalV1Dto -> LengthUnit.Hip(value.toLong())
        is ThighVitalV1Dto -> LengthUnit.Thigh(value.toLong())
        is FitnessVideoUserChallengeV1Dto -> BenchmarkUnit(total.toInt())
        is BodyMassIndexV1Dto -> BmiUnit(value.toFloat())
        else -> throw IllegalArgumentException("DTO does not have a unit: $this")
    }
}
