/*
 * Row tap callback that passes the tapped video and its view holder for repainting.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public interface ProgramWorkoutClickListener {
    void onClicked(FitnessVideoResourceV1Dto fitnessVideo, ProgramWorkoutPreviewElement viewHolder);
}
