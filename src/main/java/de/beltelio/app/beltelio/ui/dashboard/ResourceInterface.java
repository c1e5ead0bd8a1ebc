/*
 * Contract for a dashboard list entry: it exposes resource data, a program title and an optional
 * time, and lets the resource and done flag change.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import de.beltelio.app.beltelio.components.video.ResourceData;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

public interface ResourceInterface {

    void setResource(AbstractResourceV1Dto resource);

    void setDone(boolean done);

    ResourceData getResourceData();

    String getProgramTitle();

    Long getTime();
}
