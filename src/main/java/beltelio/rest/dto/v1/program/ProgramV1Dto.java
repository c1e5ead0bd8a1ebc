/*
 * Holds one training program as an immutable value that Jackson reads from and writes to JSON.
 * Reading goes through the nested Builder: Jackson calls its with-methods for each known property
 * and then build(), which hands the builder to the private constructor. Callers can do the same by
 * hand through builder(), or start from an existing instance with newBuilder(). Writing goes
 * through the public getters, so JSON receives what they return: several Boolean flags come out as
 * false instead of null, niw is written under another key, and a derived color is added. Equality
 * covers every field except roles.
 */
package beltelio.rest.dto.v1.program;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.user.RoleV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@JsonDeserialize(builder = ProgramV1Dto.Builder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgramV1Dto implements Dto {

	/**
	 * Every field is a nullable wrapper or reference, so a property missing from the JSON stays
	 * null. Only getContinuous, getPaused, getRunning, getStrict and isFree turn that null into
	 * false.
	 */
	private final Boolean active;

	private final Integer cardio;

	private final Boolean continuous;

	private final Integer coordination;

	private final Long createTime;

	private final String description;

	private final Integer durationWeeks;

	private final List<Long> followupProgramIds;

	private final String footerDescription;

	private final Boolean free;

	private final Gender gender;

	private final GoalV1Dto goal;

	private final String headline;

	private final Long id;

	private final String imageUrl;

	private final Integer level;

	private final Integer maxWorkoutDurationSeconds;

	private final Integer minWorkoutDurationSeconds;

	private final MobileConfigurationV1Dto mobileConfig;

	private final Integer mobility;

	// Serialized as "new", which is a Java keyword
	private final Boolean niw;

	private final List<Integer> optimalRestDays;

	// The clients ("android", "androidtv" ...) that may show the program
	private final Set<String> allowedClients;

	private final Boolean express;

	private final Long ordering;

	private final Boolean paused;

	private final Long popularity;

	private final Long publishTime;

	private final Boolean published;

	private final String punchline;

	private final ContextRatingV1Dto rating;

	private final String recommendationMessage;

	private final Map<String, Long> resourceCount;

	/**
	 * Unlike every other field, this one is never null after construction. It also takes no part
	 * in equals, hashCode or toString, so two programs that differ only in roles compare equal.
	 */
	private final List<RoleV1Dto> roles;

	private final Boolean running;

	private final String shortDescription;

	private final Integer strength;

	private final Boolean strict;

	private final String title;

	private final List<ToolV1Dto> tools;

	private final TrainerV1Dto trainer;

	private final Long updateTime;

	private final String videoUrl;

	/**
	 * Copies each builder field as is, with no validation. Collections and nested DTOs given to
	 * the builder are therefore the same objects this DTO holds and later returns from its
	 * getters.
	 */
	private ProgramV1Dto(Builder builder) {
		id = builder.id;
		title = builder.title;
		maxWorkoutDurationSeconds = builder.maxWorkoutDurationSeconds;
		minWorkoutDurationSeconds = builder.minWorkoutDurationSeconds;
		durationWeeks = builder.durationWeeks;
		level = builder.level;
		trainer = builder.trainer;
		description = builder.description;
		goal = builder.goal;
		active = builder.active;
		free = builder.free;
		imageUrl = builder.imageUrl;
		videoUrl = builder.videoUrl;
		mobileConfig = builder.mobileConfig;
		strength = builder.strength;
		cardio = builder.cardio;
		coordination = builder.coordination;
		mobility = builder.mobility;
		resourceCount = builder.resourceCount;
		tools = builder.tools;
		footerDescription = builder.footerDescription;
		niw = builder.niw;
		optimalRestDays = builder.optimalRestDays;
		allowedClients = builder.allowedClients;
		express = builder.express;
		continuous = builder.continuous;
		rating = builder.rating;
		published = builder.published;
		followupProgramIds = builder.followupProgramIds;
		recommendationMessage = builder.recommendationMessage;
		headline = builder.headline;
		punchline = builder.punchline;
		shortDescription = builder.shortDescription;
		createTime = builder.createTime;
		updateTime = builder.updateTime;
		publishTime = builder.publishTime;
		popularity = builder.popularity;
		ordering = builder.ordering;
		gender = builder.gender;
		running = builder.running;
		paused = builder.paused;
		strict = builder.strict;
		// Example: builder().withTitle("x").build() leaves builder.roles null, so this field
		// becomes an empty list and getRoles() returns it rather than null.
		roles = builder.roles != null ? builder.roles : Collections.<RoleV1Dto>emptyList();
	}

	public Boolean getActive() {
		return active;
	}

	public Integer getCardio() {
		return cardio;
	}

	/**
	 * Derived, not stored: returns the goal's color, or an empty string when goal is null. As a
	 * public getter it is written to JSON as "color". The builder has no method for that key, so
	 * it is dropped on the way back in.
	 */
	public String getColor() {
		return goal != null ? goal.getColor() : "";
	}

	/**
	 * A program whose JSON lacked "continuous" reports false here and is serialized with false.
	 * The field itself keeps the null, which newBuilder() copies unchanged.
	 */
	public Boolean getContinuous() {
		return continuous != null && continuous;
	}

	public Integer getCoordination() {
		return coordination;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDurationWeeks() {
		return durationWeeks;
	}

	public List<Long> getFollowupProgramIds() {
		return followupProgramIds;
	}

	public String getFooterDescription() {
		return footerDescription;
	}

	public Gender getGender() {
		return gender;
	}

	public GoalV1Dto getGoal() {
		return goal;
	}

	public String getHeadline() {
		return headline;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getMaxWorkoutDurationSeconds() {
		return maxWorkoutDurationSeconds;
	}

	public Integer getMinWorkoutDurationSeconds() {
		return minWorkoutDurationSeconds;
	}

	public MobileConfigurationV1Dto getMobileConfig() {
		return mobileConfig;
	}

	public Integer getMobility() {
		return mobility;
	}

	/**
	 * Renames the property so output carries the key "new". The builder's withNew has the matching
	 * annotation, so the same key reads back into niw.
	 */
	@JsonProperty("new")
	public Boolean getNiw() {
		return niw;
	}

	public List<Integer> getOptimalRestDays() {
		return optimalRestDays;
	}

	public Set<String> getAllowedClients() {
		return allowedClients;
	}

	public Boolean getExpress() {
		return express;
	}

	public Long getOrdering() {
		return ordering;
	}

	/**
	 * Same null-to-false rule as getContinuous. getActive, getExpress and getPublished, by
	 * contrast, pass null through.
	 */
	public Boolean getPaused() {
		return paused != null && paused;
	}

	public Long getPopularity() {
		return popularity;
	}

	public Long getPublishTime() {
		return publishTime;
	}

	public Boolean getPublished() {
		return published;
	}

	public String getPunchline() {
		return punchline;
	}

	public ContextRatingV1Dto getRating() {
		return rating;
	}

	public String getRecommendationMessage() {
		return recommendationMessage;
	}

	public Map<String, Long> getResourceCount() {
		return resourceCount;
	}

	/**
	 * Never null because of the constructor's default. It may be the very list the caller gave to
	 * withRoles.
	 */
	public List<RoleV1Dto> getRoles() {
		return roles;
	}

	public Boolean getRunning() {
		return running != null && running;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public Integer getStrength() {
		return strength;
	}

	/**
	 * Null reads as false, like the other normalized flags.
	 */
	public Boolean getStrict() {
		return strict != null && strict;
	}

	public String getTitle() {
		return title;
	}

	public List<ToolV1Dto> getTools() {
		return tools;
	}

	public TrainerV1Dto getTrainer() {
		return trainer;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * Value equality over every field except roles. It compares the raw fields, not the getter
	 * results, so the getters' null-to-false mapping does not apply here.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// instanceof is also false for null, so equals(null) returns false without touching any
		// field.
		if (!(o instanceof ProgramV1Dto)) {
			return false;
		}

		ProgramV1Dto programV1Dto = (ProgramV1Dto) o;
		// The ternary binds looser than ||, so this reads as (any field differs) ? false : true.
		// Example: for two DTOs that differ only in title, the second test is true, the rest are
		// short-circuited and the result is false. When every test is false, the result is true.
		return !Objects.equal(id, programV1Dto.id) || !Objects.equal(title, programV1Dto.title)
				|| !Objects.equal(maxWorkoutDurationSeconds, programV1Dto.maxWorkoutDurationSeconds)
				|| !Objects.equal(minWorkoutDurationSeconds, programV1Dto.minWorkoutDurationSeconds)
				|| !Objects.equal(durationWeeks, programV1Dto.durationWeeks) || !Objects.equal(level, programV1Dto.level)
				|| !Objects.equal(trainer, programV1Dto.trainer) || !Objects.equal(description, programV1Dto.description)
				|| !Objects.equal(goal, programV1Dto.goal) || !Objects.equal(active, programV1Dto.active)
				|| !Objects.equal(free, programV1Dto.free) || !Objects.equal(imageUrl, programV1Dto.imageUrl)
				|| !Objects.equal(mobileConfig, programV1Dto.mobileConfig)
				|| !Objects.equal(strength, programV1Dto.strength) || !Objects.equal(cardio, programV1Dto.cardio)
				|| !Objects.equal(coordination, programV1Dto.coordination)
				|| !Objects.equal(mobility, programV1Dto.mobility)
				|| !Objects.equal(resourceCount, programV1Dto.resourceCount) || !Objects.equal(tools, programV1Dto.tools)
				|| !Objects.equal(footerDescription, programV1Dto.footerDescription)
				|| !Objects.equal(niw, programV1Dto.niw)
				|| !Objects.equal(optimalRestDays, programV1Dto.optimalRestDays)
				|| !Objects.equal(videoUrl, programV1Dto.videoUrl) || !Objects.equal(rating, programV1Dto.rating)
				|| !Objects.equal(published, programV1Dto.published)
				|| !Objects.equal(followupProgramIds, programV1Dto.followupProgramIds)
				|| !Objects.equal(recommendationMessage, programV1Dto.recommendationMessage)
				|| !Objects.equal(continuous, programV1Dto.continuous)
				|| !Objects.equal(headline, programV1Dto.headline)
				|| !Objects.equal(punchline, programV1Dto.punchline)
				|| !Objects.equal(shortDescription, programV1Dto.shortDescription)
				|| !Objects.equal(createTime, programV1Dto.createTime)
				|| !Objects.equal(updateTime, programV1Dto.updateTime)
				|| !Objects.equal(publishTime, programV1Dto.publishTime)
				|| !Objects.equal(popularity, programV1Dto.popularity)
				|| !Objects.equal(ordering, programV1Dto.ordering) || !Objects.equal(gender, programV1Dto.gender)
				|| !Objects.equal(running, programV1Dto.running) || !Objects.equal(paused, programV1Dto.paused)
				|| !Objects.equal(strict, programV1Dto.strict)
				|| !Objects.equal(allowedClients, programV1Dto.allowedClients)
				|| !Objects.equal(express, programV1Dto.express) ? false : true;
	}

	/**
	 * Null reads as false. There is no getFree, so Java callers see this flag only through this
	 * method.
	 */
	public Boolean isFree() {
		return free != null && free;
	}

	/**
	 * Returns a builder preloaded with this DTO's field values, so a changed copy can be made with
	 * program.newBuilder().withTitle("y").build(). This instance itself never changes.
	 */
	public Builder newBuilder() {
		return new Builder(this);
	}

	/**
	 * Hashes every field that equals compares except continuous, and leaves out roles as equals
	 * does. Because the hashed fields are a subset of the compared ones, equal objects still get
	 * equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id, title, maxWorkoutDurationSeconds, minWorkoutDurationSeconds, durationWeeks, level,
				trainer, description, goal, active, imageUrl, videoUrl, mobileConfig, strength, cardio, coordination,
				mobility, resourceCount, tools, footerDescription, niw, optimalRestDays, rating, published,
				recommendationMessage, followupProgramIds, free, headline, punchline, shortDescription, createTime,
				updateTime, publishTime, popularity, ordering, gender, running, paused, strict, allowedClients, express);
	}

	/**
	 * Lists most fields through Guava's helper. allowedClients, express and roles are left out, so
	 * two instances that differ only in allowedClients or express print the same but are unequal.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("id", id).add("title", title).
				add("maxWorkoutDurationSeconds", maxWorkoutDurationSeconds).
				add("minWorkoutDurationSeconds", minWorkoutDurationSeconds).add("durationWeeks", durationWeeks).
				add("level", level).add("trainer", trainer).add("description", description).add("goal", goal).
				add("active", active).add("free", free).add("imageUrl", imageUrl).add("videoUrl", videoUrl).
				add("mobileConfig", mobileConfig).add("strength", strength).add("cardio", cardio).
				add("coordination", coordination).add("mobility", mobility).add("resourceCount", resourceCount).
				add("tools", tools).add("footerDescription", footerDescription).add("niw", niw).
				add("optimalRestDays", optimalRestDays).add("continuous", continuous).add("rating", rating).
				add("published", published).add("followupProgramIds", followupProgramIds).
				add("recommendationMessage", recommendationMessage).add("headline", headline).
				add("punchline", punchline).add("shortDescription", shortDescription).add("createTime", createTime).
				add("updateTime", updateTime).add("publishTime", publishTime).add("popularity", popularity).
				add("ordering", ordering).add("gender", gender).add("running", running).add("paused", paused).
				add("strict", strict).toString();
	}

	/**
	 * Entry point for building by hand: every field starts null, and roles turns into an empty
	 * list at build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Mutable counterpart of the DTO with one field per DTO field; each with-method sets one field
	 * and returns this for chaining. A builder can be reused: each build() reads its current
	 * values, so later changes do not reach DTOs that were already built, apart from collections
	 * they share.
	 */
	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<ProgramV1Dto> {

		private Boolean active;

		private Integer cardio;

		private Boolean continuous;

		private Integer coordination;

		private Long createTime;

		private String description;

		private Integer durationWeeks;

		private List<Long> followupProgramIds;

		private String footerDescription;

		private Boolean free;

		private Gender gender;

		private GoalV1Dto goal;

		private String headline;

		private Long id;

		private String imageUrl;

		private Integer level;

		private Integer maxWorkoutDurationSeconds;

		private Integer minWorkoutDurationSeconds;

		private MobileConfigurationV1Dto mobileConfig;

		private Integer mobility;

		private Boolean niw;

		private List<Integer> optimalRestDays;

		private Set<String> allowedClients;

		private Boolean express;

		private Long ordering;

		private Boolean paused;

		private Long popularity;

		private Long publishTime;

		private Boolean published;

		private String punchline;

		private ContextRatingV1Dto rating;

		private String recommendationMessage;

		private Map<String, Long> resourceCount;

		/**
		 * May stay null; the DTO constructor supplies the empty list.
		 */
		private List<RoleV1Dto> roles;

		private Boolean running;

		private String shortDescription;

		private Integer strength;

		private Boolean strict;

		private String title;

		private List<ToolV1Dto> tools;

		private TrainerV1Dto trainer;

		private Long updateTime;

		private String videoUrl;

		/**
		 * No-argument constructor that Jackson uses before calling the with-methods; every field
		 * starts null.
		 */
		public Builder() {
		}

		public Builder withActive(Boolean active) {
			this.active = active;
			return this;
		}

		public Builder withCardio(Integer cardio) {
			this.cardio = cardio;
			return this;
		}

		public Builder withContinuous(Boolean continuous) {
			this.continuous = continuous;
			return this;
		}

		public Builder withCoordination(Integer coordination) {
			this.coordination = coordination;
			return this;
		}

		public Builder withCreateTime(Long createTime) {
			this.createTime = createTime;
			return this;
		}

		public Builder withDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder withDurationWeeks(Integer durationWeeks) {
			this.durationWeeks = durationWeeks;
			return this;
		}

		public Builder withFollowupProgramIds(List<Long> followupProgramIds) {
			this.followupProgramIds = followupProgramIds;
			return this;
		}

		public Builder withFooterDescription(String footerDescription) {
			this.footerDescription = footerDescription;
			return this;
		}

		public Builder withFree(Boolean free) {
			this.free = free;
			return this;
		}

		public Builder withGender(Gender gender) {
			this.gender = gender;
			return this;
		}

		public Builder withGoal(GoalV1Dto goal) {
			this.goal = goal;
			return this;
		}

		public Builder withHeadline(String headline) {
			this.headline = headline;
			return this;
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder withLevel(Integer level) {
			this.level = level;
			return this;
		}

		public Builder withMaxWorkoutDurationSeconds(Integer maxWorkoutDurationSeconds) {
			this.maxWorkoutDurationSeconds = maxWorkoutDurationSeconds;
			return this;
		}

		public Builder withMinWorkoutDurationSeconds(Integer minWorkoutDurationSeconds) {
			this.minWorkoutDurationSeconds = minWorkoutDurationSeconds;
			return this;
		}

		public Builder withMobileConfig(MobileConfigurationV1Dto mobileConfig) {
			this.mobileConfig = mobileConfig;
			return this;
		}

		public Builder withMobility(Integer mobility) {
			this.mobility = mobility;
			return this;
		}

		/**
		 * Reads the JSON key "new" into niw, mirroring the annotation on getNiw.
		 */
		@JsonProperty("new")
		public Builder withNew(Boolean niw) {
			this.niw = niw;
			return this;
		}

		/**
		 * Writes the same field as withNew, so whichever of the two is called last wins.
		 */
		public Builder withNiw(Boolean niw) {
			this.niw = niw;
			return this;
		}

		public Builder withOptimalRestDays(List<Integer> optimalRestDays) {
			this.optimalRestDays = optimalRestDays;
			return this;
		}

		public Builder withAllowedClients(Set<String> allowedClients) {
			this.allowedClients = allowedClients;
			return this;
		}

		public Builder withExpress(Boolean express) {
			this.express = express;
			return this;
		}

		public Builder withOrdering(Long ordering) {
			this.ordering = ordering;
			return this;
		}

		public Builder withPaused(Boolean paused) {
			this.paused = paused;
			return this;
		}

		public Builder withPopularity(Long popularity) {
			this.popularity = popularity;
			return this;
		}

		public Builder withPublishTime(Long publishTime) {
			this.publishTime = publishTime;
			return this;
		}

		public Builder withPublished(Boolean published) {
			this.published = published;
			return this;
		}

		public Builder withPunchline(String punchline) {
			this.punchline = punchline;
			return this;
		}

		public Builder withRating(ContextRatingV1Dto rating) {
			this.rating = rating;
			return this;
		}

		public Builder withRecommendationMessage(String recommendationMessage) {
			this.recommendationMessage = recommendationMessage;
			return this;
		}

		public Builder withResourceCount(Map<String, Long> resourceCount) {
			this.resourceCount = resourceCount;
			return this;
		}

		/**
		 * Null is accepted here and becomes an empty list after build().
		 */
		public Builder withRoles(List<RoleV1Dto> roles) {
			this.roles = roles;
			return this;
		}

		public Builder withRunning(Boolean running) {
			this.running = running;
			return this;
		}

		public Builder withShortDescription(String shortDescription) {
			this.shortDescription = shortDescription;
			return this;
		}

		public Builder withStrength(Integer strength) {
			this.strength = strength;
			return this;
		}

		public Builder withStrict(Boolean strict) {
			this.strict = strict;
			return this;
		}

		public Builder withTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder withTools(List<ToolV1Dto> tools) {
			this.tools = tools;
			return this;
		}

		public Builder withTrainer(TrainerV1Dto trainer) {
			this.trainer = trainer;
			return this;
		}

		public Builder withUpdateTime(Long updateTime) {
			this.updateTime = updateTime;
			return this;
		}

		public Builder withVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
			return this;
		}

		/**
		 * Copy constructor behind newBuilder(). It reads fields directly rather than through
		 * getters, so null flags stay null instead of becoming false, and the rebuilt DTO carries
		 * the same raw values and references.
		 */
		public Builder(ProgramV1Dto programV1Dto) {
			id = programV1Dto.id;
			title = programV1Dto.title;
			maxWorkoutDurationSeconds = programV1Dto.maxWorkoutDurationSeconds;
			minWorkoutDurationSeconds = programV1Dto.minWorkoutDurationSeconds;
			durationWeeks = programV1Dto.durationWeeks;
			level = programV1Dto.level;
			trainer = programV1Dto.trainer;
			description = programV1Dto.description;
			goal = programV1Dto.goal;
			active = programV1Dto.active;
			free = programV1Dto.free;
			imageUrl = programV1Dto.imageUrl;
			videoUrl = programV1Dto.videoUrl;
			mobileConfig = programV1Dto.mobileConfig;
			strength = programV1Dto.strength;
			cardio = programV1Dto.cardio;
			coordination = programV1Dto.coordination;
			mobility = programV1Dto.mobility;
			resourceCount = programV1Dto.resourceCount;
			tools = programV1Dto.tools;
			footerDescription = programV1Dto.footerDescription;
			niw = programV1Dto.niw;
			optimalRestDays = programV1Dto.optimalRestDays;
			allowedClients = programV1Dto.allowedClients;
			express = programV1Dto.express;
			continuous = programV1Dto.continuous;
			rating = programV1Dto.rating;
			published = programV1Dto.published;
			followupProgramIds = programV1Dto.followupProgramIds;
			recommendationMessage = programV1Dto.recommendationMessage;
			headline = programV1Dto.headline;
			punchline = programV1Dto.punchline;
			shortDescription = programV1Dto.shortDescription;
			createTime = programV1Dto.createTime;
			updateTime = programV1Dto.updateTime;
			publishTime = programV1Dto.publishTime;
			popularity = programV1Dto.popularity;
			ordering = programV1Dto.ordering;
			gender = programV1Dto.gender;
			running = programV1Dto.running;
			paused = programV1Dto.paused;
			strict = programV1Dto.strict;
			// Non-null here, because the source DTO's constructor already replaced any null.
			roles = programV1Dto.roles;
		}

		@Override
		public ProgramV1Dto build() {
			// Hands this builder to the private constructor, which reads its current values. The
			// builder keeps its state, so repeated calls return separate DTOs that share any
			// collection references.
			return new ProgramV1Dto(this);
		}
	}
}
