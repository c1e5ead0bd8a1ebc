/*
 * Fetches the store's subscription details for a list of article ids and suspends until the
 * repository's callback delivers them.
 */
package com.beltelio.domain.usecases.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.logger.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadOffersFromGooglePlayUseCase(
    private val googleRepository: GoogleProductRepositoryImpl,
) : LoadOffersFromStoreUseCase<ProductDetails> {

    override suspend operator fun invoke(articles: List<String>): List<ProductDetails> {
        // Empty ids are dropped, and every remaining id is queried as a subscription product.
        val productList = articles
            .filter { it.isNotEmpty() }
            .map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()


        // Resumes with whatever list the callback hands over. If the callback never fires, the
        // caller stays suspended until its coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            Logger.d("Querying product details from Google Play for: $productList")
            googleRepository.queryProductDetails(params) { details ->
                Logger.d("Received product details from Google Play: $details")
                continuation.resume(details)
            }
        }
    }
}
