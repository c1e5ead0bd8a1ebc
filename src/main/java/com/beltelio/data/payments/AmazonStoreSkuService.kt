/*
 * Loads product details from the Amazon Appstore and maps them to SKUDetails. loadSku wraps the
 * callback-based PurchasingService in a suspending call. querySkuDetail turns any failure into a
 * logged null.
 */
package com.beltelio.data.payments

import android.content.Context
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductDataResponse
import com.beltelio.data.entities.gopremium.SKUDetails
import com.beltelio.logger.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AmazonStoreSkuService(
    private val context: Context
): StoreSkuService {
    /**
     * The coroutine stays suspended until the listener's callback resumes it with the mapped
     * products or with an exception.
     */
    private suspend fun loadSku(skuList: List<String>) = suspendCoroutine<List<SKUDetails>> { continuation ->
        val listener = object : AmazonPurchasingListener() {
            /**
             * Callback for the product data response. The request status tells
             * whether the request was successful or not.
             */
            override fun onProductDataResponse(productResponse: ProductDataResponse) {
                val status = productResponse.requestStatus
                when (status) {
                    ProductDataResponse.RequestStatus.SUCCESSFUL -> {
                        val products = productResponse.productData
                        // Success resumes with the mapped list. Every other status resumes with an
                        // exception that includes the status.
                        continuation.resume(toSKUDetails(products))
                    }

                    else -> continuation.resumeWithException(Exception("Problem with Amazon SKU service. Code: $status"))
                }
            }
        }
        // The listener must be registered before getProductData is called, so that the response
        // reaches this continuation. Each call registers a new listener.
        PurchasingService.registerListener(context, listener)
        // Converting the list to a set collapses duplicate SKUs into one request entry.
        PurchasingService.getProductData(skuList.toSet())
    }

    /**
     * Produces one SKUDetails per map entry, taken from the Product value, and ignores the map
     * key. The type field is the product type's enum name.
     */
    fun toSKUDetails(products: Map<String, Product>): List<SKUDetails> = products.map {
        val product = it.value
        SKUDetails(
            sku = product.sku,
            type = product.productType.name,
            price = product.price,
            title = product.title,
            description = product.description
        )
    }

    /**
     * A failed status or a thrown error is logged and returned as null, so callers see null rather
     * than an exception.
     */
    override suspend fun querySkuDetail(skuList: List<String>): List<SKUDetails>? = runCatching {
        loadSku(skuList)
    }.onFailure { Logger.e(it, "Can't load sku") }.getOrNull()
}
