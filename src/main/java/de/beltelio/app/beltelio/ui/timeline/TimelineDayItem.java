/*
 * Timeline row for one plan day, holding the DayV1Dto and a flag that TimelineDayViewHolder reads
 * to choose its label; the flag is false until setAsNextWorkoutDay.
 */
package de.beltelio.app.beltelio.ui.timeline;

import beltelio.rest.dto.v1.plan.DayV1Dto;

public class TimelineDayItem extends BaseTimelineItem {

    private DayV1Dto day;
    private boolean nextWorkoutDay = false;

    public TimelineDayItem(DayV1Dto day) {
        // Passes 0 to the base constructor, where TimelineResourceItem passes 1.
        super(0);
        this.day = day;
    }

    public DayV1Dto getDay() {
        return day;
    }

    public void setAsNextWorkoutDay() {
        nextWorkoutDay = true;
    }

    public void setAsNonNextWorkoutDay() {
        nextWorkoutDay = false;
    }

    public boolean isNextWorkoutDay() {
        return nextWorkoutDay;
    }
}
