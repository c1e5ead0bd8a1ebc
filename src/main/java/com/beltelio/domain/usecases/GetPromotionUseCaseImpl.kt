/*
 * Maps each emission of the repository's optional promotion pair to a PromotionType. The type of
 * the pair's first element picks the case, its id is widened with toLong, and its second element
 * is passed on as the third argument.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.PromotionType
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.domain.repositories.ProductAndPromotionRepository
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPromotionUseCaseImpl(
    private val repository: ProductAndPromotionRepository
) : GetPromotionUseCase {
    override fun invoke(): Flow<PromotionType> =
        repository.getPromotion().map { promotion ->
            // A missing promotion falls through to GoPremium
            when (val promotionDto = promotion?.first) {
                is DiscountPromotionV1Dto -> PromotionType.Discount(
                    promotionDto.id.toLong(), promotionDto.title, promotion!!.second
                )
                is TrialPromotionV1Dto -> PromotionType.Trial(
                    promotionDto.id.toLong(), promotionDto.title, promotion!!.second
                )
                else -> PromotionType.GoPremium
            }
        }
}
