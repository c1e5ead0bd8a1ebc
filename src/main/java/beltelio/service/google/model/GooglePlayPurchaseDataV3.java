/*
 * Immutable holder for one purchase record read from JSON. Jackson fills the nested Builder
 * through its with-methods, and build() hands the Builder to the private constructor, which copies
 * each value into a final field. newBuilder() works the other way, seeding a Builder from an
 * existing instance so a caller can change a few fields and build a new object while the original
 * keeps its values. equals and hashCode both cover all ten fields.
 */
package beltelio.service.google.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = GooglePlayPurchaseDataV3.Builder.class)
public class GooglePlayPurchaseDataV3 {
    private final Boolean autoRenewing;
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final Long purchaseTime;
    private final Integer purchaseState;
    private final String developerPayload;
    private final String purchaseToken;
    /**
     * Primitive here but a Boolean in the Builder, so the constructor must unbox it.
     */
    private final boolean inTrialPhase;
    private final String trialPhasePeriod;

    private GooglePlayPurchaseDataV3(Builder builder) {
        this.autoRenewing = builder.autoRenewing;
        this.orderId = builder.orderId;
        this.packageName = builder.packageName;
        this.productId = builder.productId;
        this.purchaseTime = builder.purchaseTime;
        this.purchaseState = builder.purchaseState;
        this.developerPayload = builder.developerPayload;
        this.purchaseToken = builder.purchaseToken;
        // Unboxes builder.inTrialPhase. If withInTrialPhase was never called, as when the JSON has
        // no inTrialPhase property, the Builder still holds null and this line throws
        // NullPointerException. build() therefore needs that value set.
        this.inTrialPhase = builder.inTrialPhase;
        this.trialPhasePeriod = builder.trialPhasePeriod;
    }

    /**
     * Returns an empty Builder with every field null, inTrialPhase included, so withInTrialPhase
     * must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isInTrialPhase() {
        return inTrialPhase;
    }

    public String getTrialPhasePeriod() {
        return trialPhasePeriod;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, which keeps the hash code consistent
        // with equals.
        return Objects.hashCode(autoRenewing, orderId, packageName, productId, purchaseTime, purchaseState,
                developerPayload, purchaseToken, inTrialPhase, trialPhasePeriod);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final GooglePlayPurchaseDataV3 other = (GooglePlayPurchaseDataV3) obj;
        return Objects.equal(this.autoRenewing, other.autoRenewing)
                && Objects.equal(this.orderId, other.orderId)
                && Objects.equal(this.packageName, other.packageName)
                && Objects.equal(this.productId, other.productId)
                && Objects.equal(this.purchaseTime, other.purchaseTime)
                && Objects.equal(this.purchaseState, other.purchaseState)
                && Objects.equal(this.developerPayload, other.developerPayload)
                && Objects.equal(this.purchaseToken, other.purchaseToken)
                && Objects.equal(this.inTrialPhase, other.inTrialPhase)
                && Objects.equal(this.trialPhasePeriod, other.trialPhasePeriod);

    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("autoRenewing", autoRenewing)
                .add("orderId", orderId)
                .add("packageName", packageName)
                .add("productId", productId)
                .add("purchaseTime", purchaseTime)
                .add("purchaseState", purchaseState)
                .add("developerPayload", developerPayload)
                .add("purchaseToken", purchaseToken)
                .toString();
    }

    /**
     * Entry point for copy-then-modify. For example, p.newBuilder().withPurchaseState(1).build()
     * gives a new object equal to p except for purchaseState, while p keeps its own values because
     * its fields are final.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GooglePlayPurchaseDataV3> {

        private Boolean autoRenewing;
        private String orderId;
        private String packageName;
        private String productId;
        private Long purchaseTime;
        private Integer purchaseState;
        private String developerPayload;
        private String purchaseToken;
        private Boolean inTrialPhase;
        private String trialPhasePeriod;

        /**
         * Declared explicitly because the copy constructor below would otherwise remove the
         * implicit no-argument constructor, which builder() and Jackson both use to start an empty
         * Builder.
         */
        public Builder() {
        }

        /**
         * Reads through the getters. isInTrialPhase returns a primitive that boxes into a non-null
         * Boolean, so a Builder made here can be built without calling withInTrialPhase.
         */
        public Builder(GooglePlayPurchaseDataV3 gpPurchase) {
            this.autoRenewing = gpPurchase.getAutoRenewing();
            this.orderId = gpPurchase.getOrderId();
            this.packageName = gpPurchase.getPackageName();
            this.productId = gpPurchase.getProductId();
            this.purchaseTime = gpPurchase.getPurchaseTime();
            this.purchaseState = gpPurchase.getPurchaseState();
            this.developerPayload = gpPurchase.getDeveloperPayload();
            this.purchaseToken = gpPurchase.getPurchaseToken();
            this.inTrialPhase = gpPurchase.isInTrialPhase();
            this.trialPhasePeriod = gpPurchase.getTrialPhasePeriod();
        }

        public Builder withAutoRenewing(Boolean autoRenewing) {
            this.autoRenewing = autoRenewing;
            return this;
        }

        public Builder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder withPurchaseTime(Long purchaseTime) {
            this.purchaseTime = purchaseTime;
            return this;
        }

        public Builder withPurchaseState(Integer purchaseState) {
            this.purchaseState = purchaseState;
            return this;
        }

        public Builder withDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder withPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Takes a primitive, so after this call the field can no longer be null.
         */
        public Builder withInTrialPhase(boolean inTrialPhase) {
            this.inTrialPhase = inTrialPhase;
            return this;
        }

        public Builder withTrialPhasePeriod(String trialPhasePeriod) {
            this.trialPhasePeriod = trialPhasePeriod;
            return this;
        }

        @Override
        public GooglePlayPurchaseDataV3 build() {
            return new GooglePlayPurchaseDataV3(this);
        }
    }
}
