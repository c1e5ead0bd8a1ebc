/*
 * An immutable snapshot of one subscription: its identifiers, its activation, expiration and
 * deactivation timestamps, its status, and its product details. Callers and Jackson
 * deserialization fill the mutable nested Builder through its chained with-methods and then call
 * build. The private constructor copies each builder field once through the Builder's static
 * accessors. equals, hashCode and toString all cover the same eleven fields, so two instances
 * built from identical values compare equal and hash alike.
 */
package beltelio.rest.dto.v1.subscription;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.ProductType;
import beltelio.rest.dto.common.SubscriptionStatus;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson builds instances by creating a Builder, calling its with-prefixed setters for the JSON
 * properties, and then calling build; it does not call a constructor on this class.
 */
@JsonDeserialize(builder = SubscriptionV1Dto.Builder.class)
public class SubscriptionV1Dto implements Dto {

  private static final long serialVersionUID = 6366618574837547612L;

  private final Long id;
  private final Long activationDate;
  private final Long expirationDate;
  private final Long deactivationDate;
  private final SubscriptionStatus status;
  private final String statusDescription;
  private final Long productId;
  private final Long userId;
  private final String productName;
  private final String articleNumber;
  private final ProductType productType;



  /**
   * The constructor is private, so build is the only way to create an instance. Each field is read
   * once, so later with-calls on the same builder do not change objects that were already built.
   */
  private SubscriptionV1Dto(Builder builder) {
    super();
    this.id = Builder.getId2(builder);
    this.activationDate = Builder.getActivationDate2(builder);
    this.expirationDate = Builder.getExpirationDate2(builder);
    this.deactivationDate = Builder.getDeactivationDate2(builder);
    this.status = Builder.getStatus2(builder);
    this.statusDescription = Builder.getStatusDescription2(builder);
    this.productId = Builder.getProductId2(builder);
    this.userId = Builder.getUserId2(builder);
    this.productName = Builder.getProductName2(builder);
    this.articleNumber = Builder.getArticleNumber2(builder);
    this.productType = Builder.getProductType2(builder);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if ((object == null) || (getClass() != object.getClass()))
      return false;

    final SubscriptionV1Dto other = (SubscriptionV1Dto) object;
    // The negated chain of inequality tests is true only when every one of the eleven fields
    // matches; it stops at the first field that differs. The getClass check above means the
    // argument must be of exactly this class, not merely assignable to it.
    return !((Objects.equal(this.id, other.id) == false)
        || (Objects.equal(this.activationDate, other.activationDate) == false)
        || (Objects.equal(this.expirationDate, other.expirationDate) == false)
        || (Objects.equal(this.deactivationDate, other.deactivationDate) == false)
        || (Objects.equal(this.status, other.status) == false)
        || (Objects.equal(this.statusDescription, other.statusDescription) == false)
        || (Objects.equal(this.productId, other.productId) == false)
        || (Objects.equal(this.productName, other.productName) == false)
        || (Objects.equal(this.articleNumber, other.articleNumber) == false)
        || (Objects.equal(this.userId, other.userId) == false)
        || (Objects.equal(this.productType, other.productType) == false));
  }

  @Override
  public int hashCode() {
    // This hashes the same eleven fields that equals compares, which keeps equal instances hashing
    // alike; a field added to one of the two methods must be added to the other.
    return Objects.hashCode(id, activationDate, expirationDate, deactivationDate, status, statusDescription, productId, userId, productName, articleNumber, productType);
  }

  @Override
  public String toString() {
    // Guava's helper renders the class's simple name followed by name=value pairs in this order,
    // for example SubscriptionV1Dto{id=5, activationDate=..., ...}, with null fields printed as
    // null.
    return MoreObjects.toStringHelper(this)
        .add("id", id)
        .add("activationDate", activationDate)
        .add("expirationDate", expirationDate)
        .add("deactivationDate", deactivationDate)
        .add("status", status)
        .add("statusDescription", statusDescription)
        .add("productId", productId)
        .add("userId", userId)
        .add("productName", productName)
        .add("articleNumber", articleNumber)
        .add("productType", productType)
        .toString();
  }


  /**
   * Each call returns a new, empty builder, so builders are never shared between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  public Long getActivationDate() {
    return this.activationDate;
  }

  public String getArticleNumber() {
    return this.articleNumber;
  }

  public Long getDeactivationDate() {
    return this.deactivationDate;
  }

  public Long getExpirationDate() {
    return this.expirationDate;
  }

  public Long getId() {
    return this.id;
  }

  public Long getProductId() {
    return this.productId;
  }

  public String getProductName() {
    return this.productName;
  }

  public ProductType getProductType() {
    return this.productType;
  }

  public SubscriptionStatus getStatus() {
    return this.status;
  }

  public String getStatusDescription() {
    return this.statusDescription;
  }

  public Long getUserId() {
    return this.userId;
  }

  /**
   * The builder does no validation, so any field left unset stays null in the built object.
   * Calling build twice yields two separate but equal instances holding the values current at each
   * call.
   */
  @JsonPOJOBuilder
  public static class Builder implements FluentBuilder<SubscriptionV1Dto> {
    private Long id;
    private Long activationDate;
    private Long expirationDate;
    private Long deactivationDate;
    private SubscriptionStatus status;
    private String statusDescription;
    private Long productId;
    private Long userId;
    private String productName;
    private String articleNumber;
    private ProductType productType;

    @Override
    public SubscriptionV1Dto build() {
      return new SubscriptionV1Dto(this);
    }

    /**
     * These static accessors, one per field, are the route through which the private constructor
     * reads the builder's state.
     */
    public static Long getActivationDate2(Builder builder) {
      return builder.activationDate;
    }

    public static String getArticleNumber2(Builder builder) {
      return builder.articleNumber;
    }

    public static Long getDeactivationDate2(Builder builder) {
      return builder.deactivationDate;
    }

    public static Long getExpirationDate2(Builder builder) {
      return builder.expirationDate;
    }

    public static Long getId2(Builder builder) {
      return builder.id;
    }

    public static Long getProductId2(Builder builder) {
      return builder.productId;
    }

    public static String getProductName2(Builder builder) {
      return builder.productName;
    }

    public static ProductType getProductType2(Builder builder) {
      return builder.productType;
    }

    public static SubscriptionStatus getStatus2(Builder builder) {
      return builder.status;
    }

    public static String getStatusDescription2(Builder builder) {
      return builder.statusDescription;
    }

    public static Long getUserId2(Builder builder) {
      return builder.userId;
    }

    /**
     * Every with-method overwrites the field, so the last value set wins, and returns the same
     * builder so that calls can be chained before build.
     */
    public Builder withActivationDate(Long activationDate) {
      this.activationDate = activationDate;
      return this;
    }

    public Builder withArticleNumber(String articleNumber) {
      this.articleNumber = articleNumber;
      return this;
    }

    public Builder withDeactivationDate(Long deactivationDate) {
      this.deactivationDate = deactivationDate;
      return this;
    }

    public Builder withExpirationDate(Long expirationDate) {
      this.expirationDate = expirationDate;
      return this;
    }

    public Builder withId(Long id) {
      this.id = id;
      return this;
    }

    public Builder withProductId(Long productId) {
      this.productId = productId;
      return this;
    }

    public Builder withProductName(String productName) {
      this.productName = productName;
      return this;
    }

    public Builder withProductType(ProductType productType) {
      this.productType = productType;
      return this;
    }

    public Builder withStatus(SubscriptionStatus status) {
      this.status = status;
      return this;
    }

    public Builder withStatusDescription(String statusDescription) {
      this.statusDescription = statusDescription;
      return this;
    }

    public Builder withUserId(Long userId) {
      this.userId = userId;
      return this;
    }
  }
}
