/*
 * Declares a synchronous invoke that maps a plan count, an optional nutrition plan and an optional
 * legacy fitness-check program to a Set of PromotionCardType, so no card type repeats.
 */
package com.beltelio.common.usecases.today

import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.PromotionCardType
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram

interface GetPromotionCardsUseCase {
	operator fun invoke(
		planAmount: Int,
		nutritionPlan: Nutrition.Plan?,
		fitnessCheckProgram: LegacyFitnessCheckProgram?,
	): Set<PromotionCardType>
}
