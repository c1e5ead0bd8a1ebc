package beltelio.service.product.model;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum ProductType {
    TRIAL,
    FREEBIE,
    ADYEN,
    GOOGLE,
    APPLE,
    AMAZON,
    OJOM,
    MOBILCOM,
    KLARMOBIL,
    GMX,
    WEB_DE,
    O2,
    PARTNER,
    B2B,
    CORPORATE_HEALTH,
    /**
     * Jackson maps unrecognised values here only when READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE
     * is enabled.
     */
    @JsonEnumDefaultValue UNKNOWN;

    /**
     * Converts a {@link String} to the equivalent {@link ProductType}.
     * If the {@link String} does not have an equivalent it returns {@link ProductType#UNKNOWN}.
     *
     * @param productType the {@link String} to be converted to {@link ProductType}
     * @return the resulting {@link ProductType}
     */
    public static ProductType getByString(final String productType) {
        ProductType result;
        try {
            // The match is exact and case-sensitive, so "google" gives UNKNOWN, not GOOGLE.
            result = ProductType.valueOf(productType);
        } catch (final IllegalArgumentException error) {
            result = ProductType.UNKNOWN;
        }

        return result;
    }
}
