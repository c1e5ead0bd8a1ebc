/*
 * Base for the workout filters that fetch fitness video pages with a tab's config extra. Parcel
 * writing is empty, so no filter state is written to a parcel.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.os.Parcel;

import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public abstract class BaseWorkoutFilter extends DataFilter<FitnessVideoResourceV1Dto, TabConfigExtra> {
    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
