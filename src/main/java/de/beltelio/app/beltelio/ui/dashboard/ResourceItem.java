/*
 * Holds one ResourceData plus an optional time and implements ResourceInterface on top of them.
 * Changing the resource or the done flag rebuilds the data through its builder and replaces the
 * held reference with the builder's result. Equality and hashing use both fields.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import com.google.common.base.Objects;

import de.beltelio.app.beltelio.components.video.ResourceData;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

public class ResourceItem implements ResourceInterface {
    private ResourceData resourceData;
    /**
     * Null when built with the one-argument constructor; getTime then returns null, which
     * BaseResourceViewHolder never treats as a missed workout.
     */
    private Long time;

    public ResourceItem(ResourceData resourceData) {
        this.resourceData = resourceData;
        this.time = null;
    }

    public ResourceItem(ResourceData resourceData, long time) {
        this.resourceData = resourceData;
        this.time = time;
    }

    @Override
    public void setResource(AbstractResourceV1Dto resource) {
        resourceData = resourceData.newBuilder()
                .withResource(resource)
                .build();
    }

    @Override
    public void setDone(boolean done) {
        resourceData = resourceData.newBuilder()
                .withDone(done)
                .build();
    }

    @Override
    public ResourceData getResourceData() {
        return resourceData;
    }

    @Override
    public String getProgramTitle() {
        return resourceData.getProgramName();
    }

    @Override
    public Long getTime() {
        return time;
    }

    /**
     * Items with equal data but different times are not equal; Objects.equal treats two nulls as
     * equal, so two untimed items with equal data match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceItem that = (ResourceItem) o;
        return Objects.equal(resourceData, that.resourceData) &&
                Objects.equal(time, that.time);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(resourceData, time);
    }
}
