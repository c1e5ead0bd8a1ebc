/*
 * Closed set of promotion card kinds, so a when over it can be exhaustive without an else branch.
 */
package com.beltelio.common.models

sealed interface PromotionCardType {
    object TwoPrograms : PromotionCardType
    data class FitnessCheck(
        val storeVitalDataAllowed: Boolean,
        val scoreString: String?,
        val dateString: String?
    ) : PromotionCardType
    data class Nutrition(val isPremium: Boolean) : PromotionCardType
}
