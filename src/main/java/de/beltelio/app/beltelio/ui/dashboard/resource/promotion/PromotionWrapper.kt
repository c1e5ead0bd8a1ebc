/*
 * Carries the current date, the card width and the two callbacks that each promotion card forwards
 * to.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource.promotion

data class PromotionWrapper(
    val currentDate: Long,
    val cardWidth: Int,
    val closeAction: (promotionObject: PromotionObject) -> Unit,
    val action: (promotionObject: PromotionObject) -> Unit,
)
