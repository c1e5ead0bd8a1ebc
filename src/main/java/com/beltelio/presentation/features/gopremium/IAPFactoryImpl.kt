/*
 * Supplies the fixed list of subscription SKUs for the store the app targets. Amazon gets its own
 * product IDs, and every other store type falls back to the Google list. Each list holds a
 * twelve-month entry followed by a one-month entry.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.common.models.StoreType
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SKUDuration

class IAPFactoryImpl(
    private val storeType: StoreType
) : IAPFactory {

    private fun createActiveAmazonSkuList(): List<SKU> =
        listOf(
            SKU(
                sku = "amazon_202311_12m_term",
                skuDuration = SKUDuration.TWELVE_MONTHS
            ),
            SKU(
                sku = "amazon_202311_1m_term",
                skuDuration = SKUDuration.ONE_MONTH
            )
        )

    override fun createStockKeepingUnits(): List<SKU> =
        when (storeType) {
            // Only AMAZON is matched here; INVALID and any other value take the Google branch.
            StoreType.AMAZON -> createActiveAmazonSkuList()
            else -> createActiveGoogleSkuList()
        }

    private fun createActiveGoogleSkuList(): List<SKU> = listOf(
        SKU(
            sku = "android_202311_12m",
            skuDuration = SKUDuration.TWELVE_MONTHS
        ),
        SKU(
            sku = "android_202311_1m",
            skuDuration = SKUDuration.ONE_MONTH
        )
    )

}
