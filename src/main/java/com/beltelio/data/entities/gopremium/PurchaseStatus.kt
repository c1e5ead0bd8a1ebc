/*
 * Closed set of purchase states; only PurchaseFinished carries data, an order string.
 */
package com.beltelio.data.entities.gopremium

sealed class PurchaseStatus {
    data object Idle : PurchaseStatus()
    data class PurchaseFinished(val order: String) : PurchaseStatus()
    data object PurchaseInvalid : PurchaseStatus()
    data object PurchaseFailed : PurchaseStatus()
    data object AlreadyPurchased : PurchaseStatus()
}
