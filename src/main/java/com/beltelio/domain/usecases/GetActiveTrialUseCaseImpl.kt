package com.beltelio.domain.usecases

import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.data.di.ProductManager

public class GetActiveTrialUseCaseImpl(
    private val productManager: ProductManager,
    private val getActiveSkuUseCase: GetActiveSkuUseCase,
) : GetActiveTrialUseCase {
    override suspend operator fun invoke(): Boolean {
        // Get all the sku that are currently available in the app
        val activeSkus = getActiveSkuUseCase()

        // Keep only the subscription containers whose sku is active
        val containers = productManager.availableSubscriptions.filter {
            // A container whose sku is not in the active list is dropped, even if it offers a
            // trial.
            it.subscription.sku in activeSkus
        }

        // a trial is available if there a subscription has a trial
        return if (containers.isEmpty()) {
            false
        } else {
            // A missing skuDetails, or a trialPeriod that is null or blank, counts as no trial.
            containers.any { container ->
                container.subscription.skuDetails?.trialPeriod.isNeitherNullNorBlank
            }
        }
    }
}
