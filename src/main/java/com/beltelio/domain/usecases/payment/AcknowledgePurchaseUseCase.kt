/*
 * Contract for recording and acknowledging a store purchase, with an optional trial length.
 */
package com.beltelio.domain.usecases.payment

import com.android.billingclient.api.Purchase

interface AcknowledgePurchaseUseCase {
    suspend operator fun invoke(purchase: Purchase, trialInDays: Int?)
}
