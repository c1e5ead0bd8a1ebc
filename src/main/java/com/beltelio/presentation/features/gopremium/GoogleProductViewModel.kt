/*
 * Runs Google Play subscription purchases for the premium screen on top of ProductViewModel.
 * fetchProductsFromStore queries the store for subscription product details, attaches them to the
 * repository's subscription containers, and then reports the products as loaded. startFlow then
 * starts a purchase for the selected SKU, using the first offer token of that SKU. The store's
 * answer comes back through onPurchasesUpdated, which maps the response code to purchaseStatus
 * and, on success, syncs, logs and acknowledges the purchase. syncBilling reloads purchase
 * information into onBillingLoaded, and invalidateInit is called after the purchase listener,
 * after the sync callback, or when the flow fails.
 */
package com.beltelio.presentation.features.gopremium

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.facebook.appevents.AppEventsLogger
import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.common.usecases.user.SetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.SetUserAsPremiumUseCase
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.extensions.toSkuDetails
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App

import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GoogleProductViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val googleProductRepository: GoogleProductRepositoryImpl,
    userRepository: UserRepository,
    reloadUserAccountUseCase: ReloadUserAccountUseCase,
    setUserAsPremiumUseCase: SetUserAsPremiumUseCase,
    getBillingSyncDateUseCase: GetBillingSyncDateUseCase,
    setBillingSyncDateUseCase: SetBillingSyncDateUseCase
) :
    ProductViewModel(
        googleProductRepository,
        userRepository,
        reloadUserAccountUseCase,
        setUserAsPremiumUseCase,
        StoreType.GOOGLE_PLAY,
        setBillingSyncDateUseCase,
        getBillingSyncDateUseCase
    ) {

    /**
     * Runs on the injected dispatcher. With no selected SKU it posts PurchaseFailed at once. While
     * the base class reports that it is still initializing, it returns without starting a
     * purchase.
     */
    override fun startFlow(activity: FragmentActivity): Job {
        return viewModelScope.launch(dispatcher) {
            // The local copy lets the null check smart-cast the SKU for the call below.
            val selectedSKU = selectedSKU
            if (selectedSKU == null) {
                purchaseStatus.postValue(PurchaseStatus.PurchaseFailed)
            } else {
                if (isInitializing()) {
                        return@launch
                }
                deferredStartPurchaseFlow(selectedSKU, activity)
            }
        }
    }

    override fun syncBilling() {
        googleProductRepository.loadPurchaseInformation {
            viewModelScope.launch(dispatcher) {
                onBillingLoaded(it)
            }
        }
    }

    /**
     * Starts a purchase with the first subscription offer of the SKU's product details. It also
     * waits for the first emission of the current user, which supplies the user id and the trial
     * eligibility passed on to the listener.
     */
    private fun deferredStartPurchaseFlow(sku: SKU, activity: FragmentActivity) = viewModelScope.launch(dispatcher) {
        try {
            val skuDetails = sku.productDetails
            val skuDetailsOffer = skuDetails?.subscriptionOfferDetails?.firstOrNull()
            val user = userRepository.fetchUser().first()
            // Missing product details or a missing offer throw here, so the catch below logs the
            // failure and still calls invalidateInit.
            skuDetails ?: throw IllegalArgumentException("Required value was null.")
            skuDetailsOffer ?: throw IllegalArgumentException("Required value was null.")
            val baseOfferDetailToken = skuDetailsOffer.offerToken
            // The user id goes to the store as a string. Each callback ends with invalidateInit,
            // so the base class leaves its initializing state after either path.
            googleProductRepository.startPurchase(
                offerToken = baseOfferDetailToken,
                product = skuDetails,
                userId = user.id.toString(),
                activity = activity,
                purchaseListener = { billingResult, purchases ->
                    onPurchasesUpdated(billingResult, purchases, user.isEligibleForTrial)
                    invalidateInit()
                },
                syncBillingCallback = {
                    syncBilling()
                    invalidateInit()
                }
            )
        } catch (t: Throwable) {
            Logger.e(t, "Purchase flow failed")
            invalidateInit()
        }
    }

    /**
     * Error codes set PurchaseFailed through value, and ITEM_ALREADY_OWNED sets AlreadyPurchased
     * the same way. On OK, only the first purchase in the list is handled, and any other code is
     * ignored.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
        userIsEligibleForTrial: Boolean
    ) {
        when (billingResult.responseCode) {
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ERROR,
            BillingResponseCode.ITEM_NOT_OWNED -> purchaseStatus.value = PurchaseStatus.PurchaseFailed
            BillingResponseCode.OK -> {
                purchases?.firstOrNull()?.let { purchase ->
                    viewModelScope.launch(dispatcher) {
                        // Finds the stored SKU by the purchase's first product id. Its cached
                        // details supply the trial period, which is null when the SKU or its
                        // details are unknown.
                        val sku = googleProductRepository.getSKUbyArticleNumber(purchase.products.first())
                        val trialPeriodPaid = sku?.skuDetails?.trialPeriod
                        googleProductRepository.syncPurchase(
                            purchase = purchase,
                            trialPeriod = trialPeriodPaid,
                            userIsEligibleForTrial = userIsEligibleForTrial
                        )
                        sku?.skuDetails?.let {
                            // Reports the price amount and currency of the matched SKU as a
                            // purchase app event.
                            AppEventsLogger.newLogger(App.instance)
                                .logPurchase(BigDecimal.valueOf(it.priceAmount.toDouble()), it.currency)
                        }
                        // The finished status is emitted only when the SKU was found and
                        // the order id is non-null.
                        sku?.let { skuDesc ->
                            purchase.orderId?.let {
                                purchaseStatus.postValue(PurchaseStatus.PurchaseFinished(it))
                            }
                        }
                        // Acknowledgement runs after the sync and the status update, whether or
                        // not the SKU was found.
                        googleProductRepository.acknowledgePurchase(purchase)
                    }
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseStatus.value = PurchaseStatus.AlreadyPurchased
            }
            else -> {
                // NOP
            }
        }
    }

    /**
     * Builds one "subs" product entry per id in productsSKUs and sends them all in a single
     * details query.
     */
    override fun fetchProductsFromStore() {
        val subscriptionSKUs: List<SubscriptionContainer> = googleProductRepository.subscriptionContainers
        val skuIds = googleProductRepository.productsSKUs
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        skuIds.forEach { sku ->
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType("subs")
                    .build()
            )
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    productList
                )
        // Held weakly so the pending store query does not keep the view model alive
        val weakReference = WeakReference(this)
        googleProductRepository.queryProductDetails(queryProductDetailsParams.build()) { productDetailsList ->
            productDetailsList.forEach { productDetails ->
                val subscriptionSKU = subscriptionSKUs.firstOrNull { it.subscription.sku == productDetails.productId }
                subscriptionSKU?.let { sku ->
                    sku.subscription.skuDetails = productDetails.toSkuDetails()
                    sku.subscription.productDetails = productDetails
                }

                val promotionSubscriptionSKU =
                    subscriptionSKUs.firstOrNull { it.promotionSubscription?.sku == productDetails.productId }
                promotionSubscriptionSKU?.let { sku ->
                    sku.promotionSubscription?.skuDetails = productDetails.toSkuDetails()
                    sku.promotionSubscription?.productDetails = productDetails
                }
            }
            // Once every result is attached, and only if the view model is still reachable, the
            // saved percentages are recomputed and Loaded is signalled.
            weakReference.get()?.let {
                it.googleProductRepository.refreshSavedPercentagesOnSKUs()
                it.onSubscriptionsLoaded(ProductState.Loaded)
            }
        }
    }

    override fun onCleared() {
        // Releases the repository's store resources before the base class clears its own state.
        googleProductRepository.dispose()
        super.onCleared()
    }
}
