/*
 * Products flow in this order. validateSKUs loads the backend's products, addProductSKUs turns
 * them into SKUs, queryProductDetails asks Play about those ids, and enablePurchaseForSkus prices
 * the SKUs and reports which ones Play offers. The productDetails map filled in that last step is
 * the one startPurchaseFlow reads, so a purchase needs the details query to have succeeded first.
 * Both the outcome of a purchase and checkBilling end in syncPurchases, which sends one purchase
 * to the backend. Every call to the billing client goes through whenConnected, which connects on
 * demand.
 */
package de.beltelio.app.beltelio.billing.google;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.billing.IAPManager;
import de.beltelio.app.beltelio.billing.SKU;
import de.beltelio.app.beltelio.billing.SKUDetails;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.product.ProductV1Dto;
import beltelio.service.google.model.GooglePlayPurchaseDataV3;
import beltelio.service.google.model.GooglePlaySubscriptionPurchaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google Play implementation of IAPManager, over the Play Billing library. The SKUs are the
 * backend's Google products (their article numbers are the Play subscription ids); a purchase
 * counts once the backend has verified its receipt, after which the user is refreshed.
 */
public class GoogleIAPManager extends IAPManager {

    /**
     * The client is created once per manager and ended in dispose; its listener passes every
     * purchase outcome to onPurchasesUpdated.
     */
    private final BillingClient billingClient;

    /**
     * Keyed by Play product id, it holds only the products that came back with at least one
     * subscription offer.
     */
    private final Map<String, ProductDetails> productDetails = new HashMap<>();

    /**
     * Private; instances come from newInstance.
     */
    private GoogleIAPManager() {
        billingClient = BillingClient.newBuilder(App.getContext())
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * Nothing is configured ahead: the SKUs are added from the backend's products in validateSKUs.
     */
    @Override protected void configureSKUs() {
    }

    /**
     * Runs the action once the client is connected; a failed connection fails it with the result.
     */
    private void whenConnected(final Runnable action, final Runnable onUnavailable) {
        // When the client is already ready, the action runs at once on the caller's thread.
        if (billingClient.isReady()) {
            action.run();
            return;
        }
        // Each call made while the client is not ready starts a connection of its own. A later
        // disconnection is ignored here, so the next call finds the client not ready and connects
        // again.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Any code other than OK runs onUnavailable instead of the action.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    action.run();
                } else {
                    onUnavailable.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Looks up the user's subscriptions in the store and has the backend verify the newest one.
     */
    @Override protected void checkBilling() {
        // A failed connection reports the user as not supported, while a failed query is dropped
        // without a callback.
        whenConnected(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // notify is false, so this check stays quiet unless the backend verifies a
                        // purchase.
                        syncPurchases(purchases, false);
                    }
                }), () -> getCallbackNotifier().onUserNotSupported());
    }

    /**
     * Play reports purchases through the purchases listener, not through activity results, so this
     * always returns false.
     */
    @Override public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override public void validateSKUs() {
        // The success branch reads getProducts() rather than the response body.
        fetchProducts(new Callback<Page<ProductV1Dto>>() {
            @Override
            public void onResponse(@NonNull Call<Page<ProductV1Dto>> call,
                                   @NonNull Response<Page<ProductV1Dto>> response) {
                // onPurchasesAvailable is sent right after the details query starts, before Play
                // answers; prices arrive later through updateBilling.
                if (response.isSuccessful() && getProducts() != null && !getProducts().isEmpty()) {
                    // The SKUs are added before the query, because queryProductDetails builds its
                    // list from getSKUs().
                    addProductSKUs(getProducts());
                    queryProductDetails();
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
    }

    /**
     * A product whose published flag is false or null, or whose length is null, is skipped; each
     * kept product's article number becomes the SKU id.
     */
    private void addProductSKUs(List<ProductV1Dto> products) {
        for (ProductV1Dto product : products) {
            if (!Boolean.TRUE.equals(product.getPublished()) || product.getLengthInMonths() == null) {
                continue;
            }
            // The divider is whole weeks, worked out in integer math: 12 months gives 52, 6 gives
            // 26, 3 gives 13 and 1 gives 52/12 = 4.
            int months = product.getLengthInMonths();
            addSKU(SKU.builder()
                    .withSku(product.getArticleNumber())
                    .withDurationResId(getDurationResId(months))
                    .withMonths(months)
                    .withDivider(months * 52 / 12)
                    .build());
        }
    }

    /**
     * Any length other than 12 or 6, including 1, gets the three-month text.
     */
    private static int getDurationResId(int months) {
        switch (months) {
            case 12:
                return R.string.twelve_month;
            case 6:
                return R.string.six_month;
            default:
                return R.string.three_month;
        }
    }

    /**
     * Gives each SKU that Play offers its store details; the others are reported unavailable.
     */
    private void queryProductDetails() {
        // The product list covers every SKU registered at this moment, and it is built before
        // connecting.
        final List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : getSKUs().keySet()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        whenConnected(() -> billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, detailsList) -> {
                    // This can follow an onPurchasesAvailable already sent by validateSKUs.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        getCallbackNotifier().onNoPurchasesAvailable();
                        return;
                    }
                    enablePurchaseForSkus(detailsList);
                }), () -> getCallbackNotifier().onUserNotSupported());
    }

    private void enablePurchaseForSkus(List<ProductDetails> detailsList) {
        Map<String, SKU> skusToUpdate = new HashMap<>();
        for (ProductDetails details : detailsList) {
            // Details for ids that are not registered SKUs are skipped, and so are products
            // without an offer; those SKUs end up reported as unavailable.
            SKU updSku = getSKUs().get(details.getProductId());
            if (updSku == null || details.getSubscriptionOfferDetails() == null
                    || details.getSubscriptionOfferDetails().isEmpty()) {
                continue;
            }
            productDetails.put(details.getProductId(), details);
            // Only the first offer is priced, and startPurchaseFlow buys with that same offer's
            // token.
            List<ProductDetails.PricingPhase> phases = details.getSubscriptionOfferDetails().get(0)
                    .getPricingPhases().getPricingPhaseList();
            // The last phase is the recurring price, after any trial or introductory phase.
            ProductDetails.PricingPhase price = phases.get(phases.size() - 1);
            // setSkuDetails changes the registered SKU object in place, so getSKUs() sees the
            // price too.
            updSku.setSkuDetails(SKUDetails.builder()
                    .withPrice(price.getFormattedPrice())
                    .withPriceAmountMicros(price.getPriceAmountMicros())
                    .withPriceCurrencyCode(price.getPriceCurrencyCode())
                    .withDescription(details.getDescription())
                    .withProductId(details.getProductId())
                    .withTitle(details.getTitle())
                    .withType(details.getProductType())
                    .build());
            skusToUpdate.put(updSku.getSku(), updSku);
        }
        // Example: with SKUs A, B and C, and offers returned only for A and C, updateBilling gets
        // A and C and removeUnavailableProducts gets B.
        Set<String> unavailableSkus = new HashSet<>(getSKUs().keySet());
        unavailableSkus.removeAll(skusToUpdate.keySet());
        // The savings are set from the priced SKUs only, before they are reported.
        setSavedPercentagesOnSKUs(skusToUpdate);
        getCallbackNotifier().updateBilling(skusToUpdate);
        if (!unavailableSkus.isEmpty()) {
            getCallbackNotifier().removeUnavailableProducts(unavailableSkus);
        }
    }

    /**
     * Starts Play's purchase screen for the desired SKU; the payload is not used. The outcome
     * arrives in onPurchasesUpdated.
     */
    @Override public void startPurchaseFlow(final Activity activity, String payload) {
        // This fails at once when no SKU is desired, or when its details were never stored (no
        // query result yet, or no offer).
        ProductDetails details = getDesiredSKU() == null ? null : productDetails.get(getDesiredSKU().getSku());
        if (details == null || details.getSubscriptionOfferDetails() == null
                || details.getSubscriptionOfferDetails().isEmpty()) {
            getCallbackNotifier().onPurchaseFailed();
            return;
        }
        // The first offer's token matches the price shown, which comes from that offer's last
        // pricing phase.
        final BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()))
                .build();
        // The result of launchBillingFlow is not read; the outcome arrives through the client's
        // listener.
        whenConnected(() -> billingClient.launchBillingFlow(activity, params),
                () -> getCallbackNotifier().onUserNotSupported());
    }

    private void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // An OK response without purchases counts as a failure.
                if (purchases == null || purchases.isEmpty()) {
                    getCallbackNotifier().onPurchaseFailed();
                } else {
                    syncPurchases(purchases, true);
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                getCallbackNotifier().onAlreadyPurchased();
                break;
            // Both codes mean Play billing cannot serve this user.
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                getCallbackNotifier().onUserNotSupported();
                break;
            default:
                getCallbackNotifier().onPurchaseFailed();
        }
    }

    /**
     * Has the backend verify the newest purchased subscription. For a purchase just made, the
     * callbacks hear whether it went through; a verified purchase is acknowledged to Play.
     */
    private void syncPurchases(List<Purchase> purchases, final boolean notify) {
        // Only purchased entries count, and the latest purchase time wins. Example: a purchased
        // entry at time 100 and a pending one at 200 yields the one at 100.
        Purchase newest = null;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && (newest == null || purchase.getPurchaseTime() > newest.getPurchaseTime())) {
                newest = purchase;
            }
        }
        // When nothing is purchased yet, such as with only pending purchases, a new purchase fails
        // and a background check ends silently.
        if (newest == null) {
            if (notify) getCallbackNotifier().onPurchaseFailed();
            return;
        }
        final Purchase purchase = newest;
        // Only the purchase's first product id is sent.
        GooglePlayPurchaseDataV3 purchaseData = GooglePlayPurchaseDataV3.builder()
                .withAutoRenewing(purchase.isAutoRenewing())
                .withOrderId(purchase.getOrderId())
                .withPackageName(purchase.getPackageName())
                .withProductId(purchase.getProducts().get(0))
                .withPurchaseTime(purchase.getPurchaseTime())
                .withPurchaseState(purchase.getPurchaseState())
                .withPurchaseToken(purchase.getPurchaseToken())
                .build();
        ServiceLocator.getWebService().syncSubscription(purchaseData).enqueue(
                new Callback<GooglePlaySubscriptionPurchaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GooglePlaySubscriptionPurchaseResponse> call,
                                           @NonNull Response<GooglePlaySubscriptionPurchaseResponse> response) {
                        if (response.isSuccessful()) {
                            // The purchase is acknowledged only after the backend accepts it, and
                            // the acknowledgment's result is ignored.
                            if (!purchase.isAcknowledged()) {
                                billingClient.acknowledgePurchase(
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                                        result -> { });
                            }
                            // The user is refreshed on each accepted sync, whether or not notify
                            // is set.
                            AccountManager.refreshUser();
                            if (notify) getCallbackNotifier().onPurchaseFinished();
                        } else if (notify) {
                            getCallbackNotifier().onPurchaseFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GooglePlaySubscriptionPurchaseResponse> call,
                                          @NonNull Throwable t) {
                        // A network failure is reported only for a purchase just made.
                        if (notify) getCallbackNotifier().onPurchaseFailed();
                    }
                });
    }

    /**
     * Ends the connection that whenConnected opened.
     */
    @Override public void dispose() {
        billingClient.endConnection();
    }

    @Override
    public void fetchProducts(Callback<Page<ProductV1Dto>> callback) {
        // Builds the backend's call for Google products and hands it to the base class's
        // fetchProducts overload.
        Call<Page<ProductV1Dto>> apiCall = ServiceLocator.getWebService().getGoogleProducts();
        fetchProducts(apiCall, callback);
    }

    public static IAPManager newInstance() {
        return new GoogleIAPManager();
    }
}
