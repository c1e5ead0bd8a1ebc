/*
 * Buys a store subscription for one product id and turns the billing callback into a
 * PurchaseResult. invoke loads the store offer, takes its first offer token and, when the user has
 * an active subscription, finds the newest acknowledged purchase so that its token becomes the
 * first argument to startPurchase. It then suspends until the repository calls the purchase
 * listener, which maps the billing code through handleBillingResult and resumes the coroutine.
 * Cancelling the coroutine disposes the repository.
 */
package com.beltelio.domain.usecases.payment

import android.app.Activity
import kotlinx.coroutines.flow.first
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.beltelio.common.usecases.user.GetActiveSubscriptionUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.entities.gopremium.PurchaseStatus.AlreadyPurchased
import com.beltelio.data.entities.gopremium.PurchaseStatus.PurchaseFailed
import com.beltelio.data.entities.gopremium.PurchaseStatus.PurchaseFinished
import com.beltelio.data.entities.gopremium.PurchaseStatus.PurchaseInvalid
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.domain.usecases.payment.PurchaseProductUseCase.PurchaseResult
import com.beltelio.logger.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PurchaseProductUseCaseImpl(
    private val getUser: GetUserUseCase,
    private val productRepository: GoogleProductRepositoryImpl,
    private val loadOffersFromStore: LoadOffersFromGooglePlayUseCase,
    private val getActiveSubscription: GetActiveSubscriptionUseCase
) : PurchaseProductUseCase {

    /**
     * Picks the latest acknowledged purchase by purchaseTime, and returns null when the list is
     * empty or nothing is acknowledged.
     */
    private suspend fun findLastPurchase() = productRepository.loadPurchaseInformation()
            .filter { it.isAcknowledged }
            .maxByOrNull { it.purchaseTime }

    private fun handleBillingResult(billingResult: BillingResult, purchases: List<Purchase>?): PurchaseResult {
        // Only the first purchase with an order id is used; any others are ignored.
        val purchase = purchases?.firstOrNull { it.orderId != null }
        // The order id becomes the token inside PurchaseFinished, so a purchase without one is
        // treated as invalid whatever the response code is.
        val purchasesToken = purchase?.orderId
        val code = billingResult.responseCode
        Logger.i("Billing result: $code (zero is OK)")
        // The purchase check runs before the code check, so USER_CANCELED with a null purchase
        // list gives PurchaseInvalid, not PurchaseFailed.
        return when {
            purchase == null || purchasesToken == null -> PurchaseResult(PurchaseInvalid, null)
            else -> when (code) {
                BillingClient.BillingResponseCode.OK -> PurchaseResult(status = PurchaseFinished(purchasesToken), data = purchase)
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseResult(status = AlreadyPurchased, data = purchase)
                // Each of these codes maps to PurchaseFailed, and any unlisted code maps to
                // PurchaseInvalid. Both results keep the purchase.
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.USER_CANCELED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> PurchaseResult(PurchaseFailed, purchase)
                else -> PurchaseResult(PurchaseInvalid, purchase)
            }
        }
    }

    override suspend operator fun invoke(article: String, activity: Activity): PurchaseResult {
        // Only the entry whose productId equals article is used, even if the loader returns other
        // products.
        val storeProduct = loadOffersFromStore(listOf(article)).firstOrNull { it.productId == article }
        // find first offer token
        val offerToken = storeProduct?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // This waits for the first user the flow emits. It happens before the parameter check, so
        // it runs even when the result is invalid.
        val user = getUser().first()

        // check parameters
        if (storeProduct == null || offerToken == null) {
            // Without an offer or an offer token no purchase flow is started.
            return PurchaseResult(PurchaseInvalid, null)
        }
        // if user has active subscription, then find previous purchase to be upgraded
        val premium = getActiveSubscription()
        // A previous purchase is looked up only when a subscription is active. It stays null if
        // none is acknowledged, and then startPurchase receives a null token.
        val previousPurchase = when (premium) {
            null -> null
            else -> findLastPurchase()
        }

        Logger.i(
            "Purchasing product: $article" + when (previousPurchase) {
                null -> ""
                else -> " with upsell from: ${previousPurchase.products.firstOrNull()}"
            }
        )
        // Suspends until the repository invokes purchaseListener. The value resumed there is what
        // invoke returns.
        return suspendCancellableCoroutine { continuation ->
            productRepository.startPurchase(
                previousPurchase?.purchaseToken,
                offerToken = offerToken,
                product = storeProduct,
                userId = "${user.id}", // We always link the user with the purchase
                activity = activity,
                purchaseListener = { result, purchase ->
                    val purchaseResult = handleBillingResult(result, purchase)
                    Logger.i("Purchase result: ${purchaseResult}")
                    continuation.resume(purchaseResult)
                }
            )
            // Registered right after startPurchase, so a cancelled caller disposes the repository
            // instead of waiting for the listener.
            continuation.invokeOnCancellation {
                Logger.i("Cancelling purchase")
                productRepository.dispose()
            }
        }
    }
}
