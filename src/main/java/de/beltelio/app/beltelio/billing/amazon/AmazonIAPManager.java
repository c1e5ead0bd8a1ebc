/*
 * Connects the Amazon in-app purchasing library to the app's billing base class. The constructor
 * registers a listener, and the PurchasingService calls made here (user data, purchase updates,
 * product data, purchase) return their results later through that listener, which calls back into
 * the public methods of this class. Backend products supply the store SKUs to query. New purchases
 * are verified with the backend before the store is told the fulfillment result, and past receipts
 * are synced so the account can be refreshed. Every outcome is passed on to the callback notifier,
 * and amazonUserId is shared state that the listener sets and syncReceipt reads.
 */
package de.beltelio.app.beltelio.billing.amazon;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.billing.IAPManager;
import de.beltelio.app.beltelio.billing.SKU;
import de.beltelio.app.beltelio.billing.SKUDetails;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.product.ProductV1Dto;
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationRequest;
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmazonIAPManager extends IAPManager {

	/**
	 * Set by the listener from user-data and purchase-updates responses, and set to null when the
	 * user-data request fails or is unsupported; syncReceipt sends it as the user in verification
	 * requests.
	 */
	private String amazonUserId;

	/**
	 * Private, so instances come from newInstance. The listener is registered against the
	 * application context, and dispose leaves it registered, so responses keep arriving for the
	 * life of the process.
	 */
	private AmazonIAPManager() {
		AmazonPurchasingListener purchasingListener = new AmazonPurchasingListener(this);
		PurchasingService.registerListener(App.getContext(), purchasingListener);
	}

	/**
	 * Only the 2017 SKU set is installed by this override.
	 */
	@Override protected void configureSKUs() {
		configureNewSKUs();
	}

	private void configureBlackFriday() {
		// Define 12 months sku
		addSKU(SKU.builder()
			.withSku("amazon_prime_201707_12m_term")
			.withDurationResId(R.string.twelve_month)
			.withMonths(12)
			.withDivider(52)
			.withLayoutId(R.layout.tv_card_billing_black_friday)
			.build());
		// Disabled 3 months sku
		addSKU(SKU.builder()
			.withSku("amazon_2016_3m_term")
			.withDurationResId(R.string.three_month)
			.withMonths(3)
			.withEnabled(false)
			.withDivider(13)
			.build());
	}

	private void configureNewSKUs() {
		// Define 12 months sku
		addSKU(SKU.builder()
				.withSku("amazon_2017_12m_term")
				.withDurationResId(R.string.twelve_month)
				.withMonths(12)
				.withDivider(52)
				.build());
		addSKU(SKU.builder()
				.withSku("amazon_2017_6m_term")
				.withDurationResId(R.string.six_month)
				.withMonths(6)
				.withDivider(26)
				.build());
		addSKU(SKU.builder()
				.withSku("amazon_2017_3m_term")
				.withDurationResId(R.string.three_month)
				.withMonths(3)
				.withDivider(13)
				.build());
	}

	private void configureOldSKUs() {
		// Define 12 months sku
		addSKU(SKU.builder()
				.withSku("amazon_2016_12m_term")
				.withDurationResId(R.string.twelve_month)
				.withMonths(12)
				.withDivider(52)
				.build());
		addSKU(SKU.builder()
				.withSku("amazon_2016_6m_term")
				.withDurationResId(R.string.six_month)
				.withMonths(6)
				.withDivider(26)
				.build());
		addSKU(SKU.builder()
				.withSku("amazon_2016_3m_term")
				.withDurationResId(R.string.three_month)
				.withMonths(3)
				.withDivider(13)
				.build());
	}

	/**
	 * Both requests are asynchronous. Passing true asks for the full receipt history rather than
	 * only changes since the last call, so every past subscription reaches checkReceipts.
	 */
	@Override protected void checkBilling() {
		PurchasingService.getUserData();
		PurchasingService.getPurchaseUpdates(true);
	}

	/**
	 * Purchases here report back through the listener, not through activity results, so every
	 * request code returns false.
	 */
	@Override public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false; // nothing to do here
	}

	/**
	 * Example: article numbers "a" and "a" give the single entry "a_term", because the set drops
	 * duplicates.
	 */
	private Set<String> addPostfixToSKUs(List<ProductV1Dto> products) {
		Set<String> skusToActivate = new HashSet<>();
		for (ProductV1Dto product : products) {
			skusToActivate.add(product.getArticleNumber() + "_term");
		}
		return skusToActivate;
	}

	/**
	 * The store answer arrives in onProductDataResponse, which enables the SKUs it found and
	 * removes the unavailable ones.
	 */
	private void prepareAndCheckSkus(List<ProductV1Dto> products) {
		Set<String> skusToActivate = addPostfixToSKUs(products);
		PurchasingService.getProductData(skusToActivate);
	}

	/**
	 * With no cached backend products, the products are fetched first and the store is queried
	 * with SKUs derived from them. Otherwise the keys of the configured SKU map are queried. In
	 * both branches onPurchasesAvailable fires as soon as the query is sent, before prices arrive
	 * through enablePurchaseForSkus.
	 */
	@Override public void validateSKUs() {
		if (getProducts() == null || getProducts().size() <= 0) {
			fetchProducts(new Callback<Page<ProductV1Dto>>() {
				@Override
				public void onResponse(@NonNull Call<Page<ProductV1Dto>> call,
									   @NonNull Response<Page<ProductV1Dto>> response) {
					if (response.isSuccessful() && response.body() != null) {
						prepareAndCheckSkus(response.body().getContent());
						getCallbackNotifier().onPurchasesAvailable();
					} else {
						getCallbackNotifier().onNoPurchasesAvailable();
					}
				}

				@Override
				public void onFailure(@NonNull Call<Page<ProductV1Dto>> call, @NonNull Throwable t) {
					getCallbackNotifier().onNoPurchasesAvailable();
				}
			});
		} else {
			PurchasingService.getProductData(getSKUs().keySet());
			getCallbackNotifier().onPurchasesAvailable();
		}
	}

	/**
	 * The activity and payload are not used; the SKU chosen by getDesiredSKU is bought, and the
	 * result arrives in onPurchaseResponse.
	 */
	@Override public void startPurchaseFlow(Activity activity, String payload) {
		PurchasingService.purchase(getDesiredSKU().getSku());
	}

	@Override public void dispose() {
		// The purchasing listener stays registered
	}

	public void setAmazonUserId(String amazonUserId) {
		this.amazonUserId = amazonUserId;
	}

	/**
	 * Only store products whose SKU is already in the configured map are updated. Example: if the
	 * store returns 12m and 6m data but only 12m is configured, the map holds one entry. Saved
	 * percentages are computed over just these updated SKUs before the notifier receives them.
	 */
	public void enablePurchaseForSkus(Map<String, Product> productData) {
		Map<String, SKU> skusToUpdate = new HashMap<>();
		for (Product value : productData.values()) {
			SKU updSku = getSKUs().get(value.getSku());
			if (updSku != null) {
				updSku.setSkuDetails(SKUDetails.builder()
						.withPrice(value.getPrice())
						.withDescription(value.getDescription())
						.withProductId(value.getSku())
						.withTitle(value.getTitle())
						.withType(value.getProductType().name())
						.build());

				skusToUpdate.put(updSku.getSku(), updSku);
			}
		}
		setSavedPercentagesOnSKUs(skusToUpdate);
		getCallbackNotifier().updateBilling(skusToUpdate);
	}

	public void disablePurchaseForSkus(Set<String> unavailableSkus) {
		getCallbackNotifier().removeUnavailableProducts(unavailableSkus);
	}

	/**
	 * A canceled receipt is marked UNAVAILABLE and reported as failed. Otherwise the matching
	 * backend product is looked up, and the receipt is verified with the backend using the user ID
	 * from this purchase response. Success marks it FULFILLED and finishes the purchase. An HTTP
	 * error, a network failure or an unknown product marks it UNAVAILABLE and reports failure.
	 */
	public void handleSubscriptionPurchase(final Receipt receipt, UserData userData) {
		if (receipt.isCanceled()) {
			// Skip canceled case
			revokeSubscriptionPurchase(receipt);
			getCallbackNotifier().onPurchaseFailed();
		} else {
			ProductV1Dto product = getProductBySku(receipt.getSku());
			if (product != null) {
				AmazonReceiptVerificationRequest request = AmazonReceiptVerificationRequest.builder()
						.withReceiptId(receipt.getReceiptId())
						.withProductId(product.getId())
						.withUserId(userData.getUserId())
						.build();
				// The callback runs later, so the receipt is captured as a final variable.
				ServiceLocator.getWebService().syncAmazonSubscription(request).enqueue(
						new Callback<AmazonReceiptVerificationResponse>() {
							@Override public void onResponse(@NonNull Call<AmazonReceiptVerificationResponse> call,
									@NonNull Response<AmazonReceiptVerificationResponse> response) {
								if (response.isSuccessful()) {
									grantSubscriptionPurchase(receipt);
								} else {
									revokeSubscriptionPurchase(receipt);
									getCallbackNotifier().onPurchaseFailed();
								}
							}

							@Override public void onFailure(@NonNull Call<AmazonReceiptVerificationResponse> call,
									@NonNull Throwable t) {
								revokeSubscriptionPurchase(receipt);
								getCallbackNotifier().onPurchaseFailed();
							}
						});
			} else {
				// Unknown product
				revokeSubscriptionPurchase(receipt);
				getCallbackNotifier().onPurchaseFailed();
			}
		}
	}

	/**
	 * A linear search that compares article numbers with the SKU exactly and returns null when
	 * none matches. It iterates getProducts directly, so the product list must already be loaded.
	 */
	private ProductV1Dto getProductBySku(String sku) {
		for (ProductV1Dto product : getProducts()) {
			if (product.getArticleNumber().equals(sku)) return product;
		}
		return null;
	}

	/**
	 * Fulfillment is reported to the store before the UI is told the purchase finished.
	 */
	private void grantSubscriptionPurchase(Receipt receipt) {
		PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
		getCallbackNotifier().onPurchaseFinished();
	}

	private void revokeSubscriptionPurchase(Receipt receipt) {
		PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
	}

	/**
	 * Only subscription receipts are handled; consumable and entitled receipts get no fulfillment
	 * call and no callback.
	 */
	public void handleReceipt(Receipt receipt, UserData userData) {
		switch (receipt.getProductType()) {
			case SUBSCRIPTION:
				handleSubscriptionPurchase(receipt, userData);
				break;
			case CONSUMABLE:
				// We do not support here right now
				break;
			case ENTITLED:
				// We do not support here right now
				break;
		}
	}

	public void purchaseFailed() {
		getCallbackNotifier().onPurchaseFailed();
	}

	public void disableAllPurchases() {
		getCallbackNotifier().onNoPurchasesAvailable();
	}

	public void userNotSupported() {
		getCallbackNotifier().onUserNotSupported();
	}

	public void alreadyPurchased() {
		getCallbackNotifier().onAlreadyPurchased();
	}

	/**
	 * A null or empty list does nothing. If products are not loaded yet, they are fetched first;
	 * if that fetch fails or returns no body, the receipts are dropped without notice.
	 */
	public void checkReceipts(final List<Receipt> receipts) {
		if (receipts == null || receipts.size() == 0) {
			return;
		}
		if (getProducts() == null || getProducts().size() <= 0) {
			fetchProducts(new Callback<Page<ProductV1Dto>>() {
				@Override
				public void onResponse(@NonNull Call<Page<ProductV1Dto>> call,
									   @NonNull Response<Page<ProductV1Dto>> response) {
					if (response.isSuccessful() && response.body() != null) {
						// This also sends a store product-data query as a side effect before
						// syncing.
						prepareAndCheckSkus(response.body().getContent());
						syncReceipts(receipts);
					}
				}

				@Override
				public void onFailure(@NonNull Call<Page<ProductV1Dto>> call, @NonNull Throwable t) {
				}
			});
		} else {
			syncReceipts(receipts);
		}
	}

	/**
	 * Sorts the caller's list in place, newest purchase first, and syncs only that one. Example:
	 * receipts bought in January and March lead to a single sync of the March receipt.
	 */
	public void syncReceipts(List<Receipt> receipts) {
		Collections.sort(receipts, (o1, o2) -> o2.getPurchaseDate().compareTo(o1.getPurchaseDate()));
		if (!receipts.isEmpty()) {
			syncReceipt(receipts.get(0));
		}
	}

	/**
	 * Unlike handleSubscriptionPurchase, this makes no fulfillment call and sends no notifier
	 * callback. A receipt with an unknown SKU is skipped, and a successful verification only
	 * triggers a user refresh so the account state is reloaded from the server. Failures are
	 * ignored.
	 */
	public void syncReceipt(Receipt receipt) {
		final ProductV1Dto product = getProductBySku(receipt.getSku());
		if (product == null) {
			return;
		}
		AmazonReceiptVerificationRequest request = AmazonReceiptVerificationRequest.builder()
				.withReceiptId(receipt.getReceiptId())
				.withProductId(product.getId())
				.withUserId(amazonUserId)
				.build();
		ServiceLocator.getWebService().syncAmazonSubscription(request).enqueue(
				new Callback<AmazonReceiptVerificationResponse>() {
					@Override
					public void onResponse(@NonNull Call<AmazonReceiptVerificationResponse> call,
										   @NonNull Response<AmazonReceiptVerificationResponse> response) {
						if (response.isSuccessful()) {
							AccountManager.refreshUser();
						}
					}

					@Override
					public void onFailure(@NonNull Call<AmazonReceiptVerificationResponse> call, @NonNull Throwable t) {
					}
				});
	}

	/**
	 * Hands the Amazon product endpoint call to the base class fetch, which delivers the page to
	 * the callback.
	 */
	@Override
	public void fetchProducts(Callback<Page<ProductV1Dto>> callback) {
		Call<Page<ProductV1Dto>> apiCall = ServiceLocator.getWebService().getAmazonProducts();
		fetchProducts(apiCall, callback);
	}

	public static IAPManager newInstance() {
		return new AmazonIAPManager();
	}

}
