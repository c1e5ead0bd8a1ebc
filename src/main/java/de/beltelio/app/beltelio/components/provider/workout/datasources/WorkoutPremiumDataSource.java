/*
 * Supplies pages of fitness videos to the shared DataSource paging logic, filtered by the tab's
 * favorites flag and ordered by its sort column. CREATOR rebuilds an instance from a Parcel by
 * passing the parcel straight to the superclass constructor.
 */
package de.beltelio.app.beltelio.components.provider.workout.datasources;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import retrofit2.Call;

public class WorkoutPremiumDataSource extends DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> {

    @Override
    protected Call<Page<FitnessVideoResourceV1Dto>> getCallForNextPage(int page, int perPage, TabConfigExtra tabConfigExtra) {
        // This four-argument overload takes the flag and sort column before page and perPage, so
        // the argument order matters here; tabConfigExtra must be non-null.
        return ServiceLocator.getWebService().getAllFitnessVideos(tabConfigExtra.isFavorites(), tabConfigExtra.getSortColumn(), page, perPage);
    }

    static public final Parcelable.Creator<WorkoutPremiumDataSource> CREATOR = new Parcelable.Creator<WorkoutPremiumDataSource>() {
        public WorkoutPremiumDataSource createFromParcel(Parcel in) {
            return new WorkoutPremiumDataSource(in);
        }
        public WorkoutPremiumDataSource[] newArray(int size) {
            return new WorkoutPremiumDataSource[size];
        }
    };

    public WorkoutPremiumDataSource() {
        super();
    }

    /**
     * All restored state comes from the superclass, since this class declares no fields of its
     * own.
     */
    protected WorkoutPremiumDataSource(Parcel in) {
        super(in);
    }
}
