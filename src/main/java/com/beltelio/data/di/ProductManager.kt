/*
 * Turns a list of product DTOs into subscription containers, attaches trial SKUs and promotions to
 * them, and answers lookups and promotion queries over that state. setProductsAndPromotions is the
 * entry point. It rebuilds the containers from the products, marks each SKU by whether the IAP
 * factory's stock keeping units contain its article number, then links trial products and active
 * promotions. Derived views such as availableSubscriptions and currentPromotion are recomputed on
 * every read from the two stored collections. refreshSavedPercentagesOnSKUs writes savings labels
 * onto the current SKU objects, so it must run again after each reload, because a reload creates
 * new SKUs.
 */
package com.beltelio.data.di

import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SKUDetails
import com.beltelio.data.entities.gopremium.SKUDuration
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.gopremium.IAPFactory
import com.beltelio.shared.R

import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto

@Deprecated("Obsolete")
class ProductManager(
    private val iapFactory: IAPFactory
) {
    /**
     * cleanup replaces this list, but setProductsAndPromotions clears it in place, so a reference
     * read earlier is emptied by a reload and left detached by cleanup.
     */
    var subscriptionContainers= ArrayList<SubscriptionContainer>()
    private set

    var products: List<ProductV1Dto> = listOf()
    private set

    /**
     * Recomputed on each access from availableSubscriptions, so it keeps the same filter and
     * longest-first order.
     */
    private val availableSKUs: List<SKU>
        get() = availableSubscriptions.map { it.currentSKU }

    /**
     * Covers trial product article numbers as well as the base products', with duplicates
     * collapsed.
     */
    val allProductSKUs: Set<String>
        get() {
            return getAllProducts().map { it.articleNumber }.toSet()
        }


    val availableSubscriptions: List<SubscriptionContainer>
        get() = subscriptionContainers
            .filter {
                // A container is offered only when both flags on its current SKU are true.
                it.currentSKU.enabled && it.currentSKU.isAvailableInStore
            }
            .sortedByDescending { it.subscription.months } // Longest subscription first

    /**
     * Builds two fixed containers, for one and twelve months, each pairing a SKU with a promotion
     * SKU of the same article number; only the twelve-month one gets a trial promotion.
     */
    private val debugSubscriptions: List<SubscriptionContainer>
        get() {
            val sub = SKU(
                "test_1m"
                , SKUDuration.getDurationByLengthInMonths(1)
                , SKUDetails(
                    "test_1m"
                    , "SUBSCRIPTION"
                    , "9.99"
                    , "1 Month Test"
                    , "1 Month Test Description"
                )
                , null, true
            )
            val subPromotion = SKU(
                "test_1m"
                , SKUDuration.getDurationByLengthInMonths(1)
                , SKUDetails(
                    "test_1m"
                    , "SUBSCRIPTION"
                    , "9.99"
                    , "1 Month Test"
                    , "1 Month Test Description"
                )
                , null, true
            )
            val sub12M = SKU(
                "test_12m"
                , SKUDuration.getDurationByLengthInMonths(12)
                , SKUDetails(
                    "test_12m"
                    , "SUBSCRIPTION"
                    , "83.99"
                    , "12 Month Test"
                    , "12 Month Test Description"
                )
                , null, true
            )
            val sub12MPromotion = SKU(
                "test_12m"
                , SKUDuration.getDurationByLengthInMonths(12)
                , SKUDetails(
                    "test_12m"
                    , "SUBSCRIPTION"
                    , "74.99"
                    , "12 Month Test"
                    , "12 Month Test Description"
                )
                , null, true
            )
            val testContainer = SubscriptionContainer(sub, subPromotion)
            val testContainer12M = SubscriptionContainer(sub12M, sub12MPromotion)
            val promotion12m = TrialPromotionV1Dto
                .builder()
                .withId(222)
                .withTitle("12M Trial Title")
                .withDeal("12M Trial Deal")
                .build()
            testContainer12M.promotion = promotion12m
            val out: MutableList<SubscriptionContainer> = ArrayList()
            out.add(testContainer)
            out.add(testContainer12M)
            return out
        }

    fun cleanup() {
        products = emptyList()
        subscriptionContainers = ArrayList()
    }

    /**
     * Returns null when both SKUs cover the same number of months, or when the reference yearly
     * price is zero, which also guards the division. Otherwise the result is 100 minus the price
     * ratio in percent, rounded by adding 0.5 before truncating: yearly prices 60 and 120 give 100
     * - 50 + 0.5 = 50.5, so 50.
     */
    private fun getSavedPercentage(fromSKU: SKU, toSKU: SKU): String? {
        if (fromSKU.months == toSKU.months) return null
        val monthlyPriceFrom = fromSKU.yearlyPrice
        val monthlyPriceFinal = toSKU.yearlyPrice
        if (monthlyPriceFinal == 0f) return null
        val percentageNormal = monthlyPriceFrom / monthlyPriceFinal * 100f
        val percentage = (100f - percentageNormal + 0.5f).toInt()
        return App.context.getString(R.string.go_premium_save, percentage)
    }

    /**
     * Every available SKU is compared with the one that has the highest yearly price; that SKU,
     * and any SKU with its month count, gets null. When nothing is available, nothing is written
     * and earlier labels stay.
     */
    fun refreshSavedPercentagesOnSKUs() {
        val mostExpensive = lookForMostExpensive()
        if (mostExpensive != null) {
            for (sku in availableSKUs) {
                sku.saved = getSavedPercentage(sku, mostExpensive)
            }
        }
    }

    private fun lookForMostExpensive(): SKU? {
        var mostExpensive: SKU? = null
        for (sku in availableSKUs) {
            // The strict comparison keeps the first of equally priced SKUs, in the longest-first
            // order of availableSubscriptions.
            if (null == mostExpensive || sku.yearlyPrice > mostExpensive.yearlyPrice) {
                mostExpensive = sku
            }
        }
        return mostExpensive
    }

    /**
     * Looks at all containers, not only available ones. A discount beats a trial and ties go to
     * the longer duration, so a 1-month discount wins over a 12-month trial.
     */
    val currentPromotion: AbstractPromotionV1Dto?
        get() = subscriptionContainers
            .filter { it.promotion != null }
            .sortedWith(compareByDescending<SubscriptionContainer> { promotionOrder(it) }
                .thenByDescending { it.currentSKU.months })
            .firstOrNull()?.promotion

    // Discounts rank above trials, trials above no promotion
    private fun promotionOrder(subscription: SubscriptionContainer) = when (subscription.promotion) {
        is DiscountPromotionV1Dto -> 2
        is TrialPromotionV1Dto -> 1
        else -> 0
    }

    /**
     * Reads verifiedPromotion on available subscriptions only, unlike currentPromotion, which
     * reads promotion on all containers.
     */
    fun hasTrialPromotion(): Boolean {
        return availableSubscriptions.any { it.verifiedPromotion is TrialPromotionV1Dto }
    }

    fun hasDiscountPromotion(): Boolean {
        return availableSubscriptions.any { it.verifiedPromotion is DiscountPromotionV1Dto }
    }

    fun setProductsAndPromotions(newProducts: List<ProductV1Dto>) {

        // A product is marked available only if this list holds a unit whose sku equals its
        // article number.
        val stockKeepingUnits = iapFactory.createStockKeepingUnits()

        // Clearing before the rebuild keeps a reload from appending duplicate containers.
        subscriptionContainers.clear()
        products = newProducts

        newProducts.forEach { product ->
            val sku = SKU(
                product.articleNumber
                , SKUDuration.getDurationByLengthInMonths(product.lengthInMonths.toInt())
                , null, null
                , stockKeepingUnits.any { it.sku == product.articleNumber }
            )
            val mSubscriptionContainer = SubscriptionContainer(sku)
            subscriptionContainers.add(mSubscriptionContainer)
        }

        // Must follow the loop, because promotions are attached to containers by matching the SKUs
        // built there.
        updateSKUsWithPromotions()
    }

    private fun updateSKUsWithPromotions() {

        val productsWithPromotions = products.filter { it.hasPromotions() }

        // Only the first container whose subscription SKU matches is updated. A product that has
        // promotions but no trial product leaves its container with neither a promotion SKU nor a
        // promotion.
        productsWithPromotions.forEach { prodDto ->
            subscriptionContainers.firstOrNull { it.subscription.sku == prodDto.articleNumber }
                ?.let { subContainer ->
                    prodDto.trialProduct?.let { trialProduct ->
                        subContainer.promotionSubscription = SKU(
                            trialProduct.articleNumber
                            , subContainer.subscription.skuDuration
                        )
                        subContainer.promotion = prodDto.activePromotion
                    }
                }
        }
    }

    private fun getAllProducts(): Set<ProductV1Dto> {
        val trialProducts = arrayListOf<ProductV1Dto>()

        products.forEach { dto ->
            dto.trialProduct?.let { trialProducts.add(it) }
        }

        // Converting to a set drops entries that compare equal, such as a trial product that is
        // also listed as a regular product.
        return products.plus(trialProducts).toSet()
    }

    fun getSKUbyArticleNumber(articleNumber: String): SKU? {

        // Base subscription SKUs come before promotion SKUs, so an article number present in both
        // resolves to the base SKU.
        val allSKUs = (subscriptionContainers.map { it.subscription } +
                subscriptionContainers.mapNotNull { it.promotionSubscription })

        return allSKUs.firstOrNull { it.sku == articleNumber }
    }

    /**
     * Also searches trial products, through getAllProducts.
     */
    fun getProductBySKU(sku: String): ProductV1Dto? {
        return getAllProducts().firstOrNull { it.articleNumber == sku }
    }
}
