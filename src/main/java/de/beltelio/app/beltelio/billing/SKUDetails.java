/*
 * Holds one store product's details, built through the fluent Builder. The constructor resolves
 * the currency from the given code or else the default locale and takes the symbol from it. It
 * then derives a numeric price from the micros when they are positive, and otherwise by parsing
 * the number out of the display price string, which also replaces the symbol with the text around
 * that number.
 */
package de.beltelio.app.beltelio.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

import java.io.Serializable;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SKUDetails implements Serializable {
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;
    private final Currency currency;
    /**
     * Stays 0 when there are no positive micros and the price string is null or holds no digits.
     */
    private float priceAmount;
    private String currencySymbol;

    public SKUDetails(Builder builder) {
        this.sku = builder.productId;
        this.type = builder.type;
        this.price = builder.price;
        this.title = builder.title;
        this.description = builder.description;
        if (builder.priceCurrencyCode != null) {
            // An unrecognised code makes Currency.getInstance throw IllegalArgumentException.
            this.currency = Currency.getInstance(builder.priceCurrencyCode);
        } else {
            this.currency = Currency.getInstance(Locale.getDefault());
        }
        this.currencySymbol = currency.getSymbol();
        if (builder.priceAmountMicros != null && builder.priceAmountMicros > 0) {
            // Micros are millionths of the unit: 4990000 gives 4.99.
            this.priceAmount = builder.priceAmountMicros / 1e6f;
        } else {
            priceAmount = 0;
            extractPrice();
        }
    }

    public String getSku() {
        return sku;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public float getPriceAmount() {
        return priceAmount;
    }

    public String getDescription() {
        return description;
    }

    public static Builder builder() {
        return new Builder();
    }

    private void extractPrice() {
        if (price != null) {
            // One to three digits, any number of separator-plus-three-digit groups, then an
            // optional separator and fraction; in "1.234,56 €" it finds "1.234,56".
            final String pattern = "(\\d{1,3})([,.](\\d{3}))*([,.](\\d+)|)";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(price);
            if (m.find()) {
                String found = m.group();
                // Whatever surrounds the matched number, trimmed, becomes the symbol: "€" in that
                // example.
                currencySymbol = price.replace(found, "").trim();
                String pr = new String(found);
                if (pr.contains(" ")) {
                    pr = pr.replace(" ", "");
                }
                // A comma together with a dot, or several commas, marks commas as thousands
                // separators to drop, as in "1,234.56" to "1234.56"; a single comma alone becomes
                // the decimal point, as in "12,50" to "12.50".
                if (pr.contains(",")) {
                    if (pr.contains(".") || (pr.length() - pr.replace(",", "").length()) > 1) {
                        pr = pr.replace(",", "");
                    } else {
                        pr = pr.replace(",", ".");
                    }
                }
                priceAmount = Float.parseFloat(pr);
            }
        }
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @JsonIgnoreProperties(ignoreUnknown=true)
    @JsonPOJOBuilder
    public static class Builder<T extends Builder> implements FluentBuilder<SKUDetails> {
        private String productId;
        private String type;
        private String price;
        private String title;
        private String description;
        private String priceCurrencyCode;
        /**
         * Defaults to 0, which the constructor treats like null and so falls back to parsing the
         * price string.
         */
        private Long priceAmountMicros = 0l;

        public Builder() {}

        public T withPriceAmountMicros(Long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
            // The unchecked cast to T lets a subclass builder chain its own methods.
            return (T)this;
        }

        public T withPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
            return (T)this;
        }

        public T withDescription(String description) {
            this.description = description;
            return (T)this;
        }

        public T withTitle(String title) {
            this.title = title;
            return (T)this;
        }

        public T withPrice(String price) {
            this.price = price;
            return (T)this;
        }

        public T withType(String type) {
            this.type = type;
            return (T)this;
        }

        public T withProductId(String productId) {
            this.productId = productId;
            return (T)this;
        }

        @Override
        public SKUDetails build() {
            return new SKUDetails(this);
        }
    }
}
