/*
 * Builds the feed header showing profile totals for calories burnt, programs and workouts. Each
 * total is returned as a string, and each is empty until setData has supplied a profile.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.user.FitnessProfileV1Dto;

public class ProfileDataHeader extends ProfileData {
    private FitnessProfileV1Dto profile;

    public ProfileDataHeader() {
        type = ProfileDataType.Header;
    }

    public void setData(FitnessProfileV1Dto profile) {
        this.profile = profile;
    }

    public String getTotalCaloriesBurnt() {
        // Calories burnt is also blanked when the account manager disallows storing vital data,
        // while the programs and workouts totals still show.
        return profile != null && ServiceLocator.getAccountManager().storeVitalDataAllowed() ? String.valueOf(profile.getTotalCaloriesBurnt()) : "";
    }

    public String getTotalPrograms() {
        return profile != null ? String.valueOf(profile.getTotalPrograms()) : "";
    }

    public String getTotalWorkouts() {
        return profile != null ? String.valueOf(profile.getTotalWorkouts()) : "";
    }


    @Override
    public int getViewType() {
        return HEADER;
    }
}
