/*
 * Holds one plan's state as an immutable-looking value with a few mutable counters, and is created
 * only through its nested Builder, either by calling code or by Jackson during JSON
 * deserialization. The Builder collects every field, and build() hands it to the protected
 * constructor, which copies each reference without validation or defaults. Null numeric totals and
 * counters are turned into 0 only in the getters; equals, hashCode and toString work on the raw
 * fields. The status field and three completed counters can change after construction, through
 * setStatus and the update and add methods.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.plan.activitylevel.ActivityLevelReportV1Dto;
import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.program.MobileConfigurationV1Dto;
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto;
import beltelio.utils.FluentBuilder;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = PlanV1Dto.Builder.class)
public class PlanV1Dto implements Dto {

    private static final long serialVersionUID = -2542930499468335042L;

    private final Long id;
    private final List<AbstractVitalV1Dto> vitalsDelta;
    /**
     * Not final, unlike most fields, because setStatus can replace it after construction; it still
     * takes part in equals and hashCode.
     */
    private PlanStatusV1 status;
    private final Long userId;
    private final ScheduleV1Dto schedule;
    private final Long programId;
    /**
     * The date fields stay null when not supplied; only getScheduledFinishDate turns null into 0,
     * the other date getters return null as is.
     */
    private final Long startDate;
    private final Long pauseDate;
    private final Long finishDate;
    private final Long scheduledFinishDate;

    private final ActivityLevelReportV1Dto activityLevel;

    /**
     * Any of these may be null; their getters report null as 0, so a caller can't tell an unset
     * total from a zero one through the getters.
     */
    private final Integer totalDurationSeconds;
    private final Integer totalCalories;
    private final Integer totalWorkouts;
    private final Integer totalChallenges;

    /**
     * Mutable so that updateCompleteWorkouts, updateCompleteCalories and
     * addCompletedDurationSeconds can add to them in place; each must be non-null before those
     * methods are called.
     */
    private Integer completedDurationSeconds;
    private Integer completedCalories;
    private Integer completedWorkouts;

    private final Integer totalDurationWeeks;
    private final Integer completedDurationWeeks;

    private final Integer optimalWorkoutsPerWeek;

    private final Integer completedChallenges;

    /**
     * Kept as the exact map reference given to the Builder, so later changes to that map show
     * through getResourceCount.
     */
    private final Map<String, Long> resourceCount;

    private final MobileConfigurationV1Dto mobileConfiguration;

    private final String title;
    private final String shortDescription;
    private final String imageUrl;
    private final Boolean continuous;

    private final List<Long> followupProgramIds;

    private final PlanPhaseV1Dto currentPhase;

    private final GoalV1Dto goal;

    private final PlanConfigurationV1Dto planConfiguration;

    private final Boolean express;

    private final Boolean hasNutritionResources;

    private final Integer level;

    /**
     * Copies references only: no null checks, no defaults and no defensive copies, so lists and
     * maps are shared with the Builder that produced this instance.
     */
    protected PlanV1Dto(final Builder builder) {
        this.id = builder.id;
        this.vitalsDelta = builder.vitalsDelta;
        this.status = builder.status;
        this.userId = builder.userId;
        this.schedule = builder.schedule;
        this.programId = builder.programId;
        this.startDate = builder.startDate;
        this.pauseDate = builder.pauseDate;
        this.finishDate = builder.finishDate;
        this.scheduledFinishDate = builder.scheduledFinishDate;
        this.activityLevel = builder.activityLevel;
        this.totalDurationSeconds = builder.totalDurationSeconds;
        this.totalCalories = builder.totalCalories;
        this.totalWorkouts = builder.totalWorkouts;
        this.totalChallenges = builder.totalChallenges;
        this.completedDurationSeconds = builder.completedDurationSeconds;
        this.completedCalories = builder.completedCalories;
        this.completedWorkouts = builder.completedWorkouts;
        this.totalDurationWeeks = builder.totalDurationWeeks;
        this.completedDurationWeeks = builder.completedDurationWeeks;
        this.optimalWorkoutsPerWeek = builder.optimalWorkoutsPerWeek;
        this.completedChallenges = builder.completedChallenges;
        this.resourceCount = builder.resourceCount;
        this.mobileConfiguration = builder.mobileConfiguration;
        this.title = builder.title;
        this.shortDescription = builder.shortDescription;
        this.imageUrl = builder.imageUrl;
        this.continuous = builder.continuous;
        this.followupProgramIds = builder.followupProgramIds;
        this.currentPhase = builder.currentPhase;
        this.goal = builder.goal;
        this.planConfiguration = builder.planConfiguration;
        this.express = builder.express;
        this.hasNutritionResources = builder.hasNutritionResources;
        this.level = builder.level;
    }

    /**
     * Returns the raw Boolean, which is null when withHasNutritionResources was never called.
     */
    public Boolean getHasNutritionResources() {
        return hasNutritionResources;
    }

    /**
     * Returns the stored list itself; changing it changes this DTO and any Builder that holds the
     * same list.
     */
    public List<Long> getFollowupProgramIds() {
        return followupProgramIds;
    }

    public PlanConfigurationV1Dto getPlanConfiguration() {
        return planConfiguration;
    }

    public ActivityLevelReportV1Dto getActivityLevel() {
        return activityLevel;
    }

    public List<AbstractVitalV1Dto> getVitalsDelta() {
        return vitalsDelta;
    }

    public GoalV1Dto getGoal() {
        return goal;
    }

    /**
     * Maps a missing flag to false, so null and false both read as false here even though equals
     * still tells them apart.
     */
    public boolean getContinuous() {
        return continuous != null ? continuous : false;
    }

    /**
     * Unlike getContinuous, passes null straight through, so callers must handle a null result.
     */
    public Boolean getExpress() {
        return express;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getId() {
        return id;
    }

    /**
     * Null becomes 0: a plan built without withTotalDurationSeconds reports 0 here, yet it does
     * not equal one built with withTotalDurationSeconds(0), since equals compares the raw field.
     */
    public Integer getTotalDurationSeconds() {
        return totalDurationSeconds != null ? totalDurationSeconds : 0;
    }

    public Integer getTotalCalories() {
        return totalCalories != null ? totalCalories : 0;
    }

    public Integer getTotalWorkouts() {
        return totalWorkouts != null ? totalWorkouts : 0;
    }

    public Integer getTotalChallenges() {
        return totalChallenges != null ? totalChallenges : 0;
    }

    /**
     * The 0 default applies only to reading; addCompletedDurationSeconds still unboxes the raw
     * field and throws NullPointerException when it is null.
     */
    public Integer getCompletedDurationSeconds() {
        return completedDurationSeconds != null ? completedDurationSeconds : 0;
    }

    public Integer getCompletedCalories() {
        return completedCalories != null ? completedCalories : 0;
    }

    public Integer getCompletedWorkouts() {
        return completedWorkouts != null ? completedWorkouts : 0;
    }

    public Integer getCompletedChallenges() {
        return completedChallenges != null ? completedChallenges : 0;
    }

    /**
     * Both week counts default to 0 when null; nothing relates them to the seconds totals or
     * checks that completed does not exceed total.
     */
    public Integer getTotalDurationWeeks() {
        return totalDurationWeeks != null ? totalDurationWeeks : 0;
    }

    public Integer getCompletedDurationWeeks() {
        return completedDurationWeeks != null ? completedDurationWeeks : 0;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getPauseDate() {
        return pauseDate;
    }

    public Long getFinishDate() {
        return finishDate;
    }

    public Long getProgramId() {
        return programId;
    }

    /**
     * Can differ from the value given to the Builder once setStatus has been called.
     */
    public PlanStatusV1 getStatus() {
        return status;
    }

    public ScheduleV1Dto getSchedule() {
        return schedule;
    }

    public Map<String, Long> getResourceCount() {
        return resourceCount;
    }

    public MobileConfigurationV1Dto getMobileConfiguration() {
        return mobileConfiguration;
    }

    public PlanPhaseV1Dto getCurrentPhase() {
        return currentPhase;
    }

    /**
     * Changes a field used by hashCode, so an instance stored in a hash-based set or map keyed by
     * it would no longer be found after this call.
     */
    public void setStatus(final PlanStatusV1 status) {
        this.status = status;
    }

    /**
     * Adds count to the raw field by unboxing it, so the field must have been set, non-null, in
     * the Builder or this throws NullPointerException; for example 3 completed plus a count of 2
     * gives 5. A negative count lowers the total, and int overflow wraps without error.
     */
    public void updateCompleteWorkouts(final int count) {
        this.completedWorkouts += count;
    }

    /**
     * Same rules as updateCompleteWorkouts: the raw field must be non-null, and an existing 400
     * plus 150 calories leaves 550.
     */
    public void updateCompleteCalories(final int calories) {
        this.completedCalories += calories;
    }

    /**
     * Returns 0L rather than null when no scheduled finish date was set.
     */
    public Long getScheduledFinishDate() {
        return scheduledFinishDate != null ? scheduledFinishDate : 0L;
    }

    /**
     * No default: returns null when the value was never supplied.
     */
    public Integer getOptimalWorkoutsPerWeek() {
        return optimalWorkoutsPerWeek;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Starts from a Builder whose fields are all null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Seeds a new Builder with this instance's current values, including any status or counter
     * changes, so a modified copy can be made; the copy shares this instance's lists, maps and
     * nested DTOs.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Requires completedDurationSeconds to be non-null, otherwise unboxing throws
     * NullPointerException; 600 seconds plus 120 becomes 720.
     */
    public void addCompletedDurationSeconds(final int seconds) {
        this.completedDurationSeconds += seconds;
    }

    /**
     * Hashes all thirty-five raw fields, nulls included, so it agrees with equals; the value
     * changes whenever status or a completed counter is modified.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, programId, status, userId, startDate, pauseDate, finishDate, totalDurationSeconds, totalCalories, totalWorkouts, totalChallenges, completedDurationSeconds, completedCalories, completedWorkouts, completedChallenges, totalDurationWeeks, completedDurationWeeks, schedule, resourceCount, mobileConfiguration, title, shortDescription, imageUrl, continuous, currentPhase, goal, vitalsDelta, activityLevel, planConfiguration, followupProgramIds, express,
                hasNutritionResources, level, optimalWorkoutsPerWeek, scheduledFinishDate);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PlanV1Dto even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PlanV1Dto t = (PlanV1Dto) obj;

        // Compares raw fields with null-safe equality, so a null counter and a zero counter make
        // two plans unequal even though their getters both return 0; lists are compared element by
        // element in order.
        return Objects.equal(this.id, t.id) && Objects.equal(this.programId, t.programId) && Objects.equal(this.status, t.status) && Objects.equal(this.userId, t.userId) && Objects.equal(this.startDate, t.startDate) && Objects.equal(this.pauseDate, t.pauseDate) && Objects.equal(this.finishDate, t.finishDate) && Objects.equal(this.totalDurationSeconds, t.totalDurationSeconds) && Objects.equal(this.totalCalories, t.totalCalories) && Objects.equal(this.totalWorkouts, t.totalWorkouts) && Objects.equal(this.totalChallenges, t.totalChallenges) && Objects.equal(this.completedDurationSeconds, t.completedDurationSeconds) && Objects.equal(this.completedCalories, t.completedCalories) && Objects.equal(this.completedWorkouts, t.completedWorkouts) && Objects.equal(this.completedChallenges, t.completedChallenges) && Objects.equal(this.totalDurationWeeks, t.totalDurationWeeks) && Objects.equal(this.completedDurationWeeks, t.completedDurationWeeks) && Objects.equal(this.schedule, t.schedule) && Objects.equal(this.resourceCount, t.resourceCount) && Objects.equal(this.title, t.title) && Objects.equal(this.shortDescription, t.shortDescription) && Objects.equal(this.imageUrl, t.imageUrl) && Objects.equal(this.continuous, t.continuous) && Objects.equal(this.followupProgramIds, t.followupProgramIds) && Objects.equal(this.mobileConfiguration, t.mobileConfiguration) && Objects.equal(this.currentPhase, t.currentPhase) && Objects.equal(this.goal, t.goal) && Objects.equal(this.mobileConfiguration, t.mobileConfiguration)
                && Objects.equal(this.vitalsDelta, t.vitalsDelta) && Objects.equal(this.activityLevel, t.activityLevel) && Objects.equal(this.planConfiguration, t.planConfiguration) && Objects.equal(this.express, t.express) && Objects.equal(this.hasNutritionResources, t.hasNutritionResources) && Objects.equal(this.level, t.level) && Objects.equal(this.optimalWorkoutsPerWeek, t.optimalWorkoutsPerWeek)
                && Objects.equal(this.scheduledFinishDate, t.scheduledFinishDate);
    }

    @Override
    public String toString() {
        // Prints the raw fields, showing null where the getters would return 0 or false, and
        // relies on each nested DTO's own toString.
        return MoreObjects.toStringHelper(this).add("id", id).add("programId", programId).add("status", status).add("userId", userId).add("startDate", startDate).add("pauseDate", pauseDate).add("finishDate", finishDate).add("totalDurationSeconds", totalDurationSeconds).add("totalCalories", totalCalories).add("totalWorkouts", totalWorkouts).add("totalChallenges", totalChallenges).add("completedDurationSeconds", completedDurationSeconds)
                .add("completedCalories", completedCalories).add("completedWorkouts", completedWorkouts).add("completedChallenges", completedChallenges).add("totalDurationWeeks", totalDurationWeeks).add("completedDurationWeeks", completedDurationWeeks).add("schedule", schedule).add("resourceCount", resourceCount).add("mobileConfiguration", mobileConfiguration).add("title", title).add("shortDescription", shortDescription).add("imageUrl", imageUrl).add("continuous", continuous).add("followupProgramIds", followupProgramIds).add("currentPhase", currentPhase).add("goal", goal)
                .add("vitalsDelta", vitalsDelta).add("activityLevel", activityLevel).add("planConfiguration", planConfiguration).add("express", express).add("hasNutritionResources", hasNutritionResources).add("level", level).add("optimalWorkoutsPerWeek", optimalWorkoutsPerWeek).add("scheduledFinishDate", scheduledFinishDate).toString();
    }

    /**
     * Mutable collector whose fields mirror the DTO's; every field stays null until its with
     * method is called, and build() may be called repeatedly.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<PlanV1Dto> {
        private Long id;
        private List<AbstractVitalV1Dto> vitalsDelta;
        private PlanStatusV1 status;
        private Long userId;
        private ScheduleV1Dto schedule;
        private Long programId;
        private Long startDate;
        private Long pauseDate;
        private Long finishDate;
        private Long scheduledFinishDate;

        private ActivityLevelReportV1Dto activityLevel;

        private Integer totalDurationSeconds;
        private Integer totalCalories;
        private Integer totalWorkouts;
        private Integer totalChallenges;

        private Integer completedDurationSeconds;
        private Integer completedCalories;
        private Integer completedWorkouts;

        private Integer totalDurationWeeks;
        private Integer completedDurationWeeks;

        private Integer optimalWorkoutsPerWeek;

        private Integer completedChallenges;

        private Map<String, Long> resourceCount;

        private MobileConfigurationV1Dto mobileConfiguration;

        private String title;
        private String shortDescription;
        private String imageUrl;
        private Boolean continuous;

        private List<Long> followupProgramIds;

        private PlanPhaseV1Dto currentPhase;

        private GoalV1Dto goal;

        private PlanConfigurationV1Dto planConfiguration;

        private Boolean express;

        private Boolean hasNutritionResources;

        private Integer level;

        /**
         * Jackson needs this no-argument constructor to create the Builder before it calls the
         * with methods.
         */
        public Builder() {
            // empty
        }

        /**
         * Reads the DTO's private fields directly, which the nesting allows, and copies references
         * only, so later with calls on this Builder do not change the source DTO but the two share
         * collections.
         */
        public Builder(final PlanV1Dto dto) {
            this.id = dto.id;
            this.vitalsDelta = dto.vitalsDelta;
            this.status = dto.status;
            this.userId = dto.userId;
            this.schedule = dto.schedule;
            this.programId = dto.programId;
            this.startDate = dto.startDate;
            this.pauseDate = dto.pauseDate;
            this.finishDate = dto.finishDate;
            this.scheduledFinishDate = dto.scheduledFinishDate;
            this.activityLevel = dto.activityLevel;
            this.totalDurationSeconds = dto.totalDurationSeconds;
            this.totalCalories = dto.totalCalories;
            this.totalWorkouts = dto.totalWorkouts;
            this.totalChallenges = dto.totalChallenges;
            this.completedDurationSeconds = dto.completedDurationSeconds;
            this.completedCalories = dto.completedCalories;
            this.completedWorkouts = dto.completedWorkouts;
            this.totalDurationWeeks = dto.totalDurationWeeks;
            this.completedDurationWeeks = dto.completedDurationWeeks;
            this.optimalWorkoutsPerWeek = dto.optimalWorkoutsPerWeek;
            this.completedChallenges = dto.completedChallenges;
            this.resourceCount = dto.resourceCount;
            this.mobileConfiguration = dto.mobileConfiguration;
            this.title = dto.title;
            this.shortDescription = dto.shortDescription;
            this.imageUrl = dto.imageUrl;
            this.continuous = dto.continuous;
            this.followupProgramIds = dto.followupProgramIds;
            this.currentPhase = dto.currentPhase;
            this.goal = dto.goal;
            this.planConfiguration = dto.planConfiguration;
            this.express = dto.express;
            this.hasNutritionResources = dto.hasNutritionResources;
            this.level = dto.level;
        }

        public Builder withOptimalWorkoutsPerWeek(final Integer optimalWorkoutsPerWeek) {
            this.optimalWorkoutsPerWeek = optimalWorkoutsPerWeek;
            return this;
        }

        public Builder withScheduledFinishDate(final Long scheduledFinishDate) {
            this.scheduledFinishDate = scheduledFinishDate;
            return this;
        }

        /**
         * Takes a primitive, so a value set through this method is never null; the field is null
         * only when this method is not called.
         */
        public Builder withHasNutritionResources(final boolean hasNutritionResources) {
            this.hasNutritionResources = hasNutritionResources;
            return this;
        }

        public Builder withExpress(final Boolean express) {
            this.express = express;
            return this;
        }

        public Builder withFollowupProgramIds(final List<Long> followupProgramIds) {
            this.followupProgramIds = followupProgramIds;
            return this;
        }

        public Builder withActivityLevel(final ActivityLevelReportV1Dto activityLevel) {
            this.activityLevel = activityLevel;
            return this;
        }

        public Builder withVitalsDelta(final List<AbstractVitalV1Dto> vitalsDelta) {
            this.vitalsDelta = vitalsDelta;
            return this;
        }

        public Builder withGoal(final GoalV1Dto goal) {
            this.goal = goal;
            return this;
        }

        /**
         * Accepts null, which getContinuous later reports as false.
         */
        public Builder withContinuous(final Boolean continuous) {
            this.continuous = continuous;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withShortDescription(final String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        public Builder withImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder withMobileConfiguration(final MobileConfigurationV1Dto mobileConfiguration) {
            this.mobileConfiguration = mobileConfiguration;
            return this;
        }

        public Builder withTotalDurationWeeks(final Integer totalDurationWeeks) {
            this.totalDurationWeeks = totalDurationWeeks;
            return this;
        }

        public Builder withCompletedDurationWeeks(final Integer completedDurationWeeks) {
            this.completedDurationWeeks = completedDurationWeeks;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withTotalDurationSeconds(final Integer totalDurationSeconds) {
            this.totalDurationSeconds = totalDurationSeconds;
            return this;
        }

        public Builder withTotalCalories(final Integer totalCalories) {
            this.totalCalories = totalCalories;
            return this;
        }

        public Builder withTotalWorkouts(final Integer totalWorkouts) {
            this.totalWorkouts = totalWorkouts;
            return this;
        }

        public Builder withTotalChallenges(final Integer totalChallenges) {
            this.totalChallenges = totalChallenges;
            return this;
        }

        /**
         * Leaving this or the other completed counters null makes the matching update or add
         * method on the built DTO throw NullPointerException.
         */
        public Builder withCompletedDurationSeconds(final Integer completedDurationSeconds) {
            this.completedDurationSeconds = completedDurationSeconds;
            return this;
        }

        public Builder withCompletedCalories(final Integer completedCalories) {
            this.completedCalories = completedCalories;
            return this;
        }

        public Builder withCompletedWorkouts(final Integer completedWorkouts) {
            this.completedWorkouts = completedWorkouts;
            return this;
        }

        public Builder withCompletedChallenges(final Integer completedChallenges) {
            this.completedChallenges = completedChallenges;
            return this;
        }

        public Builder withUserId(final Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withStartDate(final Long startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder withPauseDate(final Long pauseDate) {
            this.pauseDate = pauseDate;
            return this;
        }

        public Builder withFinishDate(final Long finishDate) {
            this.finishDate = finishDate;
            return this;
        }

        public Builder withProgramId(final Long programId) {
            this.programId = programId;
            return this;
        }

        public Builder withStatus(final PlanStatusV1 status) {
            this.status = status;
            return this;
        }

        public Builder withSchedule(final ScheduleV1Dto schedule) {
            this.schedule = schedule;
            return this;
        }

        public Builder withResourceCount(final Map<String, Long> resourceCount) {
            this.resourceCount = resourceCount;
            return this;
        }

        public Builder withCurrentPhase(final PlanPhaseV1Dto currentPhase) {
            this.currentPhase = currentPhase;
            return this;
        }

        /**
         * Each call makes a new DTO from the current field values; two builds from one Builder are
         * equal and share the same lists and maps.
         */
        @Override
        public PlanV1Dto build() {
            return new PlanV1Dto(this);
        }

        public Builder withPlanConfiguration(final PlanConfigurationV1Dto planConfiguration) {
            this.planConfiguration = planConfiguration;
            return this;
        }

        public Builder withLevel(final Integer level) {
            this.level = level;
            return this;
        }
    }

}
