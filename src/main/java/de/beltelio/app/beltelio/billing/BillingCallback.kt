package de.beltelio.app.beltelio.billing

/**
 * Billing results arrive here. availableSKUs is keyed by SKU id, and removeUnavailableProducts may
 * get null instead of an empty set, so implementations must handle both.
 */
interface BillingCallback {
    /**
     * Callback indicating if user has purchased anything or not.
     */
    fun onAlreadyPurchased()

    /**
     * Callback indicating if there are purchases made.
     */
    fun onPurchasesAvailable()

    /**
     * Callback indicating successful purchase of premium.
     */
    fun onPurchaseFinished()

    /**
     * Callback indicating purchase has failed.
     */
    fun onPurchaseFailed()

    /**
     * Callback indicating if purchases are not available.
     */
    fun onNoPurchasesAvailable()

    /**
     * Callback indicating purchases are not supported for this user.
     */
    fun onUserNotSupported()

    /**
     * Callback listing all products that are available in store.
     * @param availableSKUs a map with all available SKUs
     */
    fun updateBilling(availableSKUs: Map<String, SKU>)

    /**
     * Callback listing all products that are not available to the user.
     * @param unavailableSKUs a listing of all SKU ids that are not available to the current user
     */
    fun removeUnavailableProducts(unavailableSKUs: Set<String>?)
}
