package de.beltelio.app.beltelio.billing;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * A subscription package of a store: its store id, its duration (months, the text for it, and the
 * weeks as divider), an optional card layout, whether it can be bought, the store's details once
 * they are fetched, and its saving against the dearest package. The prices come from the details.
 */
public class SKU implements Serializable {
    private final String sku;
    private final int durationResId;
    private final int months;
    private final int divider;
    private final int layoutId;
    private final boolean enabled;
    private final String saved;
    private SKUDetails skuDetails;

    private SKU(Builder builder) {
        this.sku = builder.sku;
        this.durationResId = builder.durationResId;
        this.months = builder.months;
        this.divider = builder.divider;
        this.layoutId = builder.layoutId;
        this.enabled = builder.enabled;
        this.saved = builder.saved;
        this.skuDetails = builder.skuDetails;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder newBuilder() {
        return new Builder().withSku(sku).withDurationResId(durationResId).withMonths(months).withDivider(divider)
                .withLayoutId(layoutId).withEnabled(enabled).withSaved(saved).withSkuDetails(skuDetails);
    }

    public String getSku() {
        return sku;
    }

    public int getDurationResId() {
        return durationResId;
    }

    public int getMonths() {
        return months;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getSaved() {
        return saved;
    }

    public SKUDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SKUDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * The price for twelve months at this package's rate; 0 without details.
     */
    public float getYearlyPrice() {
        if (skuDetails == null || months == 0) return 0;
        return skuDetails.getPriceAmount() * 12 / months;
    }

    /**
     * The store's price text for the whole package; null without details.
     */
    public String getFormattedPrice() {
        return skuDetails == null ? null : skuDetails.getPrice();
    }

    /**
     * The price a month, rounded down to the cent, in the store's currency; null without details and
     * for a package of one month.
     */
    public String getMonthlyFormattedPrice() {
        if (skuDetails == null || months <= 1) return null;
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(skuDetails.getCurrency());
        format.setMaximumFractionDigits(2);
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(skuDetails.getPriceAmount() / months);
    }

    public static class Builder {
        private String sku;
        private int durationResId;
        private int months;
        private int divider;
        private int layoutId;
        private boolean enabled = true;
        private String saved;
        private SKUDetails skuDetails;

        public Builder withSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder withDurationResId(int durationResId) {
            this.durationResId = durationResId;
            return this;
        }

        public Builder withMonths(int months) {
            this.months = months;
            return this;
        }

        public Builder withDivider(int divider) {
            this.divider = divider;
            return this;
        }

        public Builder withLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withSaved(String saved) {
            this.saved = saved;
            return this;
        }

        public Builder withSkuDetails(SKUDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public SKU build() {
            return new SKU(this);
        }
    }
}
