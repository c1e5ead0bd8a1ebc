/*
 * Fetches Google Play subscription product details for a list of product IDs. Each call to
 * querySkuDetail builds a new BillingClient and awaits connect, then loadSkuDetails. Both helpers
 * turn a billing callback into a suspending result. Any failure in either step is logged and the
 * connection is ended. The caller then gets null instead of an exception.
 */
package com.beltelio.data.payments

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.beltelio.data.entities.gopremium.SKUDetails
import com.beltelio.extensions.toSkuDetails
import com.beltelio.logger.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GoogleStoreSkuService(private val context: Context) : StoreSkuService {

    /**
     * Resumes as soon as setup finishes, whatever the result code. A disconnect reported through
     * this listener fails the await instead.
     */
    private suspend fun connect(billingClient: BillingClient):Unit =
        suspendCancellableCoroutine { continuation ->
            var reference: Continuation<Unit>? = continuation
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    reference?.resume(Unit)
                }

                override fun onBillingServiceDisconnected() {
                    reference?.resumeWithException(Exception("Unable to connect to BillingClient"))
                }
            })

            // Drop the reference on cancellation so late callbacks are ignored
            continuation.invokeOnCancellation {
                reference = null
            }
        }

    /**
     * Suspends until Play answers the query, then converts each ProductDetails with toSkuDetails.
     */
    private suspend fun loadSkuDetails(billingClient: BillingClient, params: QueryProductDetailsParams):List<SKUDetails> =
        suspendCancellableCoroutine { continuation ->
            var reference: Continuation<List<SKUDetails>>? = continuation
            billingClient.queryProductDetailsAsync(params, object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailList: List<ProductDetails>
                ) {
                    // Only the OK code maps the details list. Any other code fails the await with
                    // an exception whose message carries that code.
                    when (val code = billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            reference?.resume(productDetailList.map { it.toSkuDetails() })
                        }
                        else -> {
                            reference?.resumeWithException(Exception("Problem with Google SKU service. Code: $code"))
                        }
                    }
                }
            })

            // Drop the reference on cancellation so late callbacks are ignored
            continuation.invokeOnCancellation {
                reference = null
            }
        }

    override suspend fun querySkuDetail(skuList: List<String>): List<SKUDetails>? {
        // Purchase updates are ignored because this client is only used to query product details.
        val purchasesUpdateListener = PurchasesUpdatedListener { _, _ -> }
        // A new client is built per call, so no connection state carries over between queries.
        val billingClient = BillingClient
            .newBuilder(context)
            .setListener(purchasesUpdateListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        // Every ID is queried with product type "subs", so IDs that are not subscriptions will not
        // match.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList.map { skuId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuId)
                    .setProductType("subs")
                    .build()
            })
            .build()

        // Connecting must finish before querying. If connect throws, loadSkuDetails is skipped and
        // the failure ends up in result.
        val result = runCatching {
            connect(billingClient)
            loadSkuDetails(billingClient, params)
        }
        result.onFailure {
            Logger.e(it, "Can't load sku")
        }

        // Runs on both success and failure paths, because runCatching has already caught any
        // exception.
        billingClient.endConnection()
        // Null means the lookup failed. An empty list means the query succeeded but matched no
        // products.
        return result.getOrNull()
    }
}
