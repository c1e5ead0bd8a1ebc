/*
 * Declares a source for the list of SKUs offered for purchase.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.data.entities.gopremium.SKU

interface IAPFactory {
    fun createStockKeepingUnits(): List<SKU>
}
