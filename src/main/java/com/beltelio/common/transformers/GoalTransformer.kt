/*
 * Converts goals between the network DTO, the database entity, the domain model and the v1 REST
 * DTO. Hex color strings become color integers through toColorInteger, and raw ids are wrapped in
 * or unwrapped from GoalModel.Id.
 */
package com.beltelio.common.transformers

import com.beltelio.core.extensions.toColorInteger
import com.beltelio.database.entities.Goal

import beltelio.rest.dto.v1.program.GoalV1Dto
import com.beltelio.common.models.Goal as GoalModel
import com.beltelio.network.dtos.Goal as GoalDto

fun GoalDto.toEntity() = Goal(
    id = id,
    name = name,
    color = colorHexString.toColorInteger()
)

fun GoalDto.toModel() = GoalModel(
    id = GoalModel.Id(id),
    name = name,
    color = colorHexString.toColorInteger()
)

fun Goal.toModel() = GoalModel(
    id = GoalModel.Id(id),
    name = name,
    color = color
)

fun GoalModel.toEntity() = Goal(
    id = id.value,
    name = name,
    color = color
)

/**
 * Masking with 0xFFFFFF drops the alpha byte before formatting to six uppercase hex digits. For
 * example, 0xFF3366CC becomes "3366CC", and 0x0000FF becomes "0000FF" with zero padding.
 */
fun GoalModel.toV1Dto(): GoalV1Dto = GoalV1Dto.builder()
    .withId(id.value)
    .withName(name)
    .withColor("%06X".format(0xFFFFFF and color))
    .build()

fun GoalV1Dto.toEntity() = Goal(
    id = id.toLong(),
    name = name,
    color = color.toColorInteger()
)

fun GoalV1Dto.toModel() = GoalModel(
    id = GoalModel.Id(id.toLong()),
    name = name,
    color = color.toColorInteger()
)
