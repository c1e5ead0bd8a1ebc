/*
 * Pairs a plan day with the resource data shown for it. Both values are kept as given, and the
 * getter returns the same list reference that was passed in, so callers share the list and can
 * change it.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource;

import de.beltelio.app.beltelio.components.video.ResourceData;

import beltelio.rest.dto.v1.plan.DayV1Dto;

import java.util.List;

public class DayResourceData {
    private DayV1Dto day;
    private List<ResourceData> resourceDataList;

    public DayResourceData(DayV1Dto day, List<ResourceData> resourceDataList) {
        this.day = day;
        this.resourceDataList = resourceDataList;
    }

    public DayV1Dto getDay() {
        return day;
    }

    public List<ResourceData> getResourceDataList() {
        return resourceDataList;
    }
}
