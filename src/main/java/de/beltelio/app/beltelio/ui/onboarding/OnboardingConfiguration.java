/*
 * Immutable holder of the user's onboarding choices, built through Builder, which Jackson also
 * uses to deserialize it, and carried between screens with Parceler. Only the Builder path
 * replaces a numberOfDays of 0 with 2, while the @ParcelConstructor path copies every value as
 * given. newBuilder copies the fields into a Builder for edits that yield a new instance, and the
 * bodyParts map reference is shared rather than copied.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

/**
 * Configuration of the onboarding process
 */
@JsonDeserialize(builder = OnboardingConfiguration.Builder.class)
@Parcel
public class OnboardingConfiguration {
    /**
     * The fields are package-private so that OnboardingConfiguration$$Parcelable, in the same
     * package, can read them directly.
     */
    final String firstName;
    final String lastName;
    /**
     * Gender and level are stored as enum ordinals, and null means no value is set.
     */
    final Integer genderOrdinal;
    final Long goalId;
    final Integer levelOrdinal;
    /**
     * Keys mapped to display names. The animation screen shows only the values.
     */
    final Map<Integer, String> bodyParts;
    final int numberOfDays;

    /**
     * Used when restoring from a parcel. It applies no defaulting, so a value that was defaulted
     * once survives a round trip unchanged.
     */
    @ParcelConstructor
    OnboardingConfiguration(String firstName, String lastName, Integer genderOrdinal, Long goalId, Integer levelOrdinal, Map<Integer, String> bodyParts, int numberOfDays) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.genderOrdinal = genderOrdinal;
        this.goalId = goalId;
        this.levelOrdinal = levelOrdinal;
        this.bodyParts = bodyParts;
        this.numberOfDays = numberOfDays;
    }

    OnboardingConfiguration(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        genderOrdinal = builder.genderOrdinal;
        goalId = builder.goalId;
        levelOrdinal = builder.levelOrdinal;
        bodyParts = builder.bodyParts;
        // 0 counts as unset. For example, builder().build() gives 2, withNumberOfDays(5) gives 5,
        // and a negative value is kept as it is.
        numberOfDays = builder.numberOfDays == 0 ? 2 : builder.numberOfDays;
    }

    /**
     * True only when all six nullable fields are null. numberOfDays is not considered.
     */
    public boolean isEmpty() {
        return firstName == null && lastName == null && genderOrdinal == null && goalId == null &&
                levelOrdinal == null && bodyParts == null;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getGenderOrdinal() {
        return genderOrdinal;
    }

    public Long getGoalId() {
        return goalId;
    }

    public Integer getLevelOrdinal() {
        return levelOrdinal;
    }

    public Map<Integer, String> getBodyParts() {
        return bodyParts;
    }

    /**
     * Because the instance is immutable, changes go through a copied Builder and produce a new
     * configuration.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps this instance in OnboardingConfiguration$$Parcelable for a Bundle or Intent. unparcel
     * reverses the wrap.
     */
    public Parcelable parcel() {
        return Parcels.wrap(this);
    }

    public static OnboardingConfiguration unparcel(final Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    /**
     * With Jackson's default settings, JSON properties map to the with-prefixed setters and
     * build() creates the result.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<OnboardingConfiguration> {
        private String firstName;
        private String lastName;
        private Integer genderOrdinal;
        private Long goalId;
        private Integer levelOrdinal;
        private Map<Integer, String> bodyParts;
        private int numberOfDays;

        public Builder() {

        }

        /**
         * Copies the field references, so the resulting Builder shares the original's bodyParts
         * map.
         */
        public Builder(OnboardingConfiguration onboardingConfiguration) {
            this.firstName = onboardingConfiguration.firstName;
            this.lastName = onboardingConfiguration.lastName;
            this.genderOrdinal = onboardingConfiguration.genderOrdinal;
            this.goalId = onboardingConfiguration.goalId;
            this.levelOrdinal = onboardingConfiguration.levelOrdinal;
            this.bodyParts = onboardingConfiguration.bodyParts;
            this.numberOfDays = onboardingConfiguration.numberOfDays;
        }

        public Builder withFirstName(final String firstName) {
            this.firstName = firstName;

            return this;
        }

        public Builder withLastName(final String lastName) {
            this.lastName = lastName;

            return this;
        }

        public Builder withGenderOrdinal(final Integer genderOrdinal) {
            this.genderOrdinal = genderOrdinal;

            return this;
        }

        public Builder withGoalId(final Long goalId) {
            this.goalId = goalId;

            return this;
        }

        public Builder withLevelOrdinal(final Integer levelOrdinal) {
            this.levelOrdinal = levelOrdinal;

            return this;
        }

        public Builder withBodyParts(final Map<Integer, String> bodyParts) {
            this.bodyParts = bodyParts;

            return this;
        }

        /**
         * Leaving this at 0 makes build() use 2.
         */
        public Builder withNumberOfDays(final int numberOfDays) {
            this.numberOfDays = numberOfDays;
            return this;
        }

        public OnboardingConfiguration build() {
            return new OnboardingConfiguration(this);
        }
    }
}
