/*
 * Holds one fitness-check report for the feed, which setData stores and getData returns unchanged.
 * getViewType selects the FITNESS_CHECK layout instead of the default card.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto;

public class ProfileDataFitnessCheck extends ProfileData {

    private FitnessCheckReportV1Dto data;

    public ProfileDataFitnessCheck() {
        this.type = ProfileDataType.FitnessCheck;
    }

    public void setData(FitnessCheckReportV1Dto data) {
        this.data = data;
    }

    public FitnessCheckReportV1Dto getData() {
        return data;
    }

    @Override
    public int getViewType() {
        return FITNESS_CHECK;
    }
}
