/*
 * Holds a user's onboarding input: the user DTO, height and weight vitals, integer sets for muscle
 * groups and rest days, a goal id and a level. Instances come only from the nested Builder. A
 * caller can start a builder fresh, or call newBuilder() to seed one from an existing instance,
 * change some fields and build a modified copy. Jackson deserializes through the same builder and
 * skips JSON properties it does not recognise.
 */
package beltelio.rest.dto.v1.onboarding;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto;
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.Set;

@JsonDeserialize(builder = OnboardingV1Dto.Builder.class)
public class OnboardingV1Dto implements Dto {

   private static final long serialVersionUID = 7038349249539095353L;

   private final UserV1Dto user;
   private final HeightVitalV1Dto height;
   private final WeightVitalV1Dto weight;
   private final Set<Integer> muscleGroups;
   private final Long goalId;
   private final Integer level;
   private final Set<Integer> restDays;

   /**
    * Private, so Builder.build() is the only way to create an instance. Both sets are stored by
    * reference, not copied.
    */
   private OnboardingV1Dto(final Builder builder) {
      this.user = builder.user;
      this.height = builder.height;
      this.weight = builder.weight;
      this.muscleGroups = builder.muscleGroups;
      this.goalId = builder.goalId;
      this.level = builder.level;
      this.restDays = builder.restDays;
   }

   public Long getGoalId() {
      return goalId;
   }

   public HeightVitalV1Dto getHeight() {
      return height;
   }

   public Integer getLevel() {
      return level;
   }

   /**
    * Returns the stored set itself. Adding to it changes this DTO's hash code, which can strand
    * the DTO inside a HashSet or under a HashMap key.
    */
   public Set<Integer> getMuscleGroups() {
      return muscleGroups;
   }

   public Set<Integer> getRestDays() {
      return restDays;
   }

   public UserV1Dto getUser() {
      return user;
   }

   public WeightVitalV1Dto getWeight() {
      return weight;
   }

   @Override
   public int hashCode() {
      // Includes the nested user, height and weight DTOs, so their own hashCode implementations
      // feed into this value.
      return Objects.hashCode(this.user, this.height, this.weight, this.muscleGroups, this.goalId, this.level, this.restDays);
   }

   @Override
   public boolean equals(final Object obj) {

      if (this == obj) {
         return true;
      }
      // Requires the exact same runtime class, so a subclass instance never equals this one.
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      final OnboardingV1Dto other = (OnboardingV1Dto) obj;
      return Objects.equal(this.user, other.user) && Objects.equal(this.height, other.height) && Objects.equal(this.weight, other.weight) &&
            Objects.equal(this.muscleGroups, other.muscleGroups) && Objects.equal(this.goalId, other.goalId) && Objects.equal(this.level, other.level) &&
            Objects.equal(this.restDays, other.restDays);
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("user", this.user)
            .add("height", this.height).add("weight", this.weight)
            .add("muscleGroups", this.muscleGroups).add("goalId", this.goalId)
            .add("level", this.level).add("restDays", this.restDays)
            .toString();
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Copies every field into a fresh builder. The two sets are shared rather than copied, so
    * mutating one through the original or through a DTO rebuilt from this builder affects both.
    */
   public Builder newBuilder() {
      return new Builder(this);
   }

   /**
    * ignoreUnknown lets a client send extra JSON properties without failing deserialization; they
    * are simply dropped.
    */
   @JsonIgnoreProperties(ignoreUnknown = true)
   @JsonPOJOBuilder
   public static class Builder implements FluentBuilder<OnboardingV1Dto> {

      private UserV1Dto user;
      private HeightVitalV1Dto height;
      private WeightVitalV1Dto weight;
      private Set<Integer> muscleGroups;
      private Long goalId;
      private Integer level;
      private Set<Integer> restDays;

      /**
       * Declared explicitly because the copy constructor below removes Java's implicit default
       * constructor. Both Jackson and builder() need a no-argument constructor.
       */
      public Builder() { }

      /**
       * Reads the given instance's private fields directly, so passing null throws a
       * NullPointerException on the first access.
       */
      public Builder(final OnboardingV1Dto onboarding) {
         this.user = onboarding.user;
         this.height = onboarding.height;
         this.weight = onboarding.weight;
         this.muscleGroups = onboarding.muscleGroups;
         this.goalId = onboarding.goalId;
         this.level = onboarding.level;
         this.restDays = onboarding.restDays;
      }

      public Builder withGoalId(final Long goalId) {
         this.goalId = goalId;
         return this;
      }

      public Builder withHeight(final HeightVitalV1Dto height) {
         this.height = height;
         return this;
      }

      public Builder withLevel(final Integer level) {
         this.level = level;
         return this;
      }

      public Builder withMuscleGroups(final Set<Integer> muscleGroups) {
         this.muscleGroups = muscleGroups;
         return this;
      }

      public Builder withRestDays(final Set<Integer> restDays) {
         this.restDays = restDays;
         return this;
      }

      public Builder withUser(final UserV1Dto user) {
         this.user = user;
         return this;
      }

      public Builder withWeight(final WeightVitalV1Dto weight) {
         this.weight = weight;
         return this;
      }

      /**
       * Each call returns a new instance. Later with-calls on this builder leave earlier instances
       * unchanged, but any sets passed in before the call remain shared with them.
       */
      @Override
      public OnboardingV1Dto build() {
         return new OnboardingV1Dto(this);
      }
   }
}
