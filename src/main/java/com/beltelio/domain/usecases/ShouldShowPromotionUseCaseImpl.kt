/*
 * Turns the repository's promotion flow into a flow of booleans that says whether to show the
 * promotion.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.product.ShouldShowPromotionUseCase
import com.beltelio.domain.repositories.ProductAndPromotionRepository
import kotlinx.coroutines.flow.map

class ShouldShowPromotionUseCaseImpl constructor(
    private val repository: ProductAndPromotionRepository,
) : ShouldShowPromotionUseCase {

    /**
     * Each emission maps to the pair's second value, and a null pair or null value becomes false,
     * so collectors never see null.
     */
    override fun invoke() =
        repository.getPromotion().map { it?.second ?: false }
}
