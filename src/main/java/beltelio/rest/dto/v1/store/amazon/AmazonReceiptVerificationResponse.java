/*
 * An immutable value object holding the fields of an Amazon receipt verification reply, filled in
 * by Jackson through its nested Builder. Jackson creates a Builder, calls one with-method for each
 * JSON property it finds, then calls build(), which copies every builder field into the matching
 * final field. Code can also build instances by hand with builder(), or take an existing instance,
 * call newBuilder() to copy all its values, change a few, and build a new one. equals, hashCode
 * and toString each cover all twelve fields.
 */
package beltelio.rest.dto.v1.store.amazon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, and Jackson builds
 * instances only through Builder because the constructor is private.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonDeserialize(builder = AmazonReceiptVerificationResponse.Builder.class)
public class AmazonReceiptVerificationResponse {

    /**
     * The new builder starts with every field null, so build() on it with no setters called gives
     * an instance whose getters all return null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field is final and boxed, so a property missing from the JSON stays null rather than
     * turning into 0 or false.
     */
    private final Long purchaseDate;
    private final Long renewalDate;
    private final String receiptId;
    private final String productID;
    private final String parentProductID;
    private final String productType;
    private final Long cancelDate;
    private final String term;
    private final String termSku;
    private final Integer quantity;
    private final Boolean betaProduct;
    private final Boolean testTransaction;



    /**
     * The getClass() check means only instances of this exact class can be equal. Two instances
     * are equal only when all twelve fields match in pairs, with the field comparison left to
     * beltelio.utils.Objects.equal.
     */
    @Override
    public boolean equals(final Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        final AmazonReceiptVerificationResponse that = (AmazonReceiptVerificationResponse) o;
        return  Objects.equal( purchaseDate, that.purchaseDate ) &&
                Objects.equal( renewalDate, that.renewalDate ) &&
                Objects.equal( receiptId, that.receiptId ) &&
                Objects.equal( productID, that.productID ) &&
                Objects.equal( parentProductID, that.parentProductID ) &&
                Objects.equal( productType, that.productType ) &&
                Objects.equal( cancelDate, that.cancelDate ) &&
                Objects.equal( term, that.term ) &&
                Objects.equal( termSku, that.termSku ) &&
                Objects.equal( quantity, that.quantity ) &&
                Objects.equal( betaProduct, that.betaProduct ) &&
                Objects.equal( testTransaction, that.testTransaction );
    }

    public Boolean getBetaProduct() {
        return betaProduct;
    }

    public Long getCancelDate() {
        return cancelDate;
    }

    public String getParentProductID() {
        return parentProductID;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductType() {
        return productType;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * When serialized through its getters this value appears under "receiptId", while the builder
     * reads it from the key "receiptID".
     */
    public String getReceiptId() {
        return receiptId;
    }

    public Long getRenewalDate() {
        return renewalDate;
    }

    public String getTerm() {
        return term;
    }

    public String getTermSku() {
        return termSku;
    }

    public Boolean getTestTransaction() {
        return testTransaction;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so instances that are equal get the
        // same hash code.
        return Objects.hashCode( purchaseDate, renewalDate, receiptId, productID, parentProductID, productType, cancelDate, term, termSku, quantity, betaProduct, testTransaction );
    }



    /**
     * Returns a builder preloaded with every value of this instance. For example,
     * x.newBuilder().withQuantity(2).build() gives a new instance that differs from x only in
     * quantity, and x stays unchanged.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Uses Guava's format, for example AmazonReceiptVerificationResponse{purchaseDate=null,
        // renewalDate=null, ...}, with null fields printed as "null".
        return MoreObjects.toStringHelper(this)
                        .add( "purchaseDate", purchaseDate )
                        .add( "renewalDate", renewalDate )
                        .add( "receiptId", receiptId )
                        .add( "productID", productID )
                        .add( "parentProductID", parentProductID )
                        .add( "productType", productType )
                        .add( "cancelDate", cancelDate )
                        .add( "term", term )
                        .add( "termSku", termSku )
                        .add( "quantity", quantity )
                        .add( "betaProduct", betaProduct )
                        .add( "testTransaction", testTransaction )
                        .toString();
    }

    /**
     * Only Builder.build() reaches this constructor. It takes the builder's values as they are at
     * that moment, so later setter calls on the same builder don't change this instance.
     */
    private AmazonReceiptVerificationResponse( Builder builder ) {
        purchaseDate = builder.purchaseDate;
        renewalDate = builder.renewalDate;
        receiptId = builder.receiptId;
        productID = builder.productID;
        parentProductID = builder.parentProductID;
        productType = builder.productType;
        cancelDate = builder.cancelDate;
        term = builder.term;
        termSku = builder.termSku;
        quantity = builder.quantity;
        betaProduct = builder.betaProduct;
        testTransaction = builder.testTransaction;
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<AmazonReceiptVerificationResponse>  {

        private Long purchaseDate;
        private Long renewalDate;
        private String receiptId;
        private String productID;
        private String parentProductID;
        private String productType;
        private Long cancelDate;
        private String term;
        private String termSku;
        private Integer quantity;
        private Boolean betaProduct;
        private Boolean testTransaction;

        /**
         * Jackson needs this public no-argument constructor to create the builder before it calls
         * the setters.
         */
        public Builder() {
        }
        public Builder withBetaProduct( final Boolean betaProduct ) {
            this.betaProduct = betaProduct;
            return this;
        }
        public Builder withCancelDate( final Long cancelDate ) {
            this.cancelDate = cancelDate;
            return this;
        }
        public Builder withParentProductID( final String parentProductID ) {
            this.parentProductID = parentProductID;
            return this;
        }
        public Builder withProductID( final String productID ) {
            this.productID = productID;
            return this;
        }
        public Builder withProductType( final String productType ) {
            this.productType = productType;
            return this;
        }
        public Builder withPurchaseDate( final Long purchaseDate ) {
            this.purchaseDate = purchaseDate;
            return this;
        }
        public Builder withQuantity( final Integer quantity ) {
            this.quantity = quantity;
            return this;
        }
        /**
         * Jackson takes the property name from the method name, so this setter reads the JSON key
         * "receiptID" with a capital "ID", not "receiptId".
         */
        public Builder withReceiptID( final String receiptId ) {
            this.receiptId = receiptId;
            return this;
        }
        public Builder withRenewalDate( final Long renewalDate ) {
            this.renewalDate = renewalDate;
            return this;
        }
        public Builder withTerm( final String term ) {
            this.term = term;
            return this;
        }
        public Builder withTermSku( final String termSku ) {
            this.termSku = termSku;
            return this;
        }
        public Builder withTestTransaction( final Boolean testTransaction ) {
            this.testTransaction = testTransaction;
            return this;
        }
        /**
         * Copies all twelve values from source, and newBuilder() uses it. A null source fails with
         * a NullPointerException on the first field access.
         */
        public Builder( final AmazonReceiptVerificationResponse source ) {
            this.purchaseDate = source.purchaseDate;
            this.renewalDate = source.renewalDate;
            this.receiptId = source.receiptId;
            this.productID = source.productID;
            this.parentProductID = source.parentProductID;
            this.productType = source.productType;
            this.cancelDate = source.cancelDate;
            this.term = source.term;
            this.termSku = source.termSku;
            this.quantity = source.quantity;
            this.betaProduct = source.betaProduct;
            this.testTransaction = source.testTransaction;
        }
        /**
         * It can be called more than once, and each call returns a new, separate instance built
         * from the builder's current values.
         */
        @Override
        public AmazonReceiptVerificationResponse build() {
            return new AmazonReceiptVerificationResponse( this );
        }
    }
}
