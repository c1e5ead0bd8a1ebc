/*
 * Keeps one shared set of workout filter options that are loaded from the web service, trimmed,
 * saved as JSON in user settings and read back from there. buildCall supplies the request.
 * internalOnResponse parses the "extra" object into OptionValues, runs the six clean steps and
 * passes the result to persist, which stores the JSON string and then sets the in-memory values.
 * restore reads that string back. The clean steps change the parsed lists in place, so they must
 * run before persist for the stored copy to be trimmed.
 */
package de.beltelio.app.beltelio.components.options;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import de.beltelio.app.beltelio.service.ServiceLocator;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.resource.CategoryV1Dto;
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WorkoutOptions extends BaseOptions<WorkoutOptions.OptionValues> {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static WorkoutOptions instance = new WorkoutOptions();

    public static WorkoutOptions getInstance() {
        return instance;
    }

    /**
     * Starts the inherited fetch on the shared instance and does not wait for the response.
     */
    public static void create() {
        WorkoutOptions.getInstance().fetch();
    }

    private WorkoutOptions() {

    }


    /**
     * Drops every intensity whose level is above 4, so levels 1 to 6 leave 1 to 4. Matches are
     * collected first and removed after the loop, because removing inside the indexed loop would
     * shift later items and skip some.
     */
    private void cleanIntensities(final OptionValues options) {
        final List<IntensityV1Dto> toDeleteIntensities = new ArrayList<>();
        for (int i = 0; i < options.getIntensities().size(); i++) {
            final IntensityV1Dto item = options.getIntensities().get(i);
            if (item.getLevel() > 4) toDeleteIntensities.add(item);
        }
        options.getIntensities().removeAll(toDeleteIntensities);
    }


    /**
     * Keeps only the categories that isCategoryTitle accepts, using the same collect-then-remove
     * pattern.
     */
    private void cleanCategories(final OptionValues options) {
        final List<CategoryV1Dto> toDeleteCategories = new ArrayList<>();
        for (int i = 0; i < options.getCategories().size(); i++) {
            final CategoryV1Dto item = options.getCategories().get(i);
            if (getWorkoutResourceUtil().isCategoryTitle(item)) continue;
            toDeleteCategories.add(item);

        }
        options.getCategories().removeAll(toDeleteCategories);
    }

    /**
     * Same filtering as cleanCategories, applied to muscle groups through isMuscleGroupTitle.
     */
    private void cleanBodyParts(final OptionValues options) {
        final List<MuscleGroupV1Dto> toDeleteMuscleGroups = new ArrayList<>();
        for (int i = 0; i < options.getBodyParts().size(); i++) {
            final MuscleGroupV1Dto item = options.getBodyParts().get(i);
            if (getWorkoutResourceUtil().isMuscleGroupTitle(item)) continue;
            toDeleteMuscleGroups.add(item);
        }
        options.getBodyParts().removeAll(toDeleteMuscleGroups);
    }

    /**
     * Removes two fixed trainer entries by building matching DTOs. Each remove drops at most the
     * first equal element and does nothing when none matches, so it depends on how TrainerV1Dto
     * defines equality.
     */
    private void cleanTrainers(final OptionValues options) {
        options.getTrainers().remove(TrainerV1Dto.builder().withName("Jana").withId(23L).build());
        options.getTrainers().remove(TrainerV1Dto.builder().withName("Tobias").withId(24L).build());
    }

    /**
     * For [a, b] this gives [null, a, b], and for an empty list it gives [null]. A list that
     * already starts with null is left alone, so a second run adds no second null.
     */
    private void cleanDurations(final OptionValues options) {
        // make sure the list starts with a null entry
        if (options.getDurations().isEmpty() || options.getDurations().get(0) != null)
            options.getDurations().add(0, null);
        // Drops the 50 to 60 filter, found by equality with a newly built DTO.
        options.getDurations().remove(DurationFilterV1Dto.builder().withMinValue(50).withMaxValue(60).build());
    }

    /**
     * Keeps only the tools that isToolTitle accepts.
     */
    private void cleanTools(final OptionValues options) {
        final List<ToolV1Dto> toolsToDelete = new ArrayList<>();
        for(int i = 0; i<options.getTools().size(); i++) {
            final ToolV1Dto item = options.getTools().get(i);
            if (getWorkoutResourceUtil().isToolTitle(item)) continue;
            toolsToDelete.add(item);
        }
        options.getTools().removeAll(toolsToDelete);
    }


    @Override
    protected void persist(final OptionValues optionValues) {
        // Serializing comes first, so a failure leaves both the stored string and the in-memory
        // values unchanged.
        try {
            final String strValue = ObjectMapperHelper.newObjectMapper().writeValueAsString(optionValues);
            ServiceLocator.getUserSettings().setWorkoutOptionsEnum(strValue);
            setOptionValues(optionValues);
        } catch (final JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void restore() {
        final String workoutOptionsArray = ServiceLocator.getUserSettings().getWorkoutOptionsEnum();
        // A null string means nothing has been stored yet; in that case, as on a parse failure,
        // the current values stay as they are.
        if(workoutOptionsArray != null) {
            OptionValues optionValues = null;
            try {
                optionValues = ObjectMapperHelper.newObjectMapper().readValue(workoutOptionsArray, OptionValues.class);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            if (optionValues != null) setOptionValues(optionValues);
        }
    }

    @Override
    protected Call<JSONObject> buildCall() {
        return ServiceLocator.getWebService().getResourcesOptions();
    }

    @Override
    protected WorkoutOptions.OptionValues createOptionValues() {
        return new OptionValues();
    }


    @Override
    public void internalOnResponse(final Call<JSONObject> call, final Response<JSONObject> response) {
        // A failed response is ignored and leaves the stored options untouched.
        if (response.isSuccessful() == false) return;
        try {
            // A null body or a missing "extra" key throws here and ends in the catch below, so
            // nothing is persisted.
            final JSONObject jsonObject = response.body().getJSONObject("extra");
            final String strValue = jsonObject.toString();
            final OptionValues optionValues = ObjectMapperHelper.newObjectMapper().readValue(strValue, OptionValues.class);
            if (optionValues == null) return;

            cleanIntensities(optionValues);
            cleanCategories(optionValues);
            cleanBodyParts(optionValues);
            cleanTrainers(optionValues);
            cleanDurations(optionValues);
            cleanTools(optionValues);

            persist(optionValues);

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown JSON keys are ignored, and each list is bound to the server key in its JsonProperty,
     * so "durationMax" fills durations. The lists start empty, so a missing key gives an empty
     * list rather than null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionValues implements BaseOptionValues {
        @JsonProperty("intensityLevel") final List<IntensityV1Dto> intensities = new LinkedList<>();
        @JsonProperty("categoryId") final List<CategoryV1Dto> categories = new LinkedList<>();
        @JsonProperty("bodyPart") final List<MuscleGroupV1Dto> bodyParts = new LinkedList<>();
        @JsonProperty("trainerId") final List<TrainerV1Dto> trainers = new LinkedList<>();
        @JsonProperty("durationMax") final List<DurationFilterV1Dto> durations = new LinkedList<>();
        @JsonProperty("toolId") final List<ToolV1Dto> tools = new LinkedList<>();

        @Override
        public boolean isEmpty() {
            // True only when all six lists are empty. After cleanDurations the durations list
            // holds at least the null entry, so cleaned values are never empty.
            return intensities.isEmpty() && categories.isEmpty() && bodyParts.isEmpty() && trainers.isEmpty() && durations.isEmpty() && tools.isEmpty();
        }

        @Override
        public boolean isAnyEmpty() {
            // True when at least one list is empty, for example when no tool passed isToolTitle.
            return intensities.isEmpty() || categories.isEmpty() || bodyParts.isEmpty() || trainers.isEmpty() || durations.isEmpty() || tools.isEmpty();
        }

        /**
         * The getters return the live lists, which the clean steps modify directly.
         */
        public List<IntensityV1Dto> getIntensities() {
            return intensities;
        }

        public List<CategoryV1Dto> getCategories() {
            return categories;
        }

        public List<MuscleGroupV1Dto> getBodyParts() {
            return bodyParts;
        }

        public List<TrainerV1Dto> getTrainers() {
            return trainers;
        }

        public List<DurationFilterV1Dto> getDurations() {
            return durations;
        }

        public List<ToolV1Dto> getTools() {
            return tools;
        }
    }

}
