/*
 * Holds one yes/no flag that Jackson reads from JSON through the nested Builder. Jackson creates a
 * Builder, calls withPurchaseAllowed if the property is present, and then calls build(), which
 * hands the builder to the constructor to copy the value. Equality, hashing and the string form
 * all rest on that single flag.
 */
package beltelio.rest.dto.v1.store;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = PurchaseAllowedV1Dto.Builder.class)
public class PurchaseAllowedV1Dto implements Dto {

	private final boolean purchaseAllowed;

	public PurchaseAllowedV1Dto(Builder builder) {
		// Reads the builder's private field through its static accessor, so a flag never set on
		// the builder arrives here as true.
		purchaseAllowed = Builder.getPurchaseAllowed2(builder);
	}

	public static PurchaseAllowedV1Dto.Builder builder() {
		return new PurchaseAllowedV1Dto.Builder();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PurchaseAllowedV1Dto other = (PurchaseAllowedV1Dto) obj;
		return Objects.equal(purchaseAllowed, other.purchaseAllowed);
	}

	public boolean getPurchaseAllowed() {
		return purchaseAllowed;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(purchaseAllowed);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("purchaseAllowed", purchaseAllowed)
			.toString();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<PurchaseAllowedV1Dto> {
		private boolean purchaseAllowed;

		public Builder() {
			// Starting at true means an allowed purchase both when the JSON lacks the property and
			// when code skips withPurchaseAllowed.
			purchaseAllowed = true;
		}

		public static boolean getPurchaseAllowed2(Builder instance) {
			return instance.purchaseAllowed;
		}

		public Builder withPurchaseAllowed(boolean purchaseAllowed) {
			this.purchaseAllowed = purchaseAllowed;
			return this;
		}

		@Override
		public PurchaseAllowedV1Dto build() {
			return new PurchaseAllowedV1Dto(this);
		}
	}
}
