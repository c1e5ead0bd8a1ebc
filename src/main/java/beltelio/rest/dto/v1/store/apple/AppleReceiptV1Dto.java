/*
 * Carries one store receipt as nullable wrapper values: identifiers, product, quantity, user and
 * subscription ids, and timestamps. Jackson deserializes JSON by creating a Builder, calling the
 * matching with-method for each property present, and then calling build(). Code can chain the
 * same methods by hand. build() passes the builder to the private constructor, which copies every
 * field once through the builder's static accessors, so the result cannot change afterwards.
 * equals, hashCode and toString cover all eleven fields in the same order.
 */
package beltelio.rest.dto.v1.store.apple;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = AppleReceiptV1Dto.Builder.class)
public class AppleReceiptV1Dto implements Dto {

	private final Long cancellationDate;
	private final Long expiresDate;
	private final Long originalPurchaseDate;
	private final String originalTransactionId;
	private final String productId;
	private final Long purchaseDate;
	private final Integer quantity;
	private final Long subscriptionId;
	private final String transactionId;
	private final Long userId;
	private final String webOrderLineItemId;

	/**
	 * Private, so build() is the only way to create a receipt. Any field never set on the builder
	 * stays null here, because nothing supplies defaults or checks for required values.
	 */
	private AppleReceiptV1Dto(Builder builder) {
		cancellationDate = Builder.getCancellationDate2(builder);
		expiresDate = Builder.getExpiresDate2(builder);
		originalPurchaseDate = Builder.getOriginalPurchaseDate2(builder);
		originalTransactionId = Builder.getOriginalTransactionId2(builder);
		productId = Builder.getProductId2(builder);
		purchaseDate = Builder.getPurchaseDate2(builder);
		quantity = Builder.getQuantity2(builder);
		subscriptionId = Builder.getSubscriptionId2(builder);
		transactionId = Builder.getTransactionId2(builder);
		userId = Builder.getUserId2(builder);
		webOrderLineItemId = Builder.getWebOrderLineItemId2(builder);
	}

	public static AppleReceiptV1Dto.Builder builder() {
		return new AppleReceiptV1Dto.Builder();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AppleReceiptV1Dto other = (AppleReceiptV1Dto) obj;
		// Any differing field makes the whole chain true, and the ternary then returns false; only
		// when all eleven fields match does it return true. For example, two receipts that differ
		// only in quantity (1 versus 2) fail the first test and compare unequal.
		return !Objects.equal(quantity, other.quantity) ||
			!Objects.equal(productId, other.productId) ||
			!Objects.equal(transactionId, other.transactionId) ||
			!Objects.equal(originalTransactionId, other.originalTransactionId) ||
			!Objects.equal(purchaseDate, other.purchaseDate) ||
			!Objects.equal(originalPurchaseDate, other.originalPurchaseDate) ||
			!Objects.equal(expiresDate, other.expiresDate) ||
			!Objects.equal(cancellationDate, other.cancellationDate) ||
			!Objects.equal(webOrderLineItemId, other.webOrderLineItemId) ||
			!Objects.equal(subscriptionId, other.subscriptionId) ||
			!Objects.equal(userId, other.userId)
			? false
			: true;
	}

	public Long getCancellationDate() {
		return cancellationDate;
	}

	public Long getExpiresDate() {
		return expiresDate;
	}

	public Long getOriginalPurchaseDate() {
		return originalPurchaseDate;
	}

	public String getOriginalTransactionId() {
		return originalTransactionId;
	}

	public String getProductId() {
		return productId;
	}

	public Long getPurchaseDate() {
		return purchaseDate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Long getSubscriptionId() {
		return subscriptionId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public Long getUserId() {
		return userId;
	}

	public String getWebOrderLineItemId() {
		return webOrderLineItemId;
	}

	@Override
	public int hashCode() {
		// Hashes the same eleven fields that equals compares, so receipts that are equal by equals
		// also share a hash code.
		return Objects.hashCode(
			quantity, productId, transactionId, originalTransactionId, purchaseDate, originalPurchaseDate, expiresDate,
			cancellationDate, webOrderLineItemId, subscriptionId, userId);
	}

	@Override
	public String toString() {
		// Guava's helper prints every field by name after the class's simple name, and it includes
		// null values because omitNullValues is not called.
		return MoreObjects.toStringHelper(this)
			.add("quantity", quantity)
			.add("productId", productId)
			.add("transactionId", transactionId)
			.add("originalTransactionId", originalTransactionId)
			.add("purchaseDate", purchaseDate)
			.add("originalPurchaseDate", originalPurchaseDate)
			.add("expiresDate", expiresDate)
			.add("cancellationDate", cancellationDate)
			.add("webOrderLineItemId", webOrderLineItemId)
			.add("subscriptionId", subscriptionId)
			.add("userId", userId)
			.toString();
	}

	/**
	 * Jackson's default builder conventions apply: JSON properties map to methods with the "with"
	 * prefix, and build() finishes the object. The builder is mutable and build() does not reset
	 * it, so one instance can produce several receipts, each a snapshot of the values at that
	 * call.
	 */
	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<AppleReceiptV1Dto> {
		private Long cancellationDate;
		private Long expiresDate;
		private Long originalPurchaseDate;
		private String originalTransactionId;
		private String productId;
		private Long purchaseDate;
		private Integer quantity;
		private Long subscriptionId;
		private String transactionId;
		private Long userId;
		private String webOrderLineItemId;

		/**
		 * These static accessors let the receipt's constructor read the builder's private fields;
		 * each returns null for a field that was never set.
		 */
		public static Long getCancellationDate2(Builder instance) {
			return instance.cancellationDate;
		}

		public static Long getExpiresDate2(Builder instance) {
			return instance.expiresDate;
		}

		public static Long getOriginalPurchaseDate2(Builder instance) {
			return instance.originalPurchaseDate;
		}

		public static String getOriginalTransactionId2(Builder instance) {
			return instance.originalTransactionId;
		}

		public static String getProductId2(Builder instance) {
			return instance.productId;
		}

		public static Long getPurchaseDate2(Builder instance) {
			return instance.purchaseDate;
		}

		public static Integer getQuantity2(Builder instance) {
			return instance.quantity;
		}

		public static Long getSubscriptionId2(Builder instance) {
			return instance.subscriptionId;
		}

		public static String getTransactionId2(Builder instance) {
			return instance.transactionId;
		}

		public static Long getUserId2(Builder instance) {
			return instance.userId;
		}

		public static String getWebOrderLineItemId2(Builder instance) {
			return instance.webOrderLineItemId;
		}

		/**
		 * Each with-method overwrites its field and returns the same builder for chaining; passing
		 * null clears a value set earlier.
		 */
		public Builder withCancellationDate(Long cancellationDate) {
			this.cancellationDate = cancellationDate;
			return this;
		}

		public Builder withExpiresDate(Long expiresDate) {
			this.expiresDate = expiresDate;
			return this;
		}

		public Builder withOriginalPurchaseDate(Long originalPurchaseDate) {
			this.originalPurchaseDate = originalPurchaseDate;
			return this;
		}

		public Builder withOriginalTransactionId(String originalTransactionId) {
			this.originalTransactionId = originalTransactionId;
			return this;
		}

		public Builder withProductId(String productId) {
			this.productId = productId;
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

		public Builder withSubscriptionId(Long subscriptionId) {
			this.subscriptionId = subscriptionId;
			return this;
		}

		public Builder withTransactionId(String transactionId) {
			this.transactionId = transactionId;
			return this;
		}

		public Builder withUserId(Long userId) {
			this.userId = userId;
			return this;
		}

		public Builder withWebOrderLineItemId(String webOrderLineItemId) {
			this.webOrderLineItemId = webOrderLineItemId;
			return this;
		}

		@Override
		public AppleReceiptV1Dto build() {
			// Every call makes a new receipt from the builder's current values. Later with-calls
			// do not change receipts already built, because the fields are copied and the wrapper
			// and String types are immutable.
			return new AppleReceiptV1Dto(this);
		}
	}
}
