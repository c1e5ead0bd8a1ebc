/*
 * Holds a nutrition program along with its list of nutrition action DTOs, built through the nested
 * Builder that Jackson also uses for JSON input. When a program is deserialized, Jackson builds
 * each element of the actions array through NutritionActionV1Dto's own builder, so the two classes
 * nest one level deep. equals, hashCode and toString all include the action list.
 */
package beltelio.rest.dto.v1.nutritionprogram;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.NutritionProgramType;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = NutritionProgramV1Dto.Builder.class)
public class NutritionProgramV1Dto implements Dto {

   private static final long serialVersionUID = 3656905217196359488L;

   private final Long id;
   private final String title;
   private final Long createTime;
   private final Long updateTime;
   private final NutritionProgramType type;
   private final Boolean published;
   private final Boolean active;
   private final Integer points;
   /**
    * Keeps the exact list reference passed to withActions, without copying it. Changes made to
    * that list after build() show up in getActions, equals and hashCode.
    */
   private final List<NutritionActionV1Dto> actions;

   /**
    * Applies no validation or defaults. published, active and points stay null unless set, so
    * unboxing them to boolean or int throws a NullPointerException.
    */
   public NutritionProgramV1Dto(final Builder builder) {
      this.id = builder.id;
      this.title = builder.title;
      this.createTime = builder.createTime;
      this.updateTime = builder.updateTime;
      this.type = builder.type;
      this.published = builder.published;
      this.active = builder.active;
      this.points = builder.points;
      this.actions = builder.actions;
   }

   /**
    * Returns the stored list itself, so modifying it changes this DTO's state and hash code.
    */
   public List<NutritionActionV1Dto> getActions() {
      return this.actions;
   }

   public Boolean getActive() {
      return this.active;
   }

   public Long getCreateTime() {
      return this.createTime;
   }

   public Long getId() {
      return this.id;
   }

   public Integer getPoints() {
      return this.points;
   }

   public Boolean getPublished() {
      return this.published;
   }

   public String getTitle() {
      return this.title;
   }

   public NutritionProgramType getType() {
      return this.type;
   }

   public Long getUpdateTime() {
      return this.updateTime;
   }

   @Override
   public int hashCode() {
      // Covers all nine fields, matching equals, so hashing a program also hashes every action it
      // holds.
      return Objects.hashCode(this.id, this.title, this.createTime, this.updateTime, this.type, this.published, this.active, this.points, this.actions);
   }

   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      // Requires the exact same runtime class, so a subclass instance never equals a program even
      // when its fields match.
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      final NutritionProgramV1Dto other = (NutritionProgramV1Dto) obj;
      return Objects.equal(this.id, other.id) && Objects.equal(this.title, other.title) &&
            Objects.equal(this.createTime, other.createTime) && Objects.equal(this.updateTime, other.updateTime) &&
            Objects.equal(this.type, other.type) && Objects.equal(this.published, other.published) &&
            Objects.equal(this.active, other.active) && Objects.equal(this.points, other.points) &&
            Objects.equal(this.actions, other.actions);
   }

   @Override
   public String toString() {

      // Prints each action's own toString inside the list, so a program with many actions produces
      // a long string.
      return MoreObjects.toStringHelper(this)
            .add("id", this.id)
            .add("title", this.title)
            .add("createTime", this.createTime)
            .add("updateTime", this.updateTime)
            .add("type", this.type)
            .add("published", this.published)
            .add("active", this.active)
            .add("points", this.points)
            .add("actions", this.actions)
            .toString();
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Deserialization calls these with-methods by JSON property name, for example "published" goes
    * to withPublished. This builder does not declare ignoreUnknown, so under Jackson's default
    * settings an unrecognised property fails.
    */
   @JsonPOJOBuilder
   public static class Builder implements FluentBuilder<NutritionProgramV1Dto> {

      private Long id;
      private String title;
      private Long createTime;
      private Long updateTime;
      private NutritionProgramType type;
      private Boolean published;
      private Boolean active;
      private Integer points;
      private List<NutritionActionV1Dto> actions;

      /**
       * Stores a null list or an empty list exactly as given, so getActions later returns
       * whichever one was supplied.
       */
      public Builder withActions(final List<NutritionActionV1Dto> actions) {
         this.actions = actions;
         return this;
      }

      public Builder withActive(final Boolean active) {
         this.active = active;
         return this;
      }

      public Builder withCreateTime(final Long createTime) {
         this.createTime = createTime;
         return this;
      }

      public Builder withId(final Long id) {
         this.id = id;
         return this;
      }

      public Builder withPoints(final Integer points) {
         this.points = points;
         return this;
      }

      public Builder withPublished(final Boolean published) {
         this.published = published;
         return this;
      }

      public Builder withTitle(final String title) {
         this.title = title;
         return this;
      }

      public Builder withType(final NutritionProgramType type) {
         this.type = type;
         return this;
      }

      public Builder withUpdateTime(final Long updateTime) {
         this.updateTime = updateTime;
         return this;
      }

      /**
       * Repeated calls return separate DTOs that all share the same actions list reference.
       */
      @Override
      public NutritionProgramV1Dto build() {
         return new NutritionProgramV1Dto(this);
      }
   }
}
