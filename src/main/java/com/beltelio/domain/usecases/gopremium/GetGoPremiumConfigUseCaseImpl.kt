/*
 * Builds the go-premium screen config by combining the subscription products flow with the remote
 * config values flow. Each emission from either source rebuilds the result from the latest pair of
 * values. The title always comes from remote config, and the list of selling points depends on the
 * promotions and trial periods found on the products.
 */
package com.beltelio.domain.usecases.gopremium

import com.beltelio.data.entities.gopremium.GoPremiumConfig
import com.beltelio.domain.repositories.ProductAndPromotionRepository
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class GetGoPremiumConfigUseCaseImpl(
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val productAndPromotionRepository: ProductAndPromotionRepository,
) : GetGoPremiumConfigUseCase {

    override operator fun invoke(): Flow<GoPremiumConfig> {
        val promotionsFlow = productAndPromotionRepository.getSubscriptions()
        val remoteConfigFlow = getRemoteConfigValues()
        // The combined flow emits only after both sources have emitted at least once.
        return promotionsFlow.combine(remoteConfigFlow) { productDetails, values ->
            val goPremiumMobileConfig = values.goPremiumMobileConfig
            val promotions: List<AbstractPromotionV1Dto> = productDetails.mapNotNull { it.promotion }
            val hasTrialFromPromotion = promotions.any { promotion -> promotion is TrialPromotionV1Dto }
            val hasDiscountFromPromotion = promotions.any { promotion -> promotion is DiscountPromotionV1Dto }
            val hasTrialFromSku = productDetails.any { it.currentSKU.skuDetails?.trialPeriod != null }
            // A discount wins over a trial. If one product has a discount promotion and another
            // has a SKU trial, the result is uspsDiscount. A trial promotion or any SKU
            // trialPeriod gives uspsTrial. Anything else falls back to the default usps.
            val usps = when {
                hasDiscountFromPromotion -> goPremiumMobileConfig.uspsDiscount
                hasTrialFromPromotion || hasTrialFromSku -> goPremiumMobileConfig.uspsTrial
                else -> goPremiumMobileConfig.usps
            }
            GoPremiumConfig(title = goPremiumMobileConfig.title, usps = usps)
        }
    }
}
