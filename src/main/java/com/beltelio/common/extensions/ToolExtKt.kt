/*
 * Filters out tools whose id equals NO_TOOL, both for cleaning lists and for finding vouchers.
 */
package com.beltelio.common.extensions

import com.beltelio.common.models.Tool

private const val NO_TOOL = 19L

val List<Tool>.cleanedUpTools: List<Tool>
    get() = if (size > 1) existingTools else this

val List<Tool>.firstVoucherOrNull: Tool.Voucher?
    get() = existingTools.firstOrNull { it.voucher != null }?.voucher

private val List<Tool>.existingTools: List<Tool>
    get() = filterNot { it.id == NO_TOOL }
