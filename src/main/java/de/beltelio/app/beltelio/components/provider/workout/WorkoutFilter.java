/*
 * Holds workout criteria (intensities, body parts, categories, trainers, tools and an optional
 * duration) and turns them into one filter expression for each page request for fitness videos.
 * Callers change the sets through the getters, which return the live sets. isActive and clear read
 * and reset all six criteria together. saveToJson and restoreFromJson round-trip the criteria
 * through the private JsonExchange holder with Jackson. Parcelling carries none of them, so a
 * filter rebuilt from a parcel comes back empty.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.resource.CategoryV1Dto;
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class WorkoutFilter extends BaseWorkoutFilter {
    @NonNull
    private final Set<IntensityV1Dto> intensities = new HashSet<>();
    @NonNull
    private final Set<MuscleGroupV1Dto> bodyParts = new HashSet<>();
    @NonNull
    private final Set<CategoryV1Dto> categories = new HashSet<>();
    @NonNull
    private final Set<TrainerV1Dto> trainers = new HashSet<>();
    @NonNull
    private final Set<ToolV1Dto> tools = new HashSet<>();
    @Nullable
    private DurationFilterV1Dto duration = null;

    public WorkoutFilter() {}

    /**
     * Copies each given set into this instance's own sets, so the copy and the source don't share
     * set objects. The elements and the duration object are shared by reference.
     */
    private WorkoutFilter(@NonNull Set<IntensityV1Dto> intensities, @NonNull Set<MuscleGroupV1Dto> bodyParts,
                          @NonNull Set<CategoryV1Dto> categories, @NonNull Set<TrainerV1Dto> trainers,
                          @NonNull Set<ToolV1Dto> tools, @Nullable DurationFilterV1Dto duration) {
        this.intensities.addAll(intensities);
        this.bodyParts.addAll(bodyParts);
        this.categories.addAll(categories);
        this.trainers.addAll(trainers);
        this.tools.addAll(tools);
        this.duration = duration;
    }

    /**
     * Returns the live set, not a copy, so adding to it changes the filter at once.
     */
    @NonNull
    public Set<IntensityV1Dto> getIntensities() {
        return intensities;
    }

    @NonNull
    public Set<MuscleGroupV1Dto> getBodyParts() {
        return bodyParts;
    }

    @NonNull
    public Set<CategoryV1Dto> getCategories() {
        return categories;
    }

    @NonNull
    public Set<TrainerV1Dto> getTrainers() {
        return trainers;
    }

    @NonNull
    public Set<ToolV1Dto> getTools() {
        return tools;
    }

    @Nullable
    public DurationFilterV1Dto getDuration() {
        return duration;
    }

    public void setDuration(@Nullable DurationFilterV1Dto duration) {
        this.duration = duration;
    }

    /**
     * True as soon as any one of the six criteria is set. Empty sets with a null duration make the
     * filter inactive.
     */
    @Override
    public boolean isActive() {
        return !intensities.isEmpty() || !bodyParts.isEmpty() || !categories.isEmpty() || !trainers.isEmpty() ||
            duration != null || !tools.isEmpty();
    }

    @Override
    public void clear() {
        intensities.clear();
        bodyParts.clear();
        categories.clear();
        trainers.clear();
        tools.clear();
        duration = null;
    }

    /**
     * Passes one expression combining all six criteria, plus the favorites flag and sort column
     * from the tab's extra, and the paging window given by sinceIndex and pageSize.
     */
    @Override
    protected Call<Page<FitnessVideoResourceV1Dto>> getCallForNextPage(
        int sinceIndex, int pageSize, @NonNull TabConfigExtra extra) {
        return ServiceLocator.getWebService().getFitnessVideos(
            FilterHelper.buildRsql(
                FilterHelper.buildBodyParts(bodyParts), FilterHelper.buildIntensities(intensities),
                FilterHelper.buildCategories(categories), FilterHelper.buildTrainers(trainers),
                FilterHelper.buildTools(tools), FilterHelper.buildDuration(duration)),
            extra.isFavorites(), extra.getSortColumn(), sinceIndex, pageSize);
    }

    /**
     * Builds new sets holding the same elements, so clearing or editing the clone's sets leaves
     * this filter untouched.
     */
    @Override
    public WorkoutFilter clone() {
        return new WorkoutFilter(intensities, bodyParts, categories, trainers, tools, duration);
    }

    @NonNull
    @Override
    public String saveToJson() {
        // The exchange points at the live sets rather than copies. It lives only for this one
        // serialization.
        final JsonExchange exchange = new JsonExchange();
        exchange.intensities = intensities;
        exchange.bodyParts = bodyParts;
        exchange.categories = categories;
        exchange.trainers = trainers;
        exchange.duration = duration;
        exchange.tools = tools;
        try {
            return ObjectMapperHelper.newObjectMapper().writeValueAsString(exchange);
        } catch (JsonProcessingException e) {
            // On a serialization failure, returns a fixed fallback string with empty arrays
            // instead of throwing.
            return "{\"bodyParts\":[],\"intensities\":[],\"categories\":[],\"trainers\":[],\"durations\":[],\"tools\":[]}";
        }
    }

    @Override
    public void restoreFromJson(@Nullable String json) {
        // A null input leaves the current criteria as they are rather than clearing them.
        if (json == null) {
            return;
        }
        try {
            // Parsing runs before clear, so malformed JSON throws here and the filter keeps its
            // old criteria.
            final JsonExchange exchange = ObjectMapperHelper.newObjectMapper().readValue(json, JsonExchange.class);
            clear();
            intensities.addAll(exchange.intensities);
            bodyParts.addAll(exchange.bodyParts);
            categories.addAll(exchange.categories);
            trainers.addAll(exchange.trainers);
            tools.addAll(exchange.tools);
            duration = exchange.duration;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<WorkoutFilter> CREATOR = new Parcelable.Creator<WorkoutFilter>() {
        @Override
        public WorkoutFilter createFromParcel(Parcel in) {
            return new WorkoutFilter(in);
        }

        @Override
        public WorkoutFilter[] newArray(int size) {
            return new WorkoutFilter[size];
        }
    };

    protected WorkoutFilter(Parcel in) {
        // Filter state is not parcelled, so a restored filter starts empty
        this();
    }

    /**
     * Jackson holder with public fields and a no-arg constructor. Keys missing from the JSON keep
     * these defaults of empty sets and a null duration.
     */
    private static class JsonExchange {
        public Set<IntensityV1Dto> intensities = new HashSet<>();
        public Set<MuscleGroupV1Dto> bodyParts = new HashSet<>();
        public Set<CategoryV1Dto> categories = new HashSet<>();
        public Set<TrainerV1Dto> trainers = new HashSet<>();
        public Set<ToolV1Dto> tools = new HashSet<>();
        public DurationFilterV1Dto duration = null;

        public JsonExchange() {}
    }
}
