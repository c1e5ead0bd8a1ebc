/*
 * Deprecated abstract base whose members forward to a ProductManager, leaving only product
 * fetching to subclasses.
 */
package com.beltelio.data.repositories

import androidx.annotation.WorkerThread
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.di.ProductManager
import com.beltelio.data.entities.Page
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import beltelio.rest.dto.v1.product.ProductV1Dto

/**
 * Every property is a getter, so each read asks the manager again instead of holding a snapshot,
 * and productsSKUs builds a new list from the manager's SKUs on every read.
 */
@Deprecated("Will be replaced")
abstract class ProductRepository(
    private val productManager: ProductManager,
) {

    /**
     * @return List of available products
     */
    val products: List<ProductV1Dto>
        get() = productManager.products

    /**
     * @return List of product article numbers
     */
    val productsSKUs: List<String>
        get() = productManager.allProductSKUs.toList()

    /**
     * @return SKU instance by article number
     */
    fun getSKUbyArticleNumber(sku: String): SKU? =
        productManager.getSKUbyArticleNumber(sku)

    /**
     * @return Subscription containers
     */
    val subscriptionContainers: ArrayList<SubscriptionContainer>
        get() = productManager.subscriptionContainers

    fun refreshSavedPercentagesOnSKUs() {
        productManager.refreshSavedPercentagesOnSKUs()
    }

    fun setProductsAndPromotions(products: List<ProductV1Dto>) {
        productManager.setProductsAndPromotions(products)
    }

    /**
     * Subclasses must implement this method; the annotation marks it for worker-thread callers,
     * and the LoadStatus result wraps a page of product DTOs.
     */
    @WorkerThread
    abstract suspend fun fetchProducts(): LoadStatus<Page<ProductV1Dto>>
}
