/*
 * Reports whether a promotion applies: a requested trial or discount counts only if the product
 * manager offers that kind of promotion.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.product.GetPromotionAvailabilityUseCase
import com.beltelio.data.di.ProductManager

class GetPromotionAvailabilityUseCaseImpl(
    private val productManager: ProductManager,
) : GetPromotionAvailabilityUseCase {

    override operator fun invoke(
        discount: Boolean,
        trial: Boolean,
    ): Boolean {
        // Because of short-circuiting, the manager is only asked about a kind the caller
        // requested.
        val hasTrialPromo = trial && productManager.hasTrialPromotion()
        val hasDiscountPromo = discount && productManager.hasDiscountPromotion()

        return hasTrialPromo || hasDiscountPromo
    }
}
