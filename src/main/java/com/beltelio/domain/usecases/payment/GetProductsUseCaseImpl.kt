/*
 * Produces a single product catalogue in which each package carries prices read from the store's
 * subscription offers. invoke asks the store for its country code, loads that country's products
 * from the repository, collects every package's article id, queries the store for offer details of
 * those ids, and passes them to withMetadata. withMetadata matches details to packages by article
 * id, and asMetadata turns the first offer of each match into metadata. The three phase helpers
 * split an offer into a free trial, an introductory price and a regular price.
 */
package com.beltelio.domain.usecases.payment

import kotlinx.coroutines.flow.flow
import com.android.billingclient.api.ProductDetails
import com.beltelio.common.models.products.ProductContainer
import com.beltelio.common.models.products.ProductPackage
import com.beltelio.common.repositories.ProductRepository
import com.beltelio.logger.Logger
import java.util.Currency
import kotlinx.coroutines.flow.Flow

// Store prices are given in micros.
private const val MILLION = 1_000_000F

class GetProductsUseCaseImpl(
    private val productRepository: ProductRepository,
    private val loadOffersFromStore: LoadOffersFromStoreUseCase<ProductDetails>,
    private val getCountryCodeFromStore: GetCountryCodeFromStoreUseCase,
) : GetProductsUseCase {

    /**
     * Returns the first phase that costs zero micros, which asMetadata uses as the trial; this is
     * null when every phase is paid.
     */
    private fun getFreeOfferPhase(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
        val pricingPhaseList = subscriptionOfferDetails.pricingPhases.pricingPhaseList
        val freePhase = pricingPhaseList.firstOrNull { pricingPhase ->
            pricingPhase.priceAmountMicros == 0L
        }
        return freePhase
    }

    /**
     * Ignores free phases. When an offer has only one paid phase, this returns the same phase as
     * getMostPricedOfferPhase, and asMetadata then drops it.
     */
    private fun getLeastPricedOfferPhase(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
        val pricingPhaseList = subscriptionOfferDetails.pricingPhases.pricingPhaseList
        val leastPricedPhase = pricingPhaseList
            .filter { pricingPhase ->
                pricingPhase.priceAmountMicros != 0L
            }
            .minByOrNull { pricingPhase ->
                pricingPhase.priceAmountMicros
            }

        return leastPricedPhase
    }

    /**
     * Example: phases of 0, 1_990_000 and 4_990_000 micros give a 0 trial, a 1.99 introductory
     * price and a 4.99 regular price.
     */
    private fun getMostPricedOfferPhase(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
        val pricingPhaseList = subscriptionOfferDetails.pricingPhases.pricingPhaseList
        val mostPricedPhase = pricingPhaseList
            .filter { pricingPhase ->
                pricingPhase.priceAmountMicros != 0L
            }
            .maxByOrNull { pricingPhase ->
                pricingPhase.priceAmountMicros
            }

        return mostPricedPhase
    }

    private fun ProductDetails.SubscriptionOfferDetails.asMetadata(): ProductPackage.Metadata {
        val subscriptionOfferDetails = this
        val freeOfferPhase = getFreeOfferPhase(subscriptionOfferDetails)
        val actualOfferPhase = getMostPricedOfferPhase(subscriptionOfferDetails)
        // The introductory price is kept only when it differs from the regular phase, so a single
        // paid phase leaves both introductory fields null.
        val retailOfferPhase =
            getLeastPricedOfferPhase(subscriptionOfferDetails).takeUnless { it == actualOfferPhase }

        // If every phase is free, there is no price to show, so this throws IllegalStateException,
        // and the exception ends the flow returned by invoke.
        if (actualOfferPhase == null) {
            error("No most priced phase found")
        }

        return ProductPackage.Metadata(
            planId = subscriptionOfferDetails.basePlanId,
            price = actualOfferPhase.priceAmountMicros / MILLION,
            priceFormatted = actualOfferPhase.formattedPrice,
            priceIntroductory = retailOfferPhase?.let { it.priceAmountMicros / MILLION },
            billingPeriodIntroductory = retailOfferPhase?.billingPeriod,
            billingPeriod = actualOfferPhase.billingPeriod,
            trialPeriod = freeOfferPhase?.billingPeriod?.takeIf { it.isNotEmpty() },
            currency = Currency.getInstance(actualOfferPhase.priceCurrencyCode),
        )
    }

    /**
     * Only the first subscription offer of a matched product is used. A package whose article has
     * no matching product, or whose product has no offers, gets null metadata.
     */
    private fun ProductContainer.withMetadata(details: List<ProductDetails>): ProductContainer {
        return copy(
            tiers = tiers.map { tier ->
                tier.copy(
                    packages = tier.packages.map { pp ->
                        val metadata = details
                            .find { it.productId == pp.article.value }
                            ?.subscriptionOfferDetails
                            ?.firstOrNull()
                            ?.asMetadata()

                        Logger.d("Filling up metadata for offer: ${pp.article.value}")

                        pp.copy(metadata = metadata)
                    }
                )
            }
        )
    }

    /**
     * The repository must be loaded before the store is queried, because the offer ids come from
     * the loaded packages.
     */
    override fun invoke(): Flow<ProductContainer> = flow {
        val countryCode = getCountryCodeFromStore.invoke()
        val productContainer = productRepository.loadProducts(countryCode)
        val allPackages = productContainer.tiers.flatMap { it.packages }
        val offerIds = allPackages.map { it.article.value }

        emit(productContainer.withMetadata(loadOffersFromStore.invoke(offerIds)))
    }
}
