/*
 * Immutable request carrying a user id, a receipt id and a product id, built through the nested
 * Builder, which Jackson also uses for deserialization. build() calls the public constructor with
 * a null marker; that constructor ignores the marker and delegates to the private constructor,
 * which copies the three fields. Unlike AmazonReceiptV1Dto, it does not implement Dto.
 */
package beltelio.rest.dto.v1.store.amazon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;


@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = AmazonReceiptVerificationRequest.Builder.class)
public class AmazonReceiptVerificationRequest {

	private final String userId;
	private final String receiptId;
	/**
	 * userId is a String here though AmazonReceiptV1Dto holds it as a Long, while productId is a
	 * Long here but a String there.
	 */
	private final Long productId;

	public AmazonReceiptVerificationRequest(Builder builder, AmazonVerificationRequestMarker marker) {
		this(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<AmazonReceiptVerificationRequest> {
		private String userId;
		private String receiptId;
		private Long productId;

		public Builder withProductId(Long productId) {
			this.productId = productId;
			return this;
		}

		public Builder withReceiptId(String receiptId) {
			this.receiptId = receiptId;
			return this;
		}

		public Builder withUserId(String userId) {
			this.userId = userId;
			return this;
		}

		@Override
		public AmazonReceiptVerificationRequest build() {
			// Fields left unset are null; nothing requires userId, receiptId or productId to be
			// present.
			return new AmazonReceiptVerificationRequest(this, null);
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
		AmazonReceiptVerificationRequest that = (AmazonReceiptVerificationRequest) o;
		// Compares the same three fields that hashCode combines, which keeps equality and hashing
		// consistent.
		return Objects.equal(userId, that.userId) &&
			Objects.equal(receiptId, that.receiptId) &&
			Objects.equal(productId, that.productId);
	}

	public Long getProductId() {
		return productId;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(userId, receiptId, productId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("userId", userId)
			.add("receiptId", receiptId)
			.add("productId", productId)
			.toString();
	}

	private AmazonReceiptVerificationRequest(Builder builder) {
		this.userId = builder.userId;
		this.receiptId = builder.receiptId;
		this.productId = builder.productId;
	}
}
