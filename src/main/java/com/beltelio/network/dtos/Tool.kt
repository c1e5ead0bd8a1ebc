/*
 * Serializable tool record with an id and name, plus an optional voucher holding a code, URL and
 * optional description.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Tool(
    val id: Long,
    val name: String,
    val voucher: Voucher? = null
) {

    @Serializable
    data class Voucher(
        val code: String,
        val description: String? = null,
        val url: String
    )
}
