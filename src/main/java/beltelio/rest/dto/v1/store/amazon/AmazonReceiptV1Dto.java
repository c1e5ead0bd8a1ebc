/*
 * Immutable snapshot of a store receipt: ids for the record, customer, receipt, product, parent
 * product and subscription, the owning user, three Long dates, a term and term SKU, a product type
 * and a quantity. Values are gathered on the nested Builder, which Jackson also uses for
 * deserialization; build() calls the public constructor with a null marker, and that constructor
 * ignores the marker and delegates to the private constructor, which copies all fourteen fields.
 * equals and hashCode cover the same fourteen fields, so two receipts differing only in id are
 * unequal.
 */
package beltelio.rest.dto.v1.store.amazon;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;


@JsonDeserialize(builder = AmazonReceiptV1Dto.Builder.class)
public class AmazonReceiptV1Dto implements Dto {
	/**
	 * Pins the Java serialization version identifier instead of letting it be computed from the
	 * class shape; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1160835945314124800L;

	private final Long id;
	private final String customerId;
	private final Long purchaseDate;
	private final Long renewalDate;
	private final String receiptId;
	/**
	 * Product ids are strings here, while AmazonReceiptVerificationRequest carries productId as a
	 * Long, so mapping between the two needs a conversion.
	 */
	private final String productId;
	private final String parentProductId;
	private final String productType;
	private final Long cancelDate;
	private final String term;
	private final String termSku;
	private final Integer quantity;
	private final Long subscriptionId;
	private final Long userId;

	/**
	 * The marker argument is never read, so null is accepted, which is what build() passes; the
	 * second parameter keeps this signature distinct from the private Builder constructor.
	 */
	public AmazonReceiptV1Dto(Builder builder, AmazonReceiptDtoMarker marker) {
		this(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<AmazonReceiptV1Dto> {
		/**
		 * Every builder field starts as null and each with-method overwrites it, so the last call
		 * for a field wins and unset fields stay null in the built receipt.
		 */
		private Long id;
		private String customerId;
		private Long purchaseDate;
		private Long renewalDate;
		private String receiptId;
		private String productId;
		private String parentProductId;
		private String productType;
		private Long cancelDate;
		private String term;
		private String termSku;
		private Integer quantity;
		private Long subscriptionId;
		private Long userId;

		public Builder withCancelDate(Long cancelDate) {
			this.cancelDate = cancelDate;
			return this;
		}

		public Builder withCustomerId(String customerId) {
			this.customerId = customerId;
			return this;
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withParentProductId(String parentProductId) {
			this.parentProductId = parentProductId;
			return this;
		}

		public Builder withProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public Builder withProductType(String productType) {
			this.productType = productType;
			return this;
		}

		public Builder withPurchaseDate(Long purchaseDate) {
			this.purchaseDate = purchaseDate;
			return this;
		}

		public Builder withQuantity(Integer quantity) {
			this.quantity = quantity;
			return this;
		}

		public Builder withReceiptId(String receiptId) {
			this.receiptId = receiptId;
			return this;
		}

		public Builder withRenewalDate(Long renewalDate) {
			this.renewalDate = renewalDate;
			return this;
		}

		public Builder withSubscriptionId(Long subscriptionId) {
			this.subscriptionId = subscriptionId;
			return this;
		}

		public Builder withTerm(String term) {
			this.term = term;
			return this;
		}

		public Builder withTermSku(String termSku) {
			this.termSku = termSku;
			return this;
		}

		public Builder withUserId(Long userId) {
			this.userId = userId;
			return this;
		}

		@Override
		public AmazonReceiptV1Dto build() {
			// No field is checked here; a receipt with no ids at all builds successfully.
			return new AmazonReceiptV1Dto(this, null);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AmazonReceiptV1Dto that = (AmazonReceiptV1Dto) o;
		// The field order only affects how early the comparison stops; it compares the same
		// fourteen fields that hashCode combines.
		return Objects.equal(customerId, that.customerId) &&
			Objects.equal(purchaseDate, that.purchaseDate) &&
			Objects.equal(id, that.id) &&
			Objects.equal(renewalDate, that.renewalDate) &&
			Objects.equal(receiptId, that.receiptId) &&
			Objects.equal(productId, that.productId) &&
			Objects.equal(parentProductId, that.parentProductId) &&
			Objects.equal(productType, that.productType) &&
			Objects.equal(cancelDate, that.cancelDate) &&
			Objects.equal(term, that.term) &&
			Objects.equal(termSku, that.termSku) &&
			Objects.equal(quantity, that.quantity) &&
			Objects.equal(subscriptionId, that.subscriptionId) &&
			Objects.equal(userId, that.userId);
	}

	public Long getCancelDate() {
		return cancelDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public Long getId() {
		return id;
	}

	public String getParentProductId() {
		return parentProductId;
	}

	public String getProductId() {
		return productId;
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

	public String getReceiptId() {
		return receiptId;
	}

	public Long getRenewalDate() {
		return renewalDate;
	}

	public Long getSubscriptionId() {
		return subscriptionId;
	}

	public String getTerm() {
		return term;
	}

	public String getTermSku() {
		return termSku;
	}

	public Long getUserId() {
		return userId;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(customerId, purchaseDate, renewalDate, receiptId, productId, parentProductId, productType, cancelDate, term, termSku, quantity, subscriptionId, userId, id);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("id", id)
			.add("customerId", customerId)
			.add("purchaseDate", purchaseDate)
			.add("renewalDate", renewalDate)
			.add("receiptId", receiptId)
			.add("productId", productId)
			.add("parentProductId", parentProductId)
			.add("productType", productType)
			.add("cancelDate", cancelDate)
			.add("term", term)
			.add("termSku", termSku)
			.add("quantity", quantity)
			.add("subscriptionId", subscriptionId)
			.add("userId", userId)
			.toString();
	}

	/**
	 * Adding a field means updating the Builder, this copy step, equals, hashCode and toString
	 * together, and equals and hashCode must keep listing the same fields.
	 */
	private AmazonReceiptV1Dto(Builder builder) {
		this.id = builder.id;
		this.customerId = builder.customerId;
		this.purchaseDate = builder.purchaseDate;
		this.renewalDate = builder.renewalDate;
		this.receiptId = builder.receiptId;
		this.productId = builder.productId;
		this.parentProductId = builder.parentProductId;
		this.productType = builder.productType;
		this.cancelDate = builder.cancelDate;
		this.term = builder.term;
		this.termSku = builder.termSku;
		this.quantity = builder.quantity;
		this.subscriptionId = builder.subscriptionId;
		this.userId = builder.userId;
	}
}
