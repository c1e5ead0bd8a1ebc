/*
 * Declares a suspending lookup of store product details for a list of product IDs.
 */
package com.beltelio.data.payments

import com.beltelio.data.entities.gopremium.SKUDetails

interface StoreSkuService {
    suspend fun querySkuDetail(skuList: List<String>): List<SKUDetails>?
}
