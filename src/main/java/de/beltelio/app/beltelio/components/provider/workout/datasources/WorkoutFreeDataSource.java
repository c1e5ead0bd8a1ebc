/*
 * Supplies pages of free fitness videos to the shared DataSource paging logic, building one
 * web-service call per requested page. CREATOR rebuilds an instance from a Parcel by passing the
 * parcel straight to the superclass constructor.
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

public class WorkoutFreeDataSource extends DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> {

    @Override
    protected Call<Page<FitnessVideoResourceV1Dto>> getCallForNextPage(int page, int perPage, TabConfigExtra tabConfigExtra) {
        // The sort order comes from the tab config's sort column, and its favorites flag is not
        // consulted; tabConfigExtra must be non-null.
        return ServiceLocator.getWebService().getFreeFitnessVideos(page, perPage, tabConfigExtra.getSortColumn());
    }

    static public final Parcelable.Creator<WorkoutFreeDataSource> CREATOR = new Parcelable.Creator<WorkoutFreeDataSource>() {
        public WorkoutFreeDataSource createFromParcel(Parcel in) {
            return new WorkoutFreeDataSource(in);
        }
        public WorkoutFreeDataSource[] newArray(int size) {
            return new WorkoutFreeDataSource[size];
        }
    };

    public WorkoutFreeDataSource() {
        super();
    }

    /**
     * All restored state comes from the superclass, since this class declares no fields of its
     * own.
     */
    protected WorkoutFreeDataSource(Parcel in) {
        super(in);
    }
}
