/*
 * Bundles the current date and card width with close and main callbacks for a promotion.
 */
package com.beltelio.presentation.entities.promotion

data class PromotionWrapper(
    val currentDate: Long,
    val cardWidth: Int,
    val closeAction: (PromotionObject) -> Unit,
    val action: (PromotionObject) -> Unit
)
