/*
 * Links Amazon in-app purchase receipts to the backend. Subscription receipts are verified through
 * the REST service, the user account is reloaded on success, and the outcome goes both to the
 * Amazon purchasing service as a fulfillment result and to a caller-supplied status callback.
 * handleReceipt routes by product type into handleSubscriptionPurchase, which grants or revokes
 * once syncSubscription finishes. checkReceipts syncs only the newest of a list of receipts.
 * fetchProducts loads the Amazon product page and strips promotions when remote config asks for
 * it.
 */
package com.beltelio.data.repositories

import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserData
import com.beltelio.common.repositories.AmazonProductRepository
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.data.api.RestService
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.di.ProductManager
import com.beltelio.data.entities.Page
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.logger.Logger
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.presentation.features.gopremium.AmazonProductViewModel
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("Will be replaced")
class AmazonProductRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val productManager: ProductManager,
    private val restService: RestService,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ProductRepository(productManager), AmazonProductRepository {

    private fun grantSubscriptionPurchase(
        receipt: Receipt,
        statusCallback: (PurchaseStatus) -> Unit,
    ) {
        // Reports the receipt as delivered to Amazon before the callback receives the receipt id.
        PurchasingService.notifyFulfillment(
            receipt.receiptId,
            FulfillmentResult.FULFILLED
        )

        statusCallback(PurchaseStatus.PurchaseFinished(receipt.receiptId))
    }

    private fun handleSubscriptionPurchase(
        receipt: Receipt,
        userData: UserData,
        sku: String,
        statusCallback: (PurchaseStatus) -> Unit
    ) {
        // A canceled receipt is revoked at once, with no backend call.
        if (receipt.isCanceled) {
            revokeSubscriptionPurchase(receipt, statusCallback)
        } else {
            // The sku is used exactly as passed in, whereas syncReceipt first passes receipt.sku
            // through addPostfixToArticleNumber.
            val product = productManager.getProductBySKU(sku)

            if (product != null) {
                val request: AmazonReceiptVerificationRequest = AmazonReceiptVerificationRequest
                    .builder()
                    .withReceiptId(receipt.receiptId)
                    .withProductId(product.id)
                    .withUserId(userData.userId)
                    .build()

                // The scope is created per call and tied to no lifecycle, so this method returns
                // before the outcome is known and the callback runs later on the dispatcher.
                CoroutineScope(dispatcher).launch {
                    val result = syncSubscription(request)
                    // Any failure, from the REST call or from the account reload, leads to a
                    // revoke.
                    if (result.exceptionOrNull() == null) {
                        grantSubscriptionPurchase(receipt, statusCallback)
                    } else {
                        revokeSubscriptionPurchase(receipt, statusCallback)
                    }
                }

            } else {
                // A SKU that productManager does not know is revoked.
                revokeSubscriptionPurchase(receipt, statusCallback)
            }
        }
    }

    private fun revokeSubscriptionPurchase(
        receipt: Receipt,
        statusCallback: (PurchaseStatus) -> Unit
    ) {
        // UNAVAILABLE tells Amazon the item was not delivered, and the callback gets
        // PurchaseFailed.
        PurchasingService.notifyFulfillment(
            receipt.receiptId,
            FulfillmentResult.UNAVAILABLE
        )
        statusCallback(PurchaseStatus.PurchaseFailed)
    }

    private suspend fun syncReceipt(receipt: Receipt, amazonUserId: String?): Result<Unit> {
        val product =
            productManager.getProductBySKU(AmazonProductViewModel.addPostfixToArticleNumber(receipt.sku))
        if (product != null) {
            val request: AmazonReceiptVerificationRequest = AmazonReceiptVerificationRequest
                .builder()
                .withReceiptId(receipt.receiptId)
                .withProductId(product.id)
                .withUserId(amazonUserId)
                .build()

            return syncSubscription(request)
        } else {
            // An unknown SKU becomes a failed Result instead of a thrown exception.
            return Result.failure(IllegalStateException("No Amazon Products found for this SKU"))
        }
    }

    // Only the most recent receipt is synced.
    private suspend fun syncReceipts(receipts: List<Receipt>?, amazonUserId: String?): Result<Unit> {
        // For receipts purchased at times 5 and 9, only the one at 9 is synced. A null or empty
        // list yields success.
        val sortedReceipts = receipts?.sortedByDescending { it.purchaseDate }
        return sortedReceipts?.firstOrNull()?.let { syncReceipt(it, amazonUserId) }
            ?: Result.success(Unit)
    }

    private suspend fun syncSubscription(request: AmazonReceiptVerificationRequest): Result<Unit> =
        runCatching {
            // getValueOrThrow throws on an error response, so the account reload runs only after a
            // successful sync. Any exception is logged and returned as a failure.
            val response = restService.syncAmazonSubscription(request)
            response.getValueOrThrow()
            reloadUserAccountUseCase.invoke()
            Unit
        }.onFailure { e ->
            Logger.e(e, "Sync amazon subscription failed")
        }

    suspend fun checkReceipts(
        receipts: List<Receipt>?,
        amazonUserId: String?,
    ): Result<Unit> {
        // Success is returned without any sync when there are no receipts or when the products
        // list is empty.
        return when {
            receipts.isNullOrEmpty() -> {
                Result.success(Unit)
            }
            products.isNotEmpty() -> {
                return syncReceipts(receipts, amazonUserId)
            }
            else -> Result.success(Unit)
        }
    }

    override suspend fun fetchProducts(): LoadStatus<Page<ProductV1Dto>> = withContext(dispatcher) {
        // This is read outside runCatching, so a failure here propagates instead of becoming
        // LoadStatus.Error.
        val ignorePromotions = remoteConfigRepository.loadRemoteConfigValues().ignoreProductPromotions
        runCatching {
            // When ignorePromotions is true, takeUnless yields null and orEmpty turns it into an
            // empty list, so each rebuilt product has no promotions. Otherwise the existing
            // promotions are kept.
            restService.getProductsForAmazon().asLoadStatus().convertResult { page ->
                page.copy(content = page.content.map { product ->
                    product.newBuilder().withPromotions(product.promotions.takeUnless { ignorePromotions }.orEmpty()).build()
                })
            }
        }.onFailure { e ->
            Logger.e(e, "Loading amazon products failed")
        }.getOrElse { e -> LoadStatus.Error(e.toErrorDto()) }
    }

    fun handleReceipt(
        receipt: Receipt,
        userData: UserData,
        sku: String,
        statusCallback: (PurchaseStatus) -> Unit,
    ) {
        // A null productType makes requireNotNull throw. ENTITLED and CONSUMABLE receipts get
        // neither a fulfillment notification nor a callback.
        when (requireNotNull(receipt.productType)) {
            ProductType.SUBSCRIPTION -> handleSubscriptionPurchase(
                receipt = receipt,
                userData = userData,
                sku = sku,
                statusCallback = statusCallback
            )
            ProductType.ENTITLED -> { /* do nothing */
            }
            ProductType.CONSUMABLE -> { /* do nothing */
            }
        }
    }
}
