/*
 * Carries one training resource and its program context as an immutable, Serializable value.
 * Instances are made with the nested Builder, which Jackson can also use through @JsonPOJOBuilder.
 * Changed copies are made by copying every field into a new Builder, through newBuilder() or the
 * copy constructor. Equality, hash code and toString cover every field except the resource object
 * itself.
 */
package de.beltelio.app.beltelio.components.video;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import de.beltelio.app.beltelio.components.ResourceAccessScope;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.utils.FluentBuilder;

import java.io.Serializable;

/**
 * All fields are final, so a changed value needs a new instance built from a copied Builder.
 */
public class ResourceData implements Serializable {

    // The plan ID
    private final long planId;

    // The program ID
    private final long programId;

    // The training plan ID of the resource
    private final long planResourceId;

    // The training user plan ID of the resource
    private final long userResourceId;

    // The name of the program it was taken from. Either a training plan program or a user program
    private final String programName;

    // The resource ID
    private final long resourceId;

    // If the resource is already marked as done
    private final boolean done;

    // The access scope of the resource
    private final ResourceAccessScope resourceAccessScope;

    // The program's color (converted to int)
    private final int programColor;

    // The resource itself (can be null)
    private final AbstractResourceV1Dto resource;

    // Resource or plan's "isContinuous" attribute
    private final boolean continuous;

    // The date related to the resource
    private final long date;

    // The original program color
    private final String originalProgramColor;

    /**
     * Copies the builder's fields, so later changes to the builder do not affect this instance.
     * The resource object itself is shared, not copied.
     */
    public ResourceData(Builder builder) {
        planId = builder.planId;
        programId = builder.programId;
        planResourceId = builder.planResourceId;
        userResourceId = builder.userResourceId;
        programName = builder.programName;
        resourceId = builder.resourceId;
        done = builder.done;
        resourceAccessScope = builder.resourceAccessScope;
        programColor = builder.programColor;
        resource = builder.resource;
        continuous = builder.continuous;
        date = builder.date;
        originalProgramColor = builder.originalProgramColor;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Produces the same result as new Builder(this); both copy all thirteen fields.
     */
    public Builder newBuilder() {

        final Builder builder = new Builder();
        builder.planId = this.planId;
        builder.programId = this.programId;
        builder.planResourceId = this.planResourceId;
        builder.userResourceId = this.userResourceId;
        builder.programName = this.programName;
        builder.resourceId = this.resourceId;
        builder.done = this.done;
        builder.resourceAccessScope = this.resourceAccessScope;
        builder.programColor = this.programColor;
        builder.resource = this.resource;
        builder.continuous = this.continuous;
        builder.date = this.date;
        builder.originalProgramColor = this.originalProgramColor;

        return builder;
    }

    public long getPlanId() {
        return planId;
    }

    public long getProgramId() {
        return programId;
    }

    public long getPlanResourceId() {
        return planResourceId;
    }

    public long getUserResourceId() {
        return userResourceId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getOriginalProgramColor() {
        return originalProgramColor;
    }

    public long getResourceId() {
        return resourceId;
    }

    public boolean isDone() {
        return done;
    }

    public ResourceAccessScope getResourceAccessScope() {
        return resourceAccessScope;
    }

    public int getProgramColor() {
        return programColor;
    }

    public AbstractResourceV1Dto getResource() {
        return resource;
    }

    /**
     * True only when a resource is present and it is a FitnessVideoResourceV1Dto; a null resource
     * gives false.
     */
    public boolean isWorkout() {
        return hasResource() && resource instanceof FitnessVideoResourceV1Dto;
    }

    public boolean hasResource() {
        return resource != null;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public long getDate() {
        return date;
    }

    /**
     * Prefers the plan resource ID when it is positive. For example, planResourceId 7 and
     * userResourceId 42 gives 7, while planResourceId 0 gives 42, and so does a negative plan ID.
     */
    public long getUserOrPlanResourceId() {
        return getPlanResourceId() > 0 ? getPlanResourceId() : getUserResourceId();
    }

    /**
     * The resource object is left out, so two instances that differ only in it are equal.
     * withResource normally sets resourceId, which is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceData)) {
            return false;
        }
        ResourceData that = (ResourceData) o;
        // Guava's Objects.equal boxes the primitive fields and compares them with equals, so it
        // handles the null strings and the null access scope.
        return Objects.equal(planId, that.planId)
                && Objects.equal(programId, that.programId)
                && Objects.equal(continuous, that.continuous)
                && Objects.equal(planResourceId, that.planResourceId)
                && Objects.equal(userResourceId, that.userResourceId)
                && Objects.equal(programName, that.programName)
                && Objects.equal(resourceId, that.resourceId)
                && Objects.equal(done, that.done)
                && Objects.equal(resourceAccessScope, that.resourceAccessScope)
                && Objects.equal(programColor, that.programColor)
                && Objects.equal(originalProgramColor, that.originalProgramColor)
                && Objects.equal(date, that.date);
    }

    /**
     * Hashes the same twelve fields that equals compares, which keeps equal instances at equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(planId,
                programId,
                continuous,
                planResourceId,
                userResourceId,
                programName,
                resourceId,
                done,
                resourceAccessScope,
                programColor,
                originalProgramColor,
                date);
    }

    /**
     * Like equals, this leaves out the resource object.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("planId", planId)
                .add("programId", programId)
                .add("continuous", continuous)
                .add("planResourceId", planResourceId)
                .add("userResourceId", userResourceId)
                .add("programName", programName)
                .add("resourceId", resourceId)
                .add("done", done)
                .add("resourceAccessScope", resourceAccessScope)
                .add("programColor", programColor)
                .add("originalProgramColor", originalProgramColor)
                .add("date", date)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ResourceData> {

        /**
         * Fields not set keep Java's defaults of 0, false or null, so an unset plan resource ID is
         * 0.
         */
        private long planId;
        private long programId;
        private long planResourceId;
        private long userResourceId;
        private String programName;
        private long resourceId;
        private boolean done;
        private ResourceAccessScope resourceAccessScope;
        private int programColor;
        private AbstractResourceV1Dto resource;
        private boolean continuous;
        private long date;
        private String originalProgramColor;

        public Builder() {

        }

        /**
         * Copy constructor, used to derive a changed ResourceData from an existing one.
         */
        public Builder(ResourceData source) {
            this.planId = source.planId;
            this.programId = source.programId;
            this.planResourceId = source.planResourceId;
            this.userResourceId = source.userResourceId;
            this.programName = source.programName;
            this.resourceId = source.resourceId;
            this.done = source.done;
            this.resourceAccessScope = source.resourceAccessScope;
            this.programColor = source.programColor;
            this.resource = source.resource;
            this.continuous = source.continuous;
            this.date = source.date;
            this.originalProgramColor = source.originalProgramColor;
        }

        /**
         * Also sets resourceId from the resource's ID, so a later withResourceId call overrides
         * it. A null resource clears the resource but keeps the current resourceId.
         */
        public Builder withResource(AbstractResourceV1Dto resource) {
            this.resource = resource;
            return resource != null ? withResourceId(resource.getId()) : this;
        }

        public Builder withPlanId(long planId) {
            this.planId = planId;
            return this;
        }

        public Builder withProgramId(long programId) {
            this.programId = programId;
            return this;
        }

        public Builder withPlanResourceId(long planResourceId) {
            this.planResourceId = planResourceId;
            return this;
        }

        public Builder withProgramName(String programName) {
            this.programName = programName;
            return this;
        }

        public Builder withOriginalProgramColor(String originalProgramColor) {
            this.originalProgramColor = originalProgramColor;
            return this;
        }

        public Builder withResourceId(long resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder withDone(boolean done) {
            this.done = done;
            return this;
        }

        public Builder withContinuous(boolean continuous) {
            this.continuous = continuous;
            return this;
        }

        public Builder withResourceAccessScope(ResourceAccessScope resourceAccessScope) {
            this.resourceAccessScope = resourceAccessScope;
            return this;
        }

        public Builder withProgramColor(int programColor) {
            this.programColor = programColor;
            return this;
        }

        /**
         * Takes a boxed Long that is unboxed into a long field, so a null argument throws
         * NullPointerException.
         */
        public Builder withUserResourceId(Long userResourceId) {
            this.userResourceId = userResourceId;
            return this;
        }

        @Override
        public ResourceData build() {
            return new ResourceData(this);
        }

        /**
         * Like withUserResourceId, a null Long fails when it is unboxed.
         */
        public Builder withDate(Long date) {
            this.date = date;
            return this;
        }
    }
}
