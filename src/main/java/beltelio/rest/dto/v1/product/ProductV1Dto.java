/*
 * Holds one product as an immutable value for the v1 REST layer: article number, length in months,
 * type, prices, publish flag, promotions and an optional nested trial product. Jackson reads JSON
 * into it through the nested Builder, which collects each field with the with-methods and hands
 * itself to the private constructor in build(). The constructor then copies each field through the
 * builder's static extract helpers. newBuilder() goes the other way, seeding a Builder from an
 * existing instance so a copy can be changed and rebuilt while the original stays as it is.
 */
package beltelio.rest.dto.v1.product;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.ProductType;
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Deserialization has to go through Builder, since every field is final and the constructor is
 * private.
 */
@JsonDeserialize(builder = ProductV1Dto.Builder.class)
public class ProductV1Dto implements Dto {

    private static final long serialVersionUID = -6379845639855625470L;

    private final Long id;

    private final String articleNumber;

    private final Integer lengthInMonths;

    private final ProductType type;

    /**
     * Order matters here: getActivePromotion treats the element at index 0 as the active
     * promotion.
     */
    private final List<AbstractPromotionV1Dto> promotions;

    private final Double pricePerWeek;

    private final Double price;

    private final Boolean published;

    /**
     * A nested product of the same type; it takes no part in equals, hashCode or toString.
     */
    private final ProductV1Dto trialProduct;

    /**
     * With default JsonPOJOBuilder settings, Jackson maps each JSON property to the matching
     * with-prefixed method and calls build() once all properties are read.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ProductV1Dto> {
        private Long id;

        private String articleNumber;

        private Integer lengthInMonths;

        private ProductType type;

        private List<AbstractPromotionV1Dto> promotions;

        private Double pricePerWeek;

        private Double price;

        private Boolean published;

        private ProductV1Dto trialProduct;

        public Builder() {
        }

        /**
         * Reads the source through its getters, so the promotions list and the trial product are
         * the same references as in the source rather than copies; a null source throws
         * NullPointerException.
         */
        public Builder(final ProductV1Dto productV1Dto) {
            this.id = productV1Dto.getId();
            this.articleNumber = productV1Dto.getArticleNumber();
            this.lengthInMonths = productV1Dto.getLengthInMonths();
            this.type = productV1Dto.getType();
            this.promotions = productV1Dto.getPromotions();
            this.pricePerWeek = productV1Dto.getPricePerWeek();
            this.price = productV1Dto.getPrice();
            this.published = productV1Dto.getPublished();
            this.trialProduct = productV1Dto.getTrialProduct();
        }

        public Builder withArticleNumber(final String articleNumber) {
            this.articleNumber = articleNumber;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withLengthInMonths(final Integer lengthInMonths) {
            this.lengthInMonths = lengthInMonths;
            return this;
        }

        /**
         * Takes a primitive double that is boxed into the Double field, so price cannot be set
         * back to null through this method; withPricePerWeek behaves the same way.
         */
        public Builder withPrice(final double price) {
            this.price = price;
            return this;
        }

        public Builder withPricePerWeek(final double pricePerWeek) {
            this.pricePerWeek = pricePerWeek;
            return this;
        }

        public Builder withPromotions(final List<AbstractPromotionV1Dto> promotions) {
            this.promotions = promotions;
            return this;
        }

        public Builder withPublished(final Boolean published) {
            this.published = published;
            return this;
        }

        public Builder withTrialProduct(final ProductV1Dto trialProduct) {
            this.trialProduct = trialProduct;
            return this;
        }

        public Builder withType(final ProductType type) {
            this.type = type;
            return this;
        }

        @Override
        public ProductV1Dto build() {
            return new ProductV1Dto(this);
        }

        private static String extractArticleNumber(final Builder builder) {
            return builder.articleNumber;
        }

        private static Long extractId(final Builder builder) {
            return builder.id;
        }

        private static Integer extractLengthInMonths(final Builder builder) {
            return builder.lengthInMonths;
        }

        private static Double extractPrice(final Builder builder) {
            return builder.price;
        }

        private static Double extractPricePerWeek(final Builder builder) {
            return builder.pricePerWeek;
        }

        private static List extractPromotions(final Builder builder) {
            return builder.promotions;
        }

        private static Boolean extractPublished(final Builder builder) {
            return builder.published;
        }

        private static ProductV1Dto extractTrialProduct(final Builder builder) {
            return builder.trialProduct;
        }

        private static ProductType extractType(final Builder builder) {
            return builder.type;
        }
    }

    /**
     * Private, so within this class only Builder.build() creates instances; no field is checked,
     * so any of them may be null.
     */
    private ProductV1Dto(final Builder builder) {
        id = Builder.extractId(builder);
        articleNumber = Builder.extractArticleNumber(builder);
        lengthInMonths = Builder.extractLengthInMonths(builder);
        type = Builder.extractType(builder);
        promotions = Builder.extractPromotions(builder);
        pricePerWeek = Builder.extractPricePerWeek(builder);
        price = Builder.extractPrice(builder);
        published = Builder.extractPublished(builder);
        trialProduct = Builder.extractTrialProduct(builder);
    }

    /**
     * Returns the first promotion, or null whenever hasPromotions is false; for example, a product
     * with two promotions but no trial product yields null.
     */
    public AbstractPromotionV1Dto getActivePromotion() {
        if (hasPromotions()) {
            return promotions.get(0);
        }

        return null;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public Long getId() {
        return id;
    }

    public Integer getLengthInMonths() {
        return lengthInMonths;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPricePerWeek() {
        return pricePerWeek;
    }

    public List<AbstractPromotionV1Dto> getPromotions() {
        return promotions;
    }

    public Boolean getPublished() {
        return published;
    }

    public ProductV1Dto getTrialProduct() {
        return trialProduct;
    }

    public ProductType getType() {
        return type;
    }

    /**
     * True only when the promotion list is non-null and non-empty and a trial product is set; an
     * empty list or a missing trial product each give false.
     */
    public boolean hasPromotions() {
        return promotions != null && !promotions.isEmpty() && trialProduct != null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final ProductV1Dto that = (ProductV1Dto) obj;
        // Compares eight fields and leaves out trialProduct, so two products that differ only in
        // their trial product are equal, in line with hashCode below.
        return Objects.equal(id, that.id) && Objects.equal(articleNumber, that.articleNumber)
                && Objects.equal(lengthInMonths, that.lengthInMonths)
                && Objects.equal(type, that.type)
                && Objects.equal(promotions, that.promotions)
                && Objects.equal(pricePerWeek, that.pricePerWeek)
                && Objects.equal(price, that.price)
                && Objects.equal(published, that.published);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, articleNumber, lengthInMonths, type, promotions, pricePerWeek, price, published);
    }

    /**
     * Starts a Builder preloaded with this instance's values; changes made through it only affect
     * the instance it builds next.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // lengthInMonths is printed under the label length, and trialProduct is not printed.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("articleNumber", articleNumber)
                .add("length", lengthInMonths)
                .add("type", type)
                .add("promotions", promotions)
                .add("pricePerWeek", pricePerWeek)
                .add("price", price)
                .add("published", published)
                .toString();
    }

}
