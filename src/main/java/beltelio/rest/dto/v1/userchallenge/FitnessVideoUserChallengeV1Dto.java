/*
 * Holds one user-challenge record as final fields and can be created two ways: through the
 * seven-argument constructor, or by Jackson or calling code filling the nested Builder and calling
 * build(). build() goes through the tagged constructor, then the private builder constructor, and
 * ends in the full constructor. Five of the values are also passed to the parent constructor. This
 * class keeps its own final copies, which back the getters, equals, hashCode and toString.
 */
package beltelio.rest.dto.v1.userchallenge;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = FitnessVideoUserChallengeV1Dto.Builder.class)
public class FitnessVideoUserChallengeV1Dto extends AbstractUserChallengeV1Dto {
   private static final long serialVersionUID = 2714653069222524977L;

   protected final Long id;

   protected final Long userResourceId;

   protected final Long resourceChallengeId;

   protected final Integer total;

   protected final Long date;

   protected final Long challengeId;

   protected final String challengeTitle;

   /**
    * The ConstructorTag argument is never read. It only gives this public builder-taking
    * constructor a signature distinct from the private one it delegates to, and build() passes
    * null for it.
    */
   public FitnessVideoUserChallengeV1Dto(FitnessVideoUserChallengeV1Dto.Builder builder, ConstructorTag tag) {
      this(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Uses getClass rather than instanceof, so a subclass instance never equals an instance of this
    * class. Only the seven fields declared here are compared; the parent's equals is not
    * consulted.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (getClass() != obj.getClass()) {
         return false;
      }

      FitnessVideoUserChallengeV1Dto other = (FitnessVideoUserChallengeV1Dto) obj;

      return Objects.equal(this.id, other.id) && Objects.equal(this.userResourceId, other.userResourceId)
            && Objects.equal(this.resourceChallengeId, other.resourceChallengeId) && Objects.equal(this.date, other.date)
            && Objects.equal(this.total, other.total) && Objects.equal(this.challengeId, other.challengeId)
            && Objects.equal(this.challengeTitle, other.challengeTitle);
   }

   /**
    * Double dispatch: the static type of this selects the visitor's overload for this class, and
    * that overload's result is returned unchanged.
    */
   @Override
   public <T> T accept(Visitor<T> visitor) {
      return visitor.visit(this);
   }

   public Long getChallengeId() {
      return this.challengeId;
   }

   public String getChallengeTitle() {
      return this.challengeTitle;
   }

   public Long getDate() {
      return this.date;
   }

   public Long getId() {
      return this.id;
   }

   public Long getResourceChallengeId() {
      return this.resourceChallengeId;
   }

   public Integer getTotal() {
      return this.total;
   }

   public Long getUserResourceId() {
      return this.userResourceId;
   }

   /**
    * Hashes the same seven fields that equals compares, so instances that are equal get equal hash
    * codes.
    */
   @Override
   public int hashCode() {
      return Objects.hashCode(this.id, this.userResourceId, this.resourceChallengeId, this.total, this.date, this.challengeId,
            this.challengeTitle);
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this)
            .add("id", this.id)
            .add("userResourceId", this.userResourceId)
            .add("resourceChallengeId", this.resourceChallengeId)
            .add("total", this.total)
            .add("date", this.date)
            .add("challengeId", this.challengeId)
            .add("challengeTitle", this.challengeTitle)
            .toString();
   }

   /**
    * Unpacks the builder through its static accessors into the full constructor. A field never set
    * on the builder arrives as null.
    */
   private FitnessVideoUserChallengeV1Dto(FitnessVideoUserChallengeV1Dto.Builder builder) {
      this(FitnessVideoUserChallengeV1Dto.Builder.getId(builder), FitnessVideoUserChallengeV1Dto.Builder.getUserResourceId(builder),
            FitnessVideoUserChallengeV1Dto.Builder.getResourceChallengeId(builder), FitnessVideoUserChallengeV1Dto.Builder.getTotal(builder),
            FitnessVideoUserChallengeV1Dto.Builder.getDate(builder), FitnessVideoUserChallengeV1Dto.Builder.getChallengeId(builder),
            FitnessVideoUserChallengeV1Dto.Builder.getChallengeTitle(builder));
   }

   public FitnessVideoUserChallengeV1Dto(Long id, Long userResourceId, Long resourceChallengeId, Integer total, Long date,
         Long challengeId, String challengeTitle) {
      // The parent receives only the first five values; challengeId and challengeTitle are held
      // only by this class.
      super(id, userResourceId, resourceChallengeId, total, date);
      this.id = id;
      this.userResourceId = userResourceId;
      this.resourceChallengeId = resourceChallengeId;
      this.total = total;
      this.date = date;
      this.challengeId = challengeId;
      this.challengeTitle = challengeTitle;
   }

   /**
    * Mutable accumulator: each with-method overwrites one field and returns the same builder so
    * calls chain. Calling a with-method twice keeps only the last value.
    */
   @JsonPOJOBuilder
   public static class Builder implements FluentBuilder<FitnessVideoUserChallengeV1Dto> {
      private Long id;

      private Long userResourceId;

      private Long resourceChallengeId;

      private Integer total;

      private Long date;

      private Long challengeId;

      private String challengeTitle;

      /**
       * Static accessors through which the DTO's private constructor reads the builder's fields.
       */
      public static Long getChallengeId(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.challengeId;
      }

      public static String getChallengeTitle(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.challengeTitle;
      }

      public static Long getDate(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.date;
      }

      public static Long getId(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.id;
      }

      public static Long getResourceChallengeId(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.resourceChallengeId;
      }

      public static Integer getTotal(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.total;
      }

      public static Long getUserResourceId(FitnessVideoUserChallengeV1Dto.Builder builder) {
         return builder.userResourceId;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withChallengeId(Long challengeId) {
         this.challengeId = challengeId;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withChallengeTitle(String challengeTitle) {
         this.challengeTitle = challengeTitle;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withDate(Long date) {
         this.date = date;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withId(Long id) {
         this.id = id;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withResourceChallengeId(Long resourceChallengeId) {
         this.resourceChallengeId = resourceChallengeId;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withTotal(Integer total) {
         this.total = total;
         return this;
      }

      public FitnessVideoUserChallengeV1Dto.Builder withUserResourceId(Long userResourceId) {
         this.userResourceId = userResourceId;
         return this;
      }

      /**
       * Each call creates a new DTO from the builder's current values. For example, build(), then
       * withTotal(5), then build() again gives two objects that differ only in total.
       */
      @Override
      public FitnessVideoUserChallengeV1Dto build() {
         return new FitnessVideoUserChallengeV1Dto(this, null);
      }
   }
}
