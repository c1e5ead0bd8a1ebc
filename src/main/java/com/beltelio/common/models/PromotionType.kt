/*
 * Sealed promotion kinds: Discount and Trial carry the same id, text and popup flag, while
 * GoPremium carries nothing.
 */
package com.beltelio.common.models

sealed class PromotionType {
    data class Discount(
        val id: Long,
        val text: String,
        val showPopup: Boolean
    ) : PromotionType()
    object GoPremium : PromotionType()
    data class Trial(
        val id: Long,
        val text: String,
        val showPopup: Boolean
    ) : PromotionType()
}
