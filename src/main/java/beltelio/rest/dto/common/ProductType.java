package beltelio.rest.dto.common;

import java.util.EnumSet;
import java.util.Set;

@Deprecated
public enum ProductType {

    TRIAL,

    FREEBIE,

    ADYEN,

    GOOGLE,

    APPLE,

    AMAZON,

    PARTNER;

    /**
     * These three make isMobile() true, and so isExternallyManaged() too.
     */
    public static final Set<ProductType> MOBILE_PRODUCTS = EnumSet.of(GOOGLE, APPLE, AMAZON);

    /**
     * Convenience method.
     *
     * @return <code>true</code> if this product is partner managed or mobile type
     * @see beltelio.rest.dto.common.ProductType#isPartnerManaged
     * @see beltelio.rest.dto.common.ProductType#isMobile
     */
    public boolean isExternallyManaged() {
        // True for GOOGLE, APPLE, AMAZON and PARTNER.
        return isPartnerManaged() || isMobile();
    }

    /**
     * Convenience method.
     *
     * @return <code>true</code> if this product type is a free version, otherwise <code>false</code>
     * @see beltelio.rest.dto.common.ProductType#TRIAL
     * @see beltelio.rest.dto.common.ProductType#FREEBIE
     */
    public boolean isFree() {
        // ADYEN is neither free, mobile nor partner managed, so all four checks give false.
        return TRIAL.equals(this) || FREEBIE.equals(this);
    }

    /**
     * Convenience method.
     *
     * @return <code>true</code> if this product type is mobile, otherwise <code>false</code>
     */
    public boolean isMobile() {
        return MOBILE_PRODUCTS.contains(this);
    }

    /**
     * Convenience method.
     *
     * @return <code>true</code> if this product type is partner managed, otherwise <code>false</code>
     * @see beltelio.rest.dto.common.ProductType#PARTNER
     */
    public boolean isPartnerManaged() {
        return PARTNER.equals(this);
    }
}
