/*
 * Loads the product list for the configured store through the REST service, adjusts it per store
 * and remote config, stores it in ProductManager, attaches store SKU details and emits the
 * subscription containers sorted by term. getPromotion runs getSubscriptions, picks one promotion
 * and pairs it with a show-or-not decision from showPromotion, which reads dismissal state in
 * UserSettings and may reset it. Products must be set in ProductManager before SKU details are
 * matched, because matching searches its containers.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.core.extensions.getEpochMilliseconds
import com.beltelio.core.extensions.now
import com.beltelio.data.api.RestService
import com.beltelio.data.di.ProductManager
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.data.payments.StoreSkuService
import com.beltelio.data.preferences.UserSettings
import com.beltelio.domain.repositories.ProductAndPromotionRepository
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ProductAndPromotionRepositoryImpl(
    private val storeType: StoreType,
    private val productManager: ProductManager,
    private val restService: RestService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userSettings: UserSettings,
    private val storeSkuService: StoreSkuService,
) : ProductAndPromotionRepository {

    override fun getPromotion(): Flow<Pair<AbstractPromotionV1Dto, Boolean>?> {
        return flow {
            val remoteConfigValues = remoteConfigRepository.loadRemoteConfigValues()
            // first() takes the single list emitted by getSubscriptions. A discount promotion wins
            // over any trial promotion whatever the order, and null is emitted when neither
            // exists.
            emit(getSubscriptions()
                .map { it.map { it.promotion } }
                .map { promotions ->
                    (promotions.filterIsInstance<DiscountPromotionV1Dto>().firstOrNull()
                        ?: promotions.filterIsInstance<TrialPromotionV1Dto>().firstOrNull())
                }.map { it?.let { p -> p to remoteConfigValues.showPromotion() } }
                .first())
        }
    }

    override fun getSubscriptions(): Flow<List<SubscriptionContainer>> {
        return flow {
            val remoteConfigValues = remoteConfigRepository.loadRemoteConfigValues()
            val response
                    = when (storeType) {
                StoreType.GOOGLE_PLAY -> restService.getProductsForGoogle()
                StoreType.AMAZON -> restService.getProductsForAmazon()
                // INVALID skips the network call and, like an unsuccessful response, emits an
                // empty list without touching ProductManager.
                StoreType.INVALID -> null
            }
            if (response == null || response.isSuccessful.not()) {
                emit(emptyList())
            } else {
                // If the body or its content is null, freshProducts is null, ProductManager is not
                // updated and the containers it already held are emitted.
                val freshProducts = response.body()?.content
                    ?.map {
                        val product = // normal plan
                            when (storeType) {
                                // For Amazon both the trial product and the main product get
                                // TERM_POSTFIX on their article numbers.
                                StoreType.AMAZON -> // amazon plan with term postfix
                                    it.newBuilder()
                                        .withTrialProduct(it.trialProduct?.addPostfixToSKU()).build()
                                        .addPostfixToSKU()
                                else -> it // google play
                            }
                        // With ignoreProductPromotions set, promotions are cleared, and a null
                        // promotion list also becomes empty.
                        product.newBuilder()
                            .withPromotions((if (remoteConfigValues.ignoreProductPromotions) null else product.promotions) ?: emptyList())
                            .build()
                    }
                freshProducts?.let {
                    productManager.setProductsAndPromotions(freshProducts)
                    // A null result attaches no details. Each detail goes to the first container
                    // whose subscription SKU matches and, separately, to the first whose promotion
                    // subscription SKU matches, so one detail can land on both.
                    storeSkuService.querySkuDetail(skuList = productManager.allProductSKUs.toList())
                        ?.forEach { detail ->
                            productManager.subscriptionContainers.firstOrNull {
                                it.subscription.sku == detail.sku
                            }?.also { it.subscription.skuDetails = detail }
                            productManager.subscriptionContainers.firstOrNull {
                                it.promotionSubscription?.sku == detail.sku
                            }?.also { it.promotionSubscription?.skuDetails = detail }
                        }
                }
                // Longest term first, for example 12, then 6, then 1 months.
                emit(productManager.subscriptionContainers.sortedByDescending { it.subscription.months })
            }
        }
    }


    /**
     * Appends only when absent, so "abc" becomes "abc_term" and "abc_term" stays unchanged.
     */
    private fun addPostfixToArticleNumber(articleNumber: String): String = if (articleNumber.contains(TERM_POSTFIX)) {
            articleNumber
        } else {
            articleNumber + TERM_POSTFIX
        }

    private fun ProductV1Dto.addPostfixToSKU(): ProductV1Dto = newBuilder().withArticleNumber(addPostfixToArticleNumber(articleNumber)).build()

    fun RemoteConfigValues.showPromotion(): Boolean {
        // Returns false when the screen is disabled, or when the user is past onboarding and
        // showAfterOnboarding is off.
        if (showPromotionScreen.not() || (userSettings.isAfterOnboarding && showAfterOnboarding.not())) {
            return false
        }

        val lastDismissDate = userSettings.promotionDismissalDate
        val dismissCount = userSettings.promotionDismissalCount

        val timeFromLastDismissal = (kotlinx.datetime.LocalDateTime.now().getEpochMilliseconds() - lastDismissDate)
        // toHours truncates, so 90 minutes since dismissal counts as 1 hour.
        val hoursFromLastDismissal = TimeUnit.MILLISECONDS.toHours(timeFromLastDismissal)

        // Below dismissalCounter dismissals the screen shows after frequencyPromotionScreen hours.
        // At or above it, it waits timeAfterDismissal hours and then resets the count. With a
        // counter of 3, a count of 3, a wait of 48 and 50 hours elapsed, it returns true and the
        // count becomes 0.
        return if (handleDismissAction) {
            when {
                dismissCount < dismissalCounter && hoursFromLastDismissal >= frequencyPromotionScreen -> true
                dismissCount >= dismissalCounter && hoursFromLastDismissal >= timeAfterDismissal -> {
                    userSettings.promotionDismissalCount = 0
                    true
                }
                else -> false
            }
        } else {
            // Without dismiss handling only the frequency applies, and showing resets the count.
            if (hoursFromLastDismissal >= frequencyPromotionScreen) {
                userSettings.promotionDismissalCount = 0
                true
            } else {
                false
            }
        }
    }


    companion object {
        const val TERM_POSTFIX = "_term"
    }

}
