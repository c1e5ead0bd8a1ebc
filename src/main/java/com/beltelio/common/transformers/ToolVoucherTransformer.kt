/*
 * Maps tool vouchers among the same four representations used for tools, copying code and
 * description and converting the url. The model and the entity pass url through as it is. The v1
 * DTO holds the url as a string built with toString(), and string urls from the network and v1
 * DTOs are parsed back with toURL().
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Tool.Voucher as ModelToolVoucher
import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.Tool.Voucher as DbToolVoucher
import com.beltelio.network.dtos.Tool.Voucher as NetToolVoucher

import beltelio.rest.dto.v1.tool.ToolVoucherV1Dto

fun DbToolVoucher.toModel(): ModelToolVoucher {
    return ModelToolVoucher(
        code = code,
        description = description,
        url = url
    )
}

fun ModelToolVoucher.toEntity(): DbToolVoucher {
    return DbToolVoucher(
        code = code,
        description = description,
        url = url
    )
}

fun ModelToolVoucher.toV1Dto(): ToolVoucherV1Dto {
    return ToolVoucherV1Dto.builder()
        .withCode(code)
        .withDescription(description)
        .withUrl(url.toString())
        .build()
}

/**
 * A null network description becomes an empty string, as in toModel below, so entities and models
 * built from network data never get a null description.
 */
fun NetToolVoucher.toEntity(): DbToolVoucher {
    return DbToolVoucher(
        code = code,
        description = description ?: "",
        url = url.toURL()
    )
}

fun NetToolVoucher.toModel(): ModelToolVoucher {
    return ModelToolVoucher(
        code = code,
        description = description ?: "",
        url = url.toURL()
    )
}

fun ToolVoucherV1Dto.toEntity(): DbToolVoucher {
    return DbToolVoucher(
        code = code,
        description = description,
        url = url.toURL()
    )
}

fun ToolVoucherV1Dto.toModel(): ModelToolVoucher {
    return ModelToolVoucher(
        code = code,
        description = description,
        url = url.toURL()
    )
}
