/*
 * Contract for buying one article through a launching Activity, which returns a status and the
 * purchase, if one exists.
 */
package com.beltelio.domain.usecases.payment

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.beltelio.data.entities.gopremium.PurchaseStatus

interface PurchaseProductUseCase {
    suspend operator fun invoke(article: String, activity: Activity): PurchaseResult

    data class PurchaseResult(
        val status: PurchaseStatus,
        val data: Purchase?,
    ) {
        /**
         * Prints only the status class name and the purchased products, not the whole purchase.
         */
        override fun toString() =
            "PurchaseResult(status=${status::class.java.simpleName}, products=${data?.products})"
    }
}
