/*
 * Gives a base listener whose four Amazon purchasing callbacks all do nothing.
 */
package com.beltelio.data.payments

import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse

/**
 * Subclasses override only the callbacks they need, as loadSku does with onProductDataResponse.
 */
abstract class AmazonPurchasingListener: PurchasingListener {
    override fun onProductDataResponse(productResponse: ProductDataResponse) {}

    override fun onPurchaseResponse(purchaseResponse: PurchaseResponse) {}

    override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse) {}

    override fun onUserDataResponse(userDataResponse: UserDataResponse) {}
}
