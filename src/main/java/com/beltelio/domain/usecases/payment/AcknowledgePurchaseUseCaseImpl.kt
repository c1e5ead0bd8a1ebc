/*
 * Records a completed store purchase. It reads the current user once, then syncs the purchase with
 * the trial period and the user's trial eligibility. It then acknowledges the purchase with the
 * store and finally triggers a billing date recalculation.
 */
package com.beltelio.domain.usecases.payment

import com.android.billingclient.api.Purchase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.repositories.GoogleProductRepositoryImpl

import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimePeriod

class AcknowledgePurchaseUseCaseImpl(
    private val getUser: GetUserUseCase,
    private val updateBillingDate: UpdateBillingDateUseCase,
    private val productRepository: GoogleProductRepositoryImpl,
) : AcknowledgePurchaseUseCase {

    override suspend operator fun invoke(purchase: Purchase, trialInDays: Int?) {
        val user = getUser().first()
        // A trial of 14 days becomes the ISO 8601 string P14D, and a null trialInDays yields null.
        val trialPeriod = trialInDays?.let {
            DateTimePeriod(days = it)
        }?.toString()
        productRepository.syncPurchase(purchase, trialPeriod, user.isEligibleForTrial)

        // We let Google know that we handled (acknowledged) the purchase.
        productRepository.acknowledgePurchase(purchase)

        // And we force new billing date calculation.
        updateBillingDate()
    }
}
