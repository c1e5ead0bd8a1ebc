/*
 * Immutable tool record whose optional nested voucher carries a code, a description and a URL.
 */
package com.beltelio.database.entities

import java.net.URL

data class Tool(
    val id: Long,
    val name: String,
    val voucher: Voucher?
) {
    /**
     * Voucher for a tool.
     */
    data class Voucher(
        val code: String,
        val description: String,
        val url: URL
    )
}
