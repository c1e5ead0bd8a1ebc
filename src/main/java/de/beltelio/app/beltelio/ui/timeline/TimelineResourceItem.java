/*
 * Timeline row for one workout resource on a day, exposing its ResourceData through
 * ResourceInterface. Every change rebuilds the ResourceData through its builder instead of
 * changing it in place, and the day's date serves as the item's time.
 */
package de.beltelio.app.beltelio.ui.timeline;

import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface;

import beltelio.rest.dto.v1.plan.DayV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

public class TimelineResourceItem extends BaseTimelineItem implements ResourceInterface {
    private ResourceData resourceData;
    private DayV1Dto day;

    public TimelineResourceItem(ResourceData resourceData, DayV1Dto day) {
        // Passes 1 to the base constructor, where TimelineDayItem passes 0.
        super(1);
        this.resourceData = resourceData;
        this.day = day;
    }

    @Override
    public String getProgramTitle() {
        return resourceData.getProgramName();
    }

    @Override
    public ResourceData getResourceData() {
        return resourceData;
    }

    @Override
    public Long getTime() {
        return day.getDate();
    }

    @Override
    public void setResource(AbstractResourceV1Dto resource) {
        resourceData = resourceData.newBuilder().withResource(resource).build();
    }

    @Override
    public void setDone(boolean done) {
        resourceData = resourceData.newBuilder().withDone(done).build();
    }

    public void setDate(long date) {
        // Replaces the day with one built from the date alone and writes the same date into the
        // resource data, so getTime and the resource agree after a move.
        this.day = new DayV1Dto.Builder().withDate(date).build();
        resourceData = resourceData.newBuilder().withDate(date).build();
    }

    public void setDay(DayV1Dto day) {
        // Unlike setDate, this leaves resourceData untouched.
        this.day = day;
    }

    public DayV1Dto getDay() {
        return day;
    }
}
