/*
 * Maps tools among the database entity, the shared model, the network DTO and the v1 REST DTO.
 * Each function builds its target directly, or through the builder for the v1 DTO. Voucher
 * conversion is handed to the matching voucher extension functions, and a null voucher stays null
 * in every direction.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Tool as ModelTool
import com.beltelio.database.entities.Tool as DbTool
import com.beltelio.network.dtos.Tool as NetTool

import beltelio.rest.dto.v1.tool.ToolV1Dto

fun DbTool.toModel(): ModelTool {
    return ModelTool(
        id = id,
        name = name,
        voucher = voucher?.toModel()
    )
}

fun ModelTool.toEntity(): DbTool {
    return DbTool(
        id = id,
        name = name,
        voucher = voucher?.toEntity()
    )
}

fun ModelTool.toV1Dto(): ToolV1Dto {
    return ToolV1Dto.builder()
        .withId(id)
        .withName(name)
        .withVoucher(voucher?.toV1Dto())
        .build()
}

fun NetTool.toEntity(): DbTool {
    return DbTool(
        id = id,
        name = name,
        voucher = voucher?.toEntity()
    )
}

fun NetTool.toModel(): ModelTool {
    return ModelTool(
        id = id,
        name = name,
        voucher = voucher?.toModel()
    )
}

/**
 * The v1 DTO's id is converted with toLong() for the entity and model ids.
 */
fun ToolV1Dto.toEntity(): DbTool {
    return DbTool(
        id = id.toLong(),
        name = name,
        voucher = voucher?.toEntity()
    )
}

fun ToolV1Dto.toModel(): ModelTool {
    return ModelTool(
        id = id.toLong(),
        name = name,
        voucher = voucher?.toModel()
    )
}
