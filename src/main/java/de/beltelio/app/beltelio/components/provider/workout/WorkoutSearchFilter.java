/*
 * Filters fitness videos by a single free-text query and is active whenever that query is
 * non-empty. Each page request sends the tab's favorites flag and sort column along with the
 * search term built by FilterHelper. The query survives a JSON round trip but not parcelling,
 * where it comes back null.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSearchFilter;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.io.IOException;

import retrofit2.Call;

public class WorkoutSearchFilter extends BaseWorkoutFilter implements DataSearchFilter {
    @Nullable
    private String query;

    public WorkoutSearchFilter(@Nullable String query) {
        this.query = query;
    }

    @Nullable
    @Override
    public String getSearchQuery() {
        return query;
    }

    @Override
    public boolean isActive() {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one leaves
        // the filter inactive.
        return !TextUtils.isEmpty(query);
    }

    @Override
    public void clear() {
        query = null;
    }

    @Override
    protected Call<Page<FitnessVideoResourceV1Dto>> getCallForNextPage(
        int sinceIndex, int pageSize, @NonNull TabConfigExtra extra) {
        // The favorites flag comes before the filter argument here, unlike the call in
        // WorkoutFilter, so this uses a different getFitnessVideos overload.
        return ServiceLocator.getWebService().getFitnessVideos(
            extra.isFavorites(), FilterHelper.buildSearch(query), extra.getSortColumn(), sinceIndex, pageSize);
    }

    @Override
    public WorkoutSearchFilter clone() {
        return new WorkoutSearchFilter(query);
    }

    @NonNull
    @Override
    public String saveToJson() {
        final JsonExchange exchange = new JsonExchange();
        exchange.query = query;
        try {
            return ObjectMapperHelper.newObjectMapper().writeValueAsString(exchange);
        } catch (JsonProcessingException e) {
            // Falls back to an empty JSON object, which restores to a null query.
            return "{}";
        }
    }

    @Override
    public void restoreFromJson(@Nullable String json) {
        // A null input keeps the current query.
        if (json == null) {
            return;
        }
        try {
            final JsonExchange exchange = ObjectMapperHelper.newObjectMapper().readValue(json, JsonExchange.class);
            // Clearing happens only after a successful parse, so bad JSON leaves the old query in
            // place. The parse error is swallowed without any trace.
            clear();
            query = exchange.query;
        } catch (IOException ignored) {}
    }

    public static final Parcelable.Creator<WorkoutSearchFilter> CREATOR = new Parcelable.Creator<WorkoutSearchFilter>() {
        @Override
        public WorkoutSearchFilter createFromParcel(Parcel in) {
            return new WorkoutSearchFilter(in);
        }

        @Override
        public WorkoutSearchFilter[] newArray(int size) {
            return new WorkoutSearchFilter[size];
        }
    };

    /**
     * Reads nothing from the parcel, so query stays null and the recreated filter is inactive.
     */
    protected WorkoutSearchFilter(Parcel in) {}

    private static class JsonExchange {
        public String query;
    }
}
