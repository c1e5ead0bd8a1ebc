/*
 * Declares one callback that receives a single fitness video resource.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public interface FavoriteToggleInterface {
    void updateRelatedWorkouts(FitnessVideoResourceV1Dto resource);
}
