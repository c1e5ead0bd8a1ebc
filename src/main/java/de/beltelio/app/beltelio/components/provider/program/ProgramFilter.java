/*
 * Holds the user's chosen intensities and goals and turns them into the server query for each page
 * of programs. getCallForNextPage uses an injected ProgramFilterBuilder if one is set; otherwise
 * it builds a default one from the two live sets. saveToJson and restoreFromJson carry the
 * selection as a JSON string, using the private JsonExchange shape.
 */
package de.beltelio.app.beltelio.components.provider.program;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.service.ServiceLocator;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class ProgramFilter extends DataFilter<ProgramV1Dto, Void> {

    private final Set<IntensityV1Dto> intensities;
    private final Set<GoalV1Dto> goals;

    /**
     * Optional override of the query. While it is null, every page request builds a fresh default
     * builder from the current selection.
     */
    private ProgramFilterBuilder programFilterBuilder;

    public ProgramFilter() {
        intensities = new HashSet<>();
        goals = new HashSet<>();
    }

    private ProgramFilter(final Set<IntensityV1Dto> intensities, final Set<GoalV1Dto> goals) {
        this.intensities = intensities;
        this.goals = goals;
    }

    public Set<IntensityV1Dto> getIntensities() {
        return intensities;
    }

    public Set<GoalV1Dto> getGoals() {
        return goals;
    }

    @Override
    public boolean isActive() {
        // The filter counts as active as soon as either set holds at least one entry.
        return !intensities.isEmpty() || !goals.isEmpty();
    }

    @Override
    public void clear() {
        intensities.clear();
        goals.clear();
    }

    @Override
    protected Call<Page<ProgramV1Dto>> getCallForNextPage(int currentPage, int pageSize, Void parameter) {
        // The injected builder takes precedence and ignores this filter's intensities and goals.
        // Only the default path reflects the current selection.
        ProgramFilterBuilder builder = programFilterBuilder == null ? createProgramFilterBuilder()
                : programFilterBuilder;
        return ServiceLocator.getWebService().getAllPrograms(
                builder.buildQuery(), currentPage, pageSize);
    }

    public void setProgramFilterBuilder(ProgramFilterBuilder programFilterBuilder) {
        this.programFilterBuilder = programFilterBuilder;
    }

    private ProgramFilterBuilder createProgramFilterBuilder() {
        // Hides express programs and the MEINE_FAVORITEN (211) and MEINE_ZIELE (230) entries,
        // which come from their own data sources. It passes the filter's own set objects rather
        // than copies.
        return ProgramFilterBuilder.builder()
                .withExcludeExpress(true)
                .withExcludeIds(Arrays.asList(ProgramEnum.MEINE_FAVORITEN.getProgramId(), ProgramEnum.MEINE_ZIELE.getProgramId()))
                .withGoals(goals)
                .withIntensities(intensities)
                .build();
    }

    @Override
    public ProgramFilter clone() {
        // The copy gets independent sets, so editing the clone leaves this filter untouched.
        // programFilterBuilder is not carried over.
        return new ProgramFilter(
                new HashSet<>(intensities),
                new HashSet<>(goals));
    }

    @NonNull
    @Override
    public String saveToJson() {
        JsonExchange data = new JsonExchange();
        data.intensities = intensities;
        data.goals = goals;
        try {
            return ObjectMapperHelper.newObjectMapper().writeValueAsString(data);
        } catch (JsonProcessingException e) {
            // If serialization fails, the method returns an empty selection in the same key layout
            // rather than throwing.
            return "{\"intensities\":[],\"goals\":[]}";
        }
    }

    @Override
    public void restoreFromJson(@Nullable final String data) {
        // A null string leaves the current selection unchanged.
        if (data == null) {
            return;
        }
        try {
            JsonExchange json = ObjectMapperHelper.newObjectMapper().readValue(data,
                    JsonExchange.class);
            // Clearing happens only after the parse succeeds. Malformed JSON throws before this
            // point, so the previous selection survives; the exception is swallowed.
            this.clear();
            this.intensities.addAll(json.intensities);
            this.goals.addAll(json.goals);
        } catch (IOException e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProgramFilter(Parcel in) {
        this();
    }

    public static final Parcelable.Creator<ProgramFilter> CREATOR = new Parcelable.Creator<ProgramFilter>() {
        @Override
        public ProgramFilter createFromParcel(Parcel source) {
            return new ProgramFilter(source);
        }

        @Override
        public ProgramFilter[] newArray(int size) {
            return new ProgramFilter[size];
        }
    };

    /**
     * Field names give the JSON keys intensities and goals. The sets are initialised empty, so a
     * JSON object that lacks a key still yields an empty set.
     */
    private static class JsonExchange {
        public Set<IntensityV1Dto> intensities = new HashSet<>();
        public Set<GoalV1Dto> goals = new HashSet<>();

        public JsonExchange() {
        }
    }
}
