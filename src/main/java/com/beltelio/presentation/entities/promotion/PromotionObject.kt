package com.beltelio.presentation.entities.promotion

import com.beltelio.presentation.features.today.promotion.PromotionalCard

data class PromotionObject(
    val id: Long = 0L,
    val cardPriority: Int = 0,
    // Epoch milliseconds from which the card may show.
    val showSinceDate: Long = 0L,
    val cardClass: Class<out PromotionalCard>? = null,
    private val closeAction: (PromotionObject) -> Unit = {},
    private val action: (PromotionObject) -> Unit = {},
    val layoutId: Int = 0,
    // The width its card view gives itself, in pixels.
    val cardWidth: Int = 0,
) {
    // The handler receives this object, so it can read id and layoutId.
    fun invokeAction() {
        action.invoke(this)
    }

    fun invokeCloseAction() {
        closeAction.invoke(this)
    }
}
