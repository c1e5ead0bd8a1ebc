/*
 * Declares the products request. platform defaults to google, and Retrofit drops a null
 * countryCode from the query.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Products
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductService {
    @GET("api/v3/users/products")
    suspend fun fetchProducts(
        @Query("platform") platform: String = "google",
        @Query("countryCode") countryCode: String?
    ): NetworkResult<Products>
}
