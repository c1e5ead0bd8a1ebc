/*
 * Immutable account-settings DTO carrying account flags, pausing counters, payment details and the
 * account's subscriptions. Jackson builds it through the nested Builder: each JSON property goes
 * to the matching with-prefixed setter, and build() passes the builder to the private constructor,
 * which copies every value into final fields. Callers in code follow the same path through
 * builder(). Equality, hashing and the string form all cover the same sixteen fields, so any new
 * field has to be added to the builder, the constructor and all three methods.
 */
package beltelio.rest.dto.v1.settings;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.PaymentMethod;
import beltelio.rest.dto.common.PurchaseType;
import beltelio.rest.dto.v1.subscription.SubscriptionV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import lombok.Getter;

import java.util.List;

/**
 * Jackson never calls the constructor directly. It creates a Builder, fills it and calls build(),
 * so a property missing from the JSON leaves its field null.
 */
@JsonDeserialize(builder = AccountV1Dto.Builder.class)
public class AccountV1Dto implements Dto {

    /**
     * Fixed serial version for the serializable Dto contract. Changing any field's type breaks
     * Java deserialization of instances written before the change.
     */
    private static final long serialVersionUID = -6927622490627767151L;

    /**
     * All fields are boxed types, so null stands for "not supplied" and is distinct from false or
     * zero.
     */
    @Getter
    private final Boolean cancellationAllowed;
    @Getter
    private final Boolean changeSubscriptionAllowed;
    @Getter
    private final Boolean beltelioManaged;
    @Getter
    private final Long nextFullPausingTimesDate;
    @Getter
    private final Long nextPayment;
    @Getter
    private final Integer numberOfPausingDaysRemaining;
    @Getter
    private final Integer numberOfPausingTimesRemaining;
    @Getter
    private final Boolean pausingAllowed;
    @Getter
    private final PaymentMethod paymentMethod;
    @Getter
    private final Boolean purchaseAllowed;
    @Getter
    private final PurchaseType purchaseType;
    @Getter
    private final Boolean reactivationAllowed;
    @Getter
    private final Boolean rewardAllowed;
    @Getter
    private final List<SubscriptionV1Dto> subscriptions;
    @Getter
    private final Boolean updatePaymentDataAllowed;
    @Getter
    private final Boolean waitingForBrowserInitiatedAuth;

    /**
     * Lombok does not generate a getter when a method with that name already exists, so this
     * hand-written accessor is the one callers get.
     */
    public List<SubscriptionV1Dto> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Hand-written accessor that takes the place of the Lombok getter; it returns the builder's
     * value unchanged, including null.
     */
    public Integer getNumberOfPausingDaysRemaining() {
        return numberOfPausingDaysRemaining;
    }

    /**
     * Only reachable through Builder.build(). The subscriptions list is stored as the same
     * reference the builder held, so changes made to that list later show up through this DTO.
     */
    private AccountV1Dto(final Builder builder) {
        beltelioManaged = builder.beltelioManaged;
        subscriptions = builder.subscriptions;
        nextPayment = builder.nextPayment;
        paymentMethod = builder.paymentMethod;
        changeSubscriptionAllowed = builder.changeSubscriptionAllowed;
        cancellationAllowed = builder.cancellationAllowed;
        reactivationAllowed = builder.reactivationAllowed;
        rewardAllowed = builder.rewardAllowed;
        updatePaymentDataAllowed = builder.updatePaymentDataAllowed;
        purchaseAllowed = builder.purchaseAllowed;
        waitingForBrowserInitiatedAuth = builder.waitingForBrowserInitiatedAuth;
        purchaseType = builder.purchaseType;
        pausingAllowed = builder.pausingAllowed;
        this.numberOfPausingTimesRemaining = builder.numberOfPausingTimesRemaining;
        nextFullPausingTimesDate = builder.nextFullPausingTimesDate;
        numberOfPausingDaysRemaining = builder.numberOfPausingDaysRemaining;
    }

    /**
     * Returns a new, empty builder on every call; builders are not shared.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to an
     * AccountV1Dto. It then compares all sixteen fields pairwise and stops at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AccountV1Dto that = (AccountV1Dto) o;
        return Objects.equal(beltelioManaged, that.beltelioManaged)
                && Objects.equal(subscriptions, that.subscriptions)
                && Objects.equal(nextPayment, that.nextPayment)
                && Objects.equal(paymentMethod, that.paymentMethod)
                && Objects.equal(changeSubscriptionAllowed, that.changeSubscriptionAllowed)
                && Objects.equal(cancellationAllowed, that.cancellationAllowed)
                && Objects.equal(reactivationAllowed, that.reactivationAllowed)
                && Objects.equal(rewardAllowed, that.rewardAllowed)
                && Objects.equal(updatePaymentDataAllowed, that.updatePaymentDataAllowed)
                && Objects.equal(purchaseAllowed, that.purchaseAllowed)
                && Objects.equal(waitingForBrowserInitiatedAuth, that.waitingForBrowserInitiatedAuth)
                && Objects.equal(purchaseType, that.purchaseType)
                && Objects.equal(pausingAllowed, that.pausingAllowed)
                && Objects.equal(numberOfPausingTimesRemaining, that.numberOfPausingTimesRemaining)
                && Objects.equal(nextFullPausingTimesDate, that.nextFullPausingTimesDate)
                && Objects.equal(numberOfPausingDaysRemaining, that.numberOfPausingDaysRemaining);
    }

    /**
     * Hashes exactly the sixteen fields that equals compares, which keeps equal objects at equal
     * hash codes; drop a field from one method and that rule breaks.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(
                beltelioManaged,
                subscriptions,
                nextPayment,
                paymentMethod,
                changeSubscriptionAllowed,
                cancellationAllowed,
                reactivationAllowed,
                rewardAllowed,
                updatePaymentDataAllowed,
                purchaseAllowed,
                waitingForBrowserInitiatedAuth,
                purchaseType,
                pausingAllowed,
                numberOfPausingTimesRemaining,
                nextFullPausingTimesDate,
                numberOfPausingDaysRemaining
        );
    }

    /**
     * Uses Guava's toStringHelper, which prints the simple class name and every field as
     * name=value, with null values printed as null.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("beltelioManaged", beltelioManaged)
                .add("subscriptions", subscriptions)
                .add("nextPayment", nextPayment)
                .add("paymentMethod", paymentMethod)
                .add("changeSubscriptionAllowed", changeSubscriptionAllowed)
                .add("cancellationAllowed", cancellationAllowed)
                .add("reactivationAllowed", reactivationAllowed)
                .add("rewardAllowed", rewardAllowed)
                .add("updatePaymentDataAllowed", updatePaymentDataAllowed)
                .add("purchaseAllowed", purchaseAllowed)
                .add("waitingForBrowserInitiatedAuth", waitingForBrowserInitiatedAuth)
                .add("purchaseType", purchaseType)
                .add("pausingAllowed", pausingAllowed)
                .add("numberOfPausingTimesRemaining", numberOfPausingTimesRemaining)
                .add("nextFullPausingTimesDate", nextFullPausingTimesDate)
                .add("numberOfPausingDaysRemaining", numberOfPausingDaysRemaining)
                .toString();
    }

    /**
     * Relies on Jackson's defaults for this annotation: setter names start with "with" and the
     * build method is build(). For example, JSON property nextPayment goes to withNextPayment.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<AccountV1Dto> {

        /**
         * Mirrors the DTO's fields one-to-one; each stays null until its setter is called.
         */
        private Boolean cancellationAllowed;
        private Boolean changeSubscriptionAllowed;
        private Boolean beltelioManaged;
        private Long nextFullPausingTimesDate;
        private Long nextPayment;
        private Integer numberOfPausingDaysRemaining;
        private Integer numberOfPausingTimesRemaining;
        private Boolean pausingAllowed;
        private PaymentMethod paymentMethod;
        private Boolean purchaseAllowed;
        private PurchaseType purchaseType;
        private Boolean reactivationAllowed;
        private Boolean rewardAllowed;
        private List<SubscriptionV1Dto> subscriptions;
        private Boolean updatePaymentDataAllowed;
        private Boolean waitingForBrowserInitiatedAuth;

        /**
         * Jackson needs this public no-argument constructor to create the builder before it
         * applies any properties.
         */
        public Builder() {
        }

        /**
         * Can be called more than once; each call makes a new DTO from the builder's current
         * values, and all of them share the same subscriptions list reference.
         */
        @Override
        public AccountV1Dto build() {
            return new AccountV1Dto(this);
        }

        /**
         * Each setter overwrites the previous value, accepts null and returns this, so calls can
         * be chained and a later call wins.
         */
        public Builder withCancellationAllowed(final Boolean value) {
            cancellationAllowed = value;
            return this;
        }

        public Builder withChangeSubscriptionAllowed(final Boolean value) {
            changeSubscriptionAllowed = value;
            return this;
        }

        public Builder withBeltelioManaged(final Boolean value) {
            beltelioManaged = value;
            return this;
        }

        public Builder withNextFullPausingTimesDate(final Long value) {
            nextFullPausingTimesDate = value;
            return this;
        }

        public Builder withNextPayment(final Long value) {
            nextPayment = value;
            return this;
        }

        /**
         * Stores the count as given, with no range check; a negative value passes through into the
         * DTO.
         */
        public Builder withNumberOfPausingDaysRemaining(final Integer value) {
            numberOfPausingDaysRemaining = value;
            return this;
        }

        public Builder withNumberOfPausingTimesRemaining(final Integer value) {
            numberOfPausingTimesRemaining = value;
            return this;
        }

        public Builder withPausingAllowed(final Boolean value) {
            pausingAllowed = value;
            return this;
        }

        public Builder withPaymentMethod(final PaymentMethod value) {
            paymentMethod = value;
            return this;
        }

        public Builder withPurchaseAllowed(final Boolean value) {
            purchaseAllowed = value;
            return this;
        }

        public Builder withPurchaseType(final PurchaseType value) {
            purchaseType = value;
            return this;
        }

        public Builder withReactivationAllowed(final Boolean value) {
            reactivationAllowed = value;
            return this;
        }

        public Builder withRewardAllowed(final Boolean value) {
            rewardAllowed = value;
            return this;
        }

        /**
         * Keeps the list reference itself, so the built DTO and the caller share one list.
         */
        public Builder withSubscriptions(final List<SubscriptionV1Dto> value) {
            subscriptions = value;
            return this;
        }

        public Builder withUpdatePaymentDataAllowed(final Boolean value) {
            updatePaymentDataAllowed = value;
            return this;
        }

        /**
         * Last setter; it follows the same overwrite-and-return-this pattern as the others, so one
         * call chain can set any subset of fields before build().
         */
        public Builder withWaitingForBrowserInitiatedAuth(final Boolean value) {
            waitingForBrowserInitiatedAuth = value;
            return this;
        }
    }
}
