/*
 * Base for in-app purchase managers, with newInstance picking the Amazon or the Google subclass.
 * The constructor calls the subclass's configureSKUs, which fills the SKU map through addSKU, so
 * it runs before any subclass field initialisers. Subclasses report billing events to the single
 * notifier from getCallbackNotifier, which relays each one to every registered BillingCallback in
 * registration order. A product list, fetched once and cached, serves the promotion lookups, and
 * setSavedPercentagesOnSKUs rebuilds SKUs with a saving label measured against the highest yearly
 * price.
 */
package de.beltelio.app.beltelio.billing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.billing.amazon.AmazonIAPManager;
import de.beltelio.app.beltelio.billing.google.GoogleIAPManager;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.product.ProductV1Dto;
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto;
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class IAPManager {

    private SKU desiredSKU;
    /**
     * Keyed by each SKU's own sku string, so adding a second SKU with the same string replaces the
     * first.
     */
    private final Map<String, SKU> SKUs = new HashMap<>();
    private final List<BillingCallback> callbacks = new ArrayList<>();
    /**
     * Created during field initialisation, before configureSKUs runs; it reads the callbacks list
     * at each event, so listeners registered later are still reached.
     */
    private final BillingCallback callbackNotifier = createCallbackNotifier();

    /**
     * Null until setProducts or a successful fetch; while it is non-empty, fetchProducts makes no
     * network call.
     */
    private List<ProductV1Dto> products;

    protected IAPManager() {
        this.configureSKUs();
    }

    public SKU getDesiredSKU() {
        return desiredSKU;
    }

    public void setDesiredSKU(SKU desiredSKU) {
        this.desiredSKU = desiredSKU;
    }

    public Map<String, SKU> getSKUs() {
        return SKUs;
    }

    protected void addSKU(SKU sku) {
        SKUs.put(sku.getSku(), sku);
    }

    public abstract void fetchProducts(Callback<Page<ProductV1Dto>> callback);

    abstract protected void configureSKUs();

    public abstract void validateSKUs();

    abstract protected void checkBilling();

    /**
     * Returns the first enabled SKU with that month count in HashMap iteration order, which is
     * unspecified if several match; null when none does.
     */
    public SKU getSKUByDuration(int months) {
        for (SKU sku : SKUs.values()) {
            if (sku.getEnabled()) {
                if (sku.getMonths() == months) {
                    return sku;
                }
            }
        }
        return null;
    }

    public abstract void startPurchaseFlow(Activity activity, String sku);

    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public void unregisterCallback(BillingCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * No duplicate check: a callback added twice is notified twice, and one unregisterCallback
     * call removes only its first occurrence.
     */
    public void registerCallback(BillingCallback callback) {
        this.callbacks.add(callback);
    }

    @NonNull
    protected BillingCallback getCallbackNotifier() {
        return callbackNotifier;
    }

    /**
     * Acts on whichever manager ServiceLocator holds, not on a particular instance.
     */
    public static void check() throws Exception{
        ServiceLocator.getPurchasesManager().checkBilling();
    }

    public abstract void dispose();

    private BillingCallback createCallbackNotifier() {
        return new BillingCallback() {
            @Override
            public void onAlreadyPurchased() {
                for (BillingCallback callback : callbacks) {
                    callback.onAlreadyPurchased();
                }
            }

            @Override
            public void onUserNotSupported() {
                for (BillingCallback callback : callbacks) {
                    callback.onUserNotSupported();
                }
            }

            @Override
            public void onNoPurchasesAvailable() {
                for (BillingCallback callback : callbacks) {
                    callback.onNoPurchasesAvailable();
                }
            }

            @Override
            public void onPurchasesAvailable() {
                for (BillingCallback callback : callbacks) {
                    callback.onPurchasesAvailable();
                }
            }

            @Override
            public void onPurchaseFailed() {
                for (BillingCallback callback : callbacks) {
                    callback.onPurchaseFailed();
                }
            }

            @Override
            public void onPurchaseFinished() {
                for (BillingCallback callback : callbacks) {
                    callback.onPurchaseFinished();
                }
            }

            @Override
            public void removeUnavailableProducts(@NonNull Set<String> availableSkus) {
                for (BillingCallback callback : callbacks) {
                    callback.removeUnavailableProducts(availableSkus);
                }
            }

            @Override
            public void updateBilling(Map<String, ? extends SKU> SKUs) {
                for (BillingCallback callback : callbacks) {
                    callback.updateBilling(SKUs);
                }
            }
        };
    }

    /**
     * false selects the Amazon manager, true the Google one.
     */
    public static IAPManager newInstance(boolean isGoogle) {
        if (!isGoogle) {
            return AmazonIAPManager.newInstance();
        } else {
            return GoogleIAPManager.newInstance();
        }
    }

    /**
     * True when a published product has a promotion whose window holds the current time, start
     * inclusive and end exclusive; with start 100 and end 200, now values 100 to 199 match.
     */
    public boolean isPromotionAvailable() {
        if (products != null && !products.isEmpty()) {
            for (ProductV1Dto product : products) {
                if (product.getPublished() && product.getPromotions() != null && !product.getPromotions().isEmpty()) {
                    for (AbstractPromotionV1Dto promotion : product.getPromotions()) {
                        long now = new Date().getTime();
                        if (promotion.getStart() <= now && promotion.getEnd() > now) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void setProducts(List<ProductV1Dto> products) {
        this.products = products;
    }

    protected List<ProductV1Dto> getProducts() {
        return products;
    }

    /**
     * Returns the first running promotion of the first product with that article number, cast to
     * TrialPromotionV1Dto; unlike isPromotionAvailable the product need not be published, and null
     * means no match.
     */
    public TrialPromotionV1Dto getPromotion(String articleNumber) {
        if (products != null && !products.isEmpty()) {
            for (ProductV1Dto product : products) {
                if (product.getArticleNumber().equals(articleNumber) && product.getPromotions() != null && !product.getPromotions().isEmpty()) {
                    for (AbstractPromotionV1Dto promotion : product.getPromotions()) {
                        long now = new Date().getTime();
                        if (promotion.getStart() <= now && promotion.getEnd() > now) {
                            return (TrialPromotionV1Dto) promotion;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * With a cached non-empty list, the callback at once receives a success wrapping a new empty
     * Page, not the cached products, and the call is never enqueued. Otherwise the call runs
     * asynchronously: a successful response replaces the cache with its page content before the
     * caller's callback sees it, while an unsuccessful response or a failure leaves the cache as
     * it was.
     */
    protected void fetchProducts(final Call<Page<ProductV1Dto>> call, final Callback<Page<ProductV1Dto>> callback) {
        if (products != null && !products.isEmpty()) {
            if (callback != null) {
                callback.onResponse(call, Response.success(new Page<ProductV1Dto>()));
            }
        } else {
            call.enqueue(new Callback<Page<ProductV1Dto>>() {
                @Override
                public void onResponse(@NonNull final Call<Page<ProductV1Dto>> originalCall, @NonNull Response<Page<ProductV1Dto>> response) {
                    if (response.isSuccessful()) {
                        setProducts(response.body().getContent());
                    }
                    if (callback != null) {
                        callback.onResponse(originalCall, response);
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<Page<ProductV1Dto>> originalCall, @NonNull Throwable t) {
                    if (callback != null) {
                        callback.onFailure(originalCall, t);
                    }
                }
            });
        }
    }

    /**
     * Gives the yearly saving of sku1 against sku2 as a label such as "-25%"; null for equal month
     * counts, which includes comparing the reference SKU with itself, or for a zero sku2 yearly
     * price.
     */
    private String getSavedPercentage(SKU sku1, SKU sku2) {
        if (sku1.getMonths() == sku2.getMonths()) return null;

        float sku1Yearly = sku1.getYearlyPrice();
        float sku2Yearly = sku2.getYearlyPrice();

        if((float) sku2Yearly == 0.0f) return null;

        // Adding 0.5 before the int cast rounds to nearest: yearly 60 against 80 gives 100 - 75 +
        // 0.5 = 25.5, which becomes 25.
        int saved = (int) (100 - ((sku1Yearly / sku2Yearly) * 100) + 0.5f);
        return "-" + saved + "%";
    }

    /**
     * Considers only SKUs with details; on equal yearly prices the first one met in iteration
     * order is kept, and null means no SKU has details.
     */
    private SKU lookForMostExpensive() {
        SKU mostExpensive = null;
        for (Map.Entry<String, SKU> sku : SKUs.entrySet()) {
            if (sku.getValue().getSkuDetails() == null) {
                continue;
            } else if (mostExpensive == null) {
                mostExpensive = sku.getValue();
            } else if (sku.getValue().getYearlyPrice() > mostExpensive.getYearlyPrice()) {
                mostExpensive = sku.getValue();
            }
        }

        return mostExpensive;
    }

    /**
     * Each SKU with details in this manager's map is rebuilt with its saving label and put back
     * under the same key, which leaves the map's structure unchanged during the entry-set loop;
     * SKUs2 may be null and is updated only for keys where it already holds a non-null value.
     */
    protected void setSavedPercentagesOnSKUs(Map<String, SKU> SKUs2) {
        SKU mostExpensive = lookForMostExpensive();

        // No SKU has details yet, so there is no reference price and nothing changes.
        if (mostExpensive == null) {
            return;
        }

        for (Map.Entry<String, SKU> sku : SKUs.entrySet()) {
            if (sku.getValue().getSkuDetails() == null) {
                continue;
            }
            SKU newSKU = sku.getValue().newBuilder().withSaved(getSavedPercentage(sku.getValue(), mostExpensive)).build();
            SKUs.put(sku.getKey(), newSKU);
            if (SKUs2 != null && SKUs2.get(sku.getKey()) != null) {
                SKUs2.put(sku.getKey(), newSKU);
            }
        }
    }

}
