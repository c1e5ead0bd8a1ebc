/*
 * Loads products for an optional country code from ProductService and maps the response into a
 * ProductContainer.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.products.ProductContainer
import com.beltelio.common.transformers.toModel
import com.beltelio.network.extensions.valueOrThrow
import com.beltelio.network.services.ProductService

class ProductRepositoryImpl(
    private val productService: ProductService
) : com.beltelio.common.repositories.ProductRepository {

    override suspend fun loadProducts(countryCode: String?): ProductContainer {
        val products = productService.fetchProducts(countryCode = countryCode)

        return products.valueOrThrow.toModel()
    }
}
