package com.beltelio.common.repositories

import com.beltelio.common.models.products.ProductContainer

interface ProductRepository {

    /**
     * The caller supplies the country code on every call. The repository keeps no country
     * parameter of its own.
     */
    suspend fun loadProducts(countryCode: String?): ProductContainer
}
