package com.beltelio.presentation.entities.promotion

data class PromotionObject(
    val id: Long = 0L,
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
