/*
 * Builds the active sku list from the sku of each stock keeping unit the IAP factory creates, in
 * the same order.
 */
package com.beltelio.domain.usecases

import com.beltelio.presentation.features.gopremium.IAPFactory

public class GetActiveSkuUseCaseImpl(
    private val iapFactory: IAPFactory,

    ) : GetActiveSkuUseCase {
    override operator fun invoke(): List<String> {
        return iapFactory.createStockKeepingUnits().map { it.sku }
    }
}
