/*
 * An immutable value object for a Google Play purchase receipt, with the user and subscription ids
 * it relates to. Jackson fills it in through the nested Builder, calling one with-method for each
 * JSON property and then build(), and code can use builder() the same way. The private constructor
 * copies every builder field into a final field. equals, hashCode and toString all cover the same
 * thirteen fields. There is no copy method, so changing a value means building a new instance with
 * every setter again.
 */
package beltelio.rest.dto.v1.store.google;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.GooglePlayPurchaseStatus;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Unlike a class marked ignoreUnknown, this one gives Jackson no instruction for unrecognised
 * properties, so whether they fail depends on how the ObjectMapper is set up.
 */
@JsonDeserialize(builder = GoogleReceiptV1Dto.Builder.class)
public class GoogleReceiptV1Dto implements Dto {

    /**
     * Returns an empty builder, and calling build() right away gives an instance whose fields are
     * all null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * All fields are final and boxed, so any value left unset on the builder or missing from the
     * JSON stays null.
     */
    private final Boolean autoRenewing;
    private final Long expiryTime;
    private final String kind;
    private final Long startTime;
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final Long purchaseTime;
    private final String developerPayload;
    private final String purchaseToken;
    private final GooglePlayPurchaseStatus googlePlayPurchaseStatus;
    private final Long subscriptionId;
    private final Long userId;


    /**
     * Because of the getClass() check, equality needs the same concrete class. After that, all
     * thirteen fields must match, including subscriptionId and userId, so two receipts with the
     * same token but different user ids are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        final GoogleReceiptV1Dto that = (GoogleReceiptV1Dto) o;
        return  Objects.equal( autoRenewing, that.autoRenewing ) &&
                Objects.equal( expiryTime, that.expiryTime ) &&
                Objects.equal( kind, that.kind ) &&
                Objects.equal( startTime, that.startTime ) &&
                Objects.equal( orderId, that.orderId ) &&
                Objects.equal( packageName, that.packageName ) &&
                Objects.equal( productId, that.productId ) &&
                Objects.equal( purchaseTime, that.purchaseTime ) &&
                Objects.equal( developerPayload, that.developerPayload ) &&
                Objects.equal( purchaseToken, that.purchaseToken ) &&
                Objects.equal( googlePlayPurchaseStatus, that.googlePlayPurchaseStatus ) &&
                Objects.equal( subscriptionId, that.subscriptionId ) &&
                Objects.equal( userId, that.userId );
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public GooglePlayPurchaseStatus getGooglePlayPurchaseStatus() {
        return googlePlayPurchaseStatus;
    }

    public String getKind() {
        return kind;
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

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, which keeps equal instances at equal hash
        // codes.
        return Objects.hashCode( autoRenewing, expiryTime, kind, startTime, orderId, packageName, productId, purchaseTime, developerPayload, purchaseToken, googlePlayPurchaseStatus, subscriptionId, userId );
    }

    /**
     * This is the only accessor not named get. It returns the boxed value, so a caller that
     * unboxes it into a boolean gets a NullPointerException when the value was never set.
     */
    public Boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        // Prints every field in Guava's format, for example GoogleReceiptV1Dto{autoRenewing=true,
        // expiryTime=null, ...}, and null values are shown too.
        return MoreObjects.toStringHelper(this)
                        .add( "autoRenewing", autoRenewing )
                        .add( "expiryTime", expiryTime )
                        .add( "kind", kind )
                        .add( "startTime", startTime )
                        .add( "orderId", orderId )
                        .add( "packageName", packageName )
                        .add( "productId", productId )
                        .add( "purchaseTime", purchaseTime )
                        .add( "developerPayload", developerPayload )
                        .add( "purchaseToken", purchaseToken )
                        .add( "googlePlayPurchaseStatus", googlePlayPurchaseStatus )
                        .add( "subscriptionId", subscriptionId )
                        .add( "userId", userId )
                        .toString();
    }

    /**
     * Only Builder.build() calls this. Values are copied when it runs, so the builder can keep
     * changing without affecting instances already built.
     */
    private GoogleReceiptV1Dto( Builder builder ) {
        autoRenewing = builder.autoRenewing;
        expiryTime = builder.expiryTime;
        kind = builder.kind;
        startTime = builder.startTime;
        orderId = builder.orderId;
        packageName = builder.packageName;
        productId = builder.productId;
        purchaseTime = builder.purchaseTime;
        developerPayload = builder.developerPayload;
        purchaseToken = builder.purchaseToken;
        googlePlayPurchaseStatus = builder.googlePlayPurchaseStatus;
        subscriptionId = builder.subscriptionId;
        userId = builder.userId;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GoogleReceiptV1Dto>  {

        private Boolean autoRenewing;
        private Long expiryTime;
        private String kind;
        private Long startTime;
        private String orderId;
        private String packageName;
        private String productId;
        private Long purchaseTime;
        private String developerPayload;
        private String purchaseToken;
        private GooglePlayPurchaseStatus googlePlayPurchaseStatus;
        private Long subscriptionId;
        private Long userId;

        /**
         * Jackson maps this setter to the JSON key "autoRenewing", taking the name from the method
         * name without "with".
         */
        public Builder withAutoRenewing( final Boolean autoRenewing ) {
            this.autoRenewing = autoRenewing;
            return this;
        }
        public Builder withDeveloperPayload( final String developerPayload ) {
            this.developerPayload = developerPayload;
            return this;
        }
        public Builder withExpiryTime( final Long expiryTime ) {
            this.expiryTime = expiryTime;
            return this;
        }
        /**
         * Reads the JSON key "googlePlayPurchaseStatus". How the JSON value turns into a
         * GooglePlayPurchaseStatus depends on that type's own Jackson mapping.
         */
        public Builder withGooglePlayPurchaseStatus( final GooglePlayPurchaseStatus googlePlayPurchaseStatus ) {
            this.googlePlayPurchaseStatus = googlePlayPurchaseStatus;
            return this;
        }
        public Builder withKind( final String kind ) {
            this.kind = kind;
            return this;
        }
        public Builder withOrderId( final String orderId ) {
            this.orderId = orderId;
            return this;
        }
        public Builder withPackageName( final String packageName ) {
            this.packageName = packageName;
            return this;
        }
        public Builder withProductId( final String productId ) {
            this.productId = productId;
            return this;
        }
        public Builder withPurchaseTime( final Long purchaseTime ) {
            this.purchaseTime = purchaseTime;
            return this;
        }
        public Builder withPurchaseToken( final String purchaseToken ) {
            this.purchaseToken = purchaseToken;
            return this;
        }
        public Builder withStartTime( final Long startTime ) {
            this.startTime = startTime;
            return this;
        }
        public Builder withSubscriptionId( final Long subscriptionId ) {
            this.subscriptionId = subscriptionId;
            return this;
        }
        public Builder withUserId( final Long userId ) {
            this.userId = userId;
            return this;
        }
        @Override
        public GoogleReceiptV1Dto build() {
            return new GoogleReceiptV1Dto( this );
        }
    }
}
