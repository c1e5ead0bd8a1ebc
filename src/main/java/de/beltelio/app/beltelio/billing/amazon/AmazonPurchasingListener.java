/*
 * Receives the asynchronous responses of the purchasing library and turns each request status into
 * a call on the AmazonIAPManager that registered it, passing on user IDs, product data, receipts
 * and failures. Statuses not listed in a switch are ignored.
 */
package de.beltelio.app.beltelio.billing.amazon;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Set;

public class AmazonPurchasingListener implements PurchasingListener {

	/**
	 * The manager that registered this listener; every response is forwarded to it.
	 */
	private final AmazonIAPManager iapManager;

	public AmazonPurchasingListener(AmazonIAPManager iapManager) {
		this.iapManager = iapManager;
	}

	@Override public void onUserDataResponse(UserDataResponse response) {
		final UserDataResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
			case SUCCESSFUL:
				iapManager.setAmazonUserId(response.getUserData().getUserId());
				break;
			case FAILED:
			case NOT_SUPPORTED:
				// Clearing the ID keeps syncReceipt from sending a user from an earlier response.
				iapManager.setAmazonUserId(null);
				iapManager.userNotSupported();
				break;
		}
	}

	@Override public void onProductDataResponse(ProductDataResponse response) {
		final ProductDataResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
			case SUCCESSFUL:
				// Prices for the found SKUs are pushed before the unavailable SKUs are removed
				// from the offer.
				iapManager.enablePurchaseForSkus(response.getProductData());
				iapManager.disablePurchaseForSkus(response.getUnavailableSkus());
				break;

			case FAILED:
			case NOT_SUPPORTED:
				iapManager.disableAllPurchases();
				break;
		}
	}

	@Override public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
		final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
			case SUCCESSFUL:
				// Receipts are passed on for syncing first, and the user ID in this response then
				// replaces the stored one.
				iapManager.checkReceipts(response.getReceipts());
				iapManager.setAmazonUserId(response.getUserData().getUserId());
				break;
			case FAILED:
			case NOT_SUPPORTED:
				iapManager.disableAllPurchases();
				break;
		}
	}

	@Override public void onPurchaseResponse(PurchaseResponse response) {
		final PurchaseResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
			case SUCCESSFUL:
				final Receipt receipt = response.getReceipt();
				iapManager.handleReceipt(receipt, response.getUserData());
				break;
			case ALREADY_PURCHASED:
				iapManager.alreadyPurchased();
				break;
			case INVALID_SKU:
				final Set<String> invalidSkus = new HashSet<>();
				// The rejected SKU is read from the response's receipt and removed from the offer
				// as a single-entry set.
				invalidSkus.add(response.getReceipt().getSku());
				iapManager.disablePurchaseForSkus(invalidSkus);
				break;
			case FAILED:
			case NOT_SUPPORTED:
				iapManager.purchaseFailed();
				break;
		}
	}

}
