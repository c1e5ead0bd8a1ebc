/*
 * Supplies pages of fitness videos to the shared DataSource paging logic. For each page it builds
 * a web-service call filtered by the tab's favorites flag, and CREATOR rebuilds an instance from a
 * Parcel by passing the parcel straight to the superclass constructor.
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

public class WorkoutFavoritesDataSource extends DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> {

    @Override
    protected Call<Page<FitnessVideoResourceV1Dto>> getCallForNextPage(int page, int perPage, TabConfigExtra tabConfigExtra) {
        // tabConfigExtra must be non-null because isFavorites is called on it directly; page and
        // perPage are forwarded unchanged, and no sort column is sent.
        return ServiceLocator.getWebService().getAllFitnessVideos(tabConfigExtra.isFavorites(), page, perPage);
    }

    static public final Parcelable.Creator<WorkoutFavoritesDataSource> CREATOR = new Parcelable.Creator<WorkoutFavoritesDataSource>() {
        public WorkoutFavoritesDataSource createFromParcel(Parcel in) {
            return new WorkoutFavoritesDataSource(in);
        }
        public WorkoutFavoritesDataSource[] newArray(int size) {
            return new WorkoutFavoritesDataSource[size];
        }
    };

    public WorkoutFavoritesDataSource() {
        super();
    }

    /**
     * All restored state comes from the superclass, since this class declares no fields of its
     * own.
     */
    protected WorkoutFavoritesDataSource(Parcel in) {
        super(in);
    }
}
