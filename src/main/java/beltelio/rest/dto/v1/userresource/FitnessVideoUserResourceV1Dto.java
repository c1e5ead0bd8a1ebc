/*
 * Holds a user's fitness-video resource record, including a nested resource DTO and a list of
 * challenge DTOs, as final fields filled only from the nested Builder. Jackson, or calling code,
 * sets values through the Builder's with-methods and then calls build(), which hands the builder
 * to the public constructor. That constructor forwards six values to the parent and copies all
 * sixteen into this class's own fields. newBuilder() reverses the path by loading an existing
 * instance into a fresh Builder, so a changed copy can be produced while the original stays as it
 * is.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.WorkoutDifficultyRating;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Deserialization goes through Builder: each JSON property, such as durationSeconds, is applied by
 * the matching with-method, then build() creates the object.
 */
@JsonDeserialize(builder = FitnessVideoUserResourceV1Dto.Builder.class)
public class FitnessVideoUserResourceV1Dto extends AbstractUserResourceV1Dto {
   /**
    * Fixed serialization version; changing it makes instances serialized under the old value
    * unreadable by Java deserialization.
    */
   private static final long serialVersionUID = 5008030845087581524L;

   protected final Long id;

   protected final Long resourceId;

   protected final Long userId;

   protected final Long scheduledDate;

   protected final Long startDate;

   protected final Long finishDate;

   /**
    * Nested resource DTO, held by reference and also passed to the parent constructor.
    */
   protected final FitnessVideoResourceV1Dto content;

   protected final Boolean done;

   protected final WorkoutDifficultyRating difficultyRating;

   protected final Integer caloriesBurnt;

   protected final Long programId;

   protected final String programTitle;

   protected final Integer durationSeconds;

   protected final Integer totalChallenges;

   /**
    * Holds the very list the builder had, because the constructor makes no copy. Changes to that
    * list after build() show up through this object, including in its equals and hashCode.
    */
   protected final List<FitnessVideoUserChallengeV1Dto> completedChallenges;

   protected final String title;

   /**
    * Any builder field left unset becomes null here; this class adds no validation of its own.
    */
   public FitnessVideoUserResourceV1Dto(FitnessVideoUserResourceV1Dto.Builder builder) {
      // The parent receives id, resourceId, userId, scheduledDate, content and done. Each is read
      // from the builder once for this call and again below for this class's own fields.
      super(FitnessVideoUserResourceV1Dto.Builder.getId(builder), FitnessVideoUserResourceV1Dto.Builder.getResourceId(builder),
            FitnessVideoUserResourceV1Dto.Builder.getUserId(builder), FitnessVideoUserResourceV1Dto.Builder.getScheduledDate(builder),
            FitnessVideoUserResourceV1Dto.Builder.getContent(builder), FitnessVideoUserResourceV1Dto.Builder.getDone(builder));
      // Own copies of the values the parent also received, kept so that the getters and equals in
      // this class read from fields declared here.
      this.id = FitnessVideoUserResourceV1Dto.Builder.getId(builder);
      this.resourceId = FitnessVideoUserResourceV1Dto.Builder.getResourceId(builder);
      this.userId = FitnessVideoUserResourceV1Dto.Builder.getUserId(builder);
      this.scheduledDate = FitnessVideoUserResourceV1Dto.Builder.getScheduledDate(builder);
      // startDate, finishDate and the fields after them exist only in this class and are not given
      // to the parent.
      this.startDate = FitnessVideoUserResourceV1Dto.Builder.getStartDate(builder);
      this.finishDate = FitnessVideoUserResourceV1Dto.Builder.getFinishDate(builder);
      this.content = FitnessVideoUserResourceV1Dto.Builder.getContent(builder);
      this.done = FitnessVideoUserResourceV1Dto.Builder.getDone(builder);
      this.difficultyRating = FitnessVideoUserResourceV1Dto.Builder.getDifficultyRating(builder);
      this.caloriesBurnt = FitnessVideoUserResourceV1Dto.Builder.getCaloriesBurnt(builder);
      this.programId = FitnessVideoUserResourceV1Dto.Builder.getProgramId(builder);
      this.programTitle = FitnessVideoUserResourceV1Dto.Builder.getProgramTitle(builder);
      this.durationSeconds = FitnessVideoUserResourceV1Dto.Builder.getDurationSeconds(builder);
      this.totalChallenges = FitnessVideoUserResourceV1Dto.Builder.getTotalChallenges(builder);
      this.completedChallenges = FitnessVideoUserResourceV1Dto.Builder.getCompletedChallenges(builder);
      this.title = FitnessVideoUserResourceV1Dto.Builder.getTitle(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Two objects are equal only when they have the exact same runtime class, the parent's equals
    * agrees, and all sixteen fields of this class match. Because of the getClass test, a subclass
    * instance never equals an instance of this class.
    */
   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (this.getClass() != obj.getClass()) {
         return false;
      }

      // The parent decides first; if it reports a difference, the field comparisons below are
      // skipped.
      if (!super.equals(obj)) {
         return false;
      }

      final FitnessVideoUserResourceV1Dto other = (FitnessVideoUserResourceV1Dto) obj;

      // Compares this class's own copies, covering both the values also given to the parent and
      // the fields only this class holds.
      return super.equals(other) && Objects.equal(this.difficultyRating, other.difficultyRating)
            && Objects.equal(this.caloriesBurnt, other.caloriesBurnt) && Objects.equal(this.completedChallenges, other.completedChallenges)
            && Objects.equal(this.programId, other.programId) && Objects.equal(this.programTitle, other.programTitle)
            && Objects.equal(this.durationSeconds, other.durationSeconds) && Objects.equal(this.totalChallenges, other.totalChallenges)
            && Objects.equal(this.title, other.title) && Objects.equal(this.resourceId, other.resourceId)
            && Objects.equal(this.id, other.id) && Objects.equal(this.userId, other.userId)
            && Objects.equal(this.scheduledDate, other.scheduledDate) && Objects.equal(this.startDate, other.startDate)
            && Objects.equal(this.finishDate, other.finishDate) && Objects.equal(this.content, other.content)
            && Objects.equal(this.done, other.done);
   }

   public Integer getCaloriesBurnt() {
      return this.caloriesBurnt;
   }

   /**
    * Returns the stored list reference rather than a copy; if that list is modifiable, changes
    * made through it alter this object.
    */
   public List<FitnessVideoUserChallengeV1Dto> getCompletedChallenges() {
      return this.completedChallenges;
   }

   public FitnessVideoResourceV1Dto getContent() {
      return this.content;
   }

   public WorkoutDifficultyRating getDifficultyRating() {
      return this.difficultyRating;
   }

   public Boolean getDone() {
      return this.done;
   }

   public Integer getDurationSeconds() {
      return this.durationSeconds;
   }

   public Long getFinishDate() {
      return this.finishDate;
   }

   public Long getId() {
      return this.id;
   }

   public Long getProgramId() {
      return this.programId;
   }

   public String getProgramTitle() {
      return this.programTitle;
   }

   public Long getResourceId() {
      return this.resourceId;
   }

   public Long getScheduledDate() {
      return this.scheduledDate;
   }

   public Long getStartDate() {
      return this.startDate;
   }

   public String getTitle() {
      return this.title;
   }

   public Integer getTotalChallenges() {
      return this.totalChallenges;
   }

   public Long getUserId() {
      return this.userId;
   }

   /**
    * Combines the parent's hash with a hash over every field that equals compares, so equal
    * instances hash alike. For example, a parent hash of 2 and a field hash of 5 give 31 * 2 + 5 =
    * 67; int overflow simply wraps.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + Objects.hashCode(this.resourceId, this.userId, this.id, this.scheduledDate, this.content, this.done,
            this.startDate, this.finishDate, this.difficultyRating, this.caloriesBurnt, this.caloriesBurnt, this.programId,
            this.programTitle, this.durationSeconds, this.totalChallenges, this.completedChallenges, this.title);
      return result;
   }

   /**
    * Starts a builder preloaded with all sixteen values of this instance. For example,
    * newBuilder().withDone(true).build() yields a new object matching this one in every field
    * except done, and this instance is not modified.
    */
   public Builder newBuilder() {
      return new Builder(this);
   }

   /**
    * Each value is rendered by its own toString, so the nested content DTO's text appears inside
    * this one.
    */
   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this)
            .add("id", this.id)
            .add("resourceId", this.resourceId)
            .add("userId", this.userId)
            .add("scheduledDate", this.scheduledDate)
            .add("startDate", this.startDate)
            .add("finishDate", this.finishDate)
            .add("content", this.content)
            .add("done", this.done)
            .add("difficultyRating", this.difficultyRating)
            .add("caloriesBurnt", this.caloriesBurnt)
            .add("caloriesBurnt", this.caloriesBurnt)
            .add("programId", this.programId)
            .add("programTitle", this.programTitle)
            .add("durationSeconds", this.durationSeconds)
            .add("totalChallenges", this.totalChallenges)
            .add("title", this.title)
            .toString();
   }

   /**
    * Mutable holder of pending values: each with-method overwrites one field and returns this same
    * builder so calls chain. Calling a with-method twice keeps only the last value.
    */
   @JsonPOJOBuilder
   public static class Builder implements FluentBuilder<FitnessVideoUserResourceV1Dto> {
      private Long id;

      private Long resourceId;

      private Long userId;

      private Long scheduledDate;

      private FitnessVideoResourceV1Dto content;

      private Boolean done;

      private WorkoutDifficultyRating difficultyRating;

      private Integer caloriesBurnt;

      private Long programId;

      private String programTitle;

      private String title;

      private Long startDate;

      private Long finishDate;

      private Integer durationSeconds;

      private Integer totalChallenges;

      private List<FitnessVideoUserChallengeV1Dto> completedChallenges;

      /**
       * Static accessors through which the DTO's constructor pulls values out of a builder.
       */
      public static Integer getCaloriesBurnt(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.caloriesBurnt;
      }

      public static List getCompletedChallenges(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.completedChallenges;
      }

      public static FitnessVideoResourceV1Dto getContent(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.content;
      }

      public static WorkoutDifficultyRating getDifficultyRating(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.difficultyRating;
      }

      public static Boolean getDone(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.done;
      }

      public static Integer getDurationSeconds(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.durationSeconds;
      }

      public static Long getFinishDate(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.finishDate;
      }

      public static Long getId(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.id;
      }

      public static Long getProgramId(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.programId;
      }

      public static String getProgramTitle(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.programTitle;
      }

      public static Long getResourceId(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.resourceId;
      }

      public static Long getScheduledDate(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.scheduledDate;
      }

      public static Long getStartDate(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.startDate;
      }

      public static String getTitle(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.title;
      }

      public static Integer getTotalChallenges(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.totalChallenges;
      }

      public static Long getUserId(FitnessVideoUserResourceV1Dto.Builder builder) {
         return builder.userId;
      }

      public FitnessVideoUserResourceV1Dto.Builder withCaloriesBurnt(Integer caloriesBurnt) {
         this.caloriesBurnt = caloriesBurnt;
         return this;
      }

      /**
       * Stores the given list reference as is, so the built object will share this list.
       */
      public FitnessVideoUserResourceV1Dto.Builder withCompletedChallenges(
            List<FitnessVideoUserChallengeV1Dto> completedChallenges) {
         this.completedChallenges = completedChallenges;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withContent(FitnessVideoResourceV1Dto content) {
         this.content = content;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withDifficultyRating(WorkoutDifficultyRating difficultyRating) {
         this.difficultyRating = difficultyRating;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withDone(Boolean done) {
         this.done = done;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withDurationSeconds(Integer durationSeconds) {
         this.durationSeconds = durationSeconds;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withFinishDate(Long finishDate) {
         this.finishDate = finishDate;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withId(Long id) {
         this.id = id;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withProgramId(Long programId) {
         this.programId = programId;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withProgramTitle(String programTitle) {
         this.programTitle = programTitle;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withResourceId(Long resourceId) {
         this.resourceId = resourceId;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withScheduledDate(Long scheduledDate) {
         this.scheduledDate = scheduledDate;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withStartDate(Long startDate) {
         this.startDate = startDate;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withTitle(String title) {
         this.title = title;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withTotalChallenges(Integer totalChallenges) {
         this.totalChallenges = totalChallenges;
         return this;
      }

      public FitnessVideoUserResourceV1Dto.Builder withUserId(Long userId) {
         this.userId = userId;
         return this;
      }

      /**
       * Starts with every field null, which is what build() passes on if no with-method is called.
       */
      public Builder() {
      }

      /**
       * Copies each of the sixteen fields from origin by reference, so the content object and the
       * completedChallenges list are shared between origin and anything built from this builder. A
       * null origin throws NullPointerException at the first field read.
       */
      public Builder(FitnessVideoUserResourceV1Dto origin) {
         this.id = origin.id;
         this.resourceId = origin.resourceId;
         this.userId = origin.userId;
         this.done = origin.done;
         this.difficultyRating = origin.difficultyRating;
         this.caloriesBurnt = origin.caloriesBurnt;
         this.programId = origin.programId;
         this.programTitle = origin.programTitle;
         this.title = origin.title;
         this.startDate = origin.startDate;
         this.finishDate = origin.finishDate;
         this.durationSeconds = origin.durationSeconds;
         this.totalChallenges = origin.totalChallenges;
         this.completedChallenges = origin.completedChallenges;
         this.scheduledDate = origin.scheduledDate;
         this.content = origin.content;
      }

      /**
       * Every call makes a new object from the current values, so the builder can be reused after
       * further with-calls without affecting objects already built.
       */
      @Override
      public FitnessVideoUserResourceV1Dto build() {
         return new FitnessVideoUserResourceV1Dto(this);
      }
   }
}
