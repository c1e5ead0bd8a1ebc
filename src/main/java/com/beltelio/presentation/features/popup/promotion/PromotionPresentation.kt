/*
 * Serializable promotion data that the popup view model is built from, with a fixed
 * serialVersionUID.
 */
package com.beltelio.presentation.features.popup.promotion

import java.io.Serializable

data class PromotionPresentation(
    val id: Long,
    val title: String,
    val description: String,
    val type: Type
) : Serializable {

    enum class Type {
        TRIAL,
        DISCOUNT,
        UNKNOWN
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
