/*
 * Connects the Amazon in-app purchasing service to the shared product view model flow.
 * fetchProductsFromStore, startFlow and syncBilling each register this object as the
 * PurchasingListener before sending their request, and the answers arrive later through the
 * on...Response callbacks. Product data responses write SKUDetails into the subscription
 * containers held by productManager. Purchase responses are passed to the repository or turned
 * into a PurchaseStatus. Purchase updates are checked on the injected dispatcher before
 * onBillingLoaded. purchaseSKU is written in startFlow and read in onPurchaseResponse, so a
 * successful purchase callback relies on startFlow having run first.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse
import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.common.usecases.user.SetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.SetUserAsPremiumUseCase
import com.beltelio.data.di.ProductManager
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.data.entities.gopremium.SKUDetails
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.presentation.app.App
import beltelio.rest.dto.v1.product.ProductV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AmazonProductViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val amazonProductRepository: AmazonProductRepositoryImpl,
    private val productManager: ProductManager,
    private val context: Context,
    userRepository: UserRepository,
    reloadUserAccountUseCase: ReloadUserAccountUseCase,
    setUserAsPremiumUseCase: SetUserAsPremiumUseCase,
    setBillingSyncDateUseCase: SetBillingSyncDateUseCase,
    getBillingSyncDateUseCase: GetBillingSyncDateUseCase
) : ProductViewModel(
    amazonProductRepository,
    userRepository,
    reloadUserAccountUseCase,
    setUserAsPremiumUseCase,
    StoreType.AMAZON,
    setBillingSyncDateUseCase,
    getBillingSyncDateUseCase
), PurchasingListener {

    /**
     * Holds the suffixed article number of the product being bought. Reading it in
     * onPurchaseResponse before startFlow has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var purchaseSKU: String

    /**
     * The product type is stored as its enum name, and price, title and description are copied
     * unchanged from the store product.
     */
    private fun convertSKUDetail(product: Product): SKUDetails {
        return SKUDetails(
            product.sku,
            product.productType.name,
            product.price,
            product.title,
            product.description
        )
    }

    /**
     * Clears store details on the first container whose regular subscription matches the sku.
     * Separately, it clears them on the first container whose promotion subscription matches.
     */
    private fun disableSKU(sku: String) {
        val subscriptionContainers = productManager.subscriptionContainers
        val subscriptionContainer = subscriptionContainers.find { subscriptionContainer ->
            subscriptionContainer.subscription.sku == sku
        }
        subscriptionContainer?.subscription?.skuDetails = null

        val promotedSubscriptionContainer = subscriptionContainers.find { subscriptionContainer ->
            subscriptionContainer.promotionSubscription?.sku == sku
        }
        promotedSubscriptionContainer?.promotionSubscription?.skuDetails = null
    }

    /**
     * Each returned product is matched by sku against both the regular and the promotion
     * subscription of the containers. Products with no matching container are skipped. Saved
     * percentages are recomputed only after all details are attached, and then Loaded is reported.
     */
    private fun enablePurchaseForSKUs(productData: MutableMap<String, Product>) {
        val subscriptionContainers = productManager.subscriptionContainers
        productData.forEach {
            val subscriptionContainer = subscriptionContainers.find { subscriptionContainer ->
                subscriptionContainer.subscription.sku == it.value.sku
            }
            subscriptionContainer?.subscription?.skuDetails = convertSKUDetail(it.value)

            val promotedSubscriptionContainer = subscriptionContainers.find { subscriptionContainer ->
                subscriptionContainer.promotionSubscription?.sku == it.value.sku
            }
            promotedSubscriptionContainer?.promotionSubscription?.skuDetails = convertSKUDetail(it.value)
        }

        productManager.refreshSavedPercentagesOnSKUs()
        onSubscriptionsLoaded(ProductState.Loaded)
    }

    /**
     * The trial product is suffixed first and then the outer product, so "gold" with trial
     * "gold_trial" becomes "gold_term" with trial "gold_trial_term".
     */
    override fun addPostfixToSKUs(products: List<ProductV1Dto>): List<ProductV1Dto> {
        return products.map {
            addPostfixToSKU(
                it.newBuilder()
                    .withTrialProduct(it.trialProduct?.let { trialProduct -> addPostfixToSKU(trialProduct) })
                    .build()
            )
        }
    }

    /**
     * The listener is registered before the request so that the asynchronous onProductDataResponse
     * reaches this instance. An empty SKU list reports a NetworkError without contacting the
     * store.
     */
    override fun fetchProductsFromStore() {
        val productSKUs = productManager.allProductSKUs

        if (productSKUs.isNotEmpty()) {
            App.isAmazonSandbox()
            PurchasingService.registerListener(context, this)
            PurchasingService.getProductData(productSKUs)
        } else {
            onSubscriptionsLoaded(ProductState.NetworkError("Product SKUs are empty"))
        }
    }

    /**
     * If no SKU is selected, PurchaseFailed is posted. While initialization is still running, the
     * call returns without a purchase.
     */
    override fun startFlow(activity: FragmentActivity): Job = viewModelScope.launch {
        selectedSKU?.let {
            if (isInitializing()) {
                return@launch
            }
            PurchasingService.registerListener(context, this@AmazonProductViewModel)
            // The store receives the SKU unchanged, but the suffixed form is kept for the receipt:
            // "gold" is stored as "gold_term", and "gold_term" stays the same.
            purchaseSKU = addPostfixToArticleNumber(it.sku)
            PurchasingService.purchase(it.sku)
        } ?: purchaseStatus.postValue(PurchaseStatus.PurchaseFailed)
    }

    override fun syncBilling() {
        PurchasingService.registerListener(context, this)
        // Passing true asks the service for the full purchase history rather than only changes
        // since the last request.
        PurchasingService.getPurchaseUpdates(true)
    }

    override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
    }

    override fun onProductDataResponse(productDataResponse: ProductDataResponse?) {
        // A null response goes to fetchProductDataFailed, and so does any status other than
        // SUCCESSFUL.
        when (productDataResponse?.requestStatus) {
            ProductDataResponse.RequestStatus.SUCCESSFUL -> {
                enablePurchaseForSKUs(productDataResponse.productData)
            }
            else -> fetchProductDataFailed(ProductState.NetworkError("Fetching Amazon Product Data Failed"))
        }
    }

    override fun onPurchaseResponse(purchaseResponse: PurchaseResponse?) {
        when (purchaseResponse?.requestStatus) {
            PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                // The repository reports its outcome through the callback, which becomes the new
                // purchase status.
                amazonProductRepository.handleReceipt(purchaseResponse.receipt, purchaseResponse.userData, purchaseSKU) {
                    this.purchaseStatus.value = it
                }
            }
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                this.purchaseStatus.value = PurchaseStatus.AlreadyPurchased
            }
            PurchaseResponse.RequestStatus.INVALID_SKU -> {
                disableSKU(purchaseResponse.receipt.sku)
                this.purchaseStatus.value = PurchaseStatus.PurchaseFailed
            }
            PurchaseResponse.RequestStatus.NOT_SUPPORTED,
            PurchaseResponse.RequestStatus.FAILED -> {
                this.purchaseStatus.value = PurchaseStatus.PurchaseFailed
            }
            else -> {
            }
        }
        // Runs after every purchase response, including null responses and statuses that set no
        // purchase status.
        invalidateInit()
    }

    override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
        when (purchaseUpdatesResponse?.requestStatus) {
            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                // Receipt checking runs on the injected dispatcher inside viewModelScope, so it is
                // cancelled when the view model is cleared.
                viewModelScope.launch(dispatcher) {
                    val result = amazonProductRepository.checkReceipts(
                        purchaseUpdatesResponse.receipts, purchaseUpdatesResponse.userData.userId
                    )
                    onBillingLoaded(result)
                }
            }
            // The status name goes into the failure message. A null response or any other status
            // produces no onBillingLoaded call.
            PurchaseUpdatesResponse.RequestStatus.FAILED,
            PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> {
                onBillingLoaded(
                    Result.failure(
                        Exception("Amazon Updates Response: ${purchaseUpdatesResponse.requestStatus}")
                    )
                )
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Uses contains rather than endsWith, so "gold_terms" and "gold_term_x" are also left
         * unchanged. Applying it twice gives the same result as applying it once.
         */
        fun addPostfixToArticleNumber(articleNumber: String): String {
            return when (articleNumber.contains("_term")) {
                true -> articleNumber
                false -> articleNumber + "_term"
            }
        }

        /**
         * Copies the DTO through its builder and replaces only the article number with the
         * suffixed one.
         */
        fun addPostfixToSKU(it: ProductV1Dto): ProductV1Dto {
            return ProductV1Dto.Builder(it).withArticleNumber(addPostfixToArticleNumber(it.articleNumber)).build()
        }
    }
}
