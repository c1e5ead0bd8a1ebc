/*
 * Declares an invoke that takes one PromotionCardType and returns no value.
 */
package com.beltelio.common.usecases.today

import com.beltelio.common.models.PromotionCardType

interface DismissPromotionCardUseCase {
	operator fun invoke(promotionCardType: PromotionCardType)
}
