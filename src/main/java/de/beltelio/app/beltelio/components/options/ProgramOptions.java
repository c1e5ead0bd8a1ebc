/*
 * Singleton holding program options, fetched from the program options endpoint and stored as JSON
 * in user settings. The options are intensity levels, goals and two minimum counts. A successful
 * response is parsed into fresh values in a set order: intensities, then goals, then the counts.
 * The values are persisted only if no step threw. persist writes to settings and then swaps the
 * in-memory values. restore loads the stored JSON and keeps the current values when it is missing
 * or unreadable.
 */
package de.beltelio.app.beltelio.components.options;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import de.beltelio.app.beltelio.service.ServiceLocator;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProgramOptions extends BaseOptions<ProgramOptions.OptionValues> {
    private static ProgramOptions instance = new ProgramOptions();

    public static ProgramOptions getInstance() {
        return instance;
    }

    private ProgramOptions() {
        super();
    }

    public static void create() {
        instance.fetch();
    }

    @Override
    protected Call<JSONObject> buildCall() {
        return ServiceLocator.getWebService().getProgramOptions();
    }

    @Override
    protected OptionValues createOptionValues() {
        return new OptionValues();
    }

    @Override
    public void internalOnResponse(Call<JSONObject> call, Response<JSONObject> response) {
        if (response.isSuccessful()) {
            try {
                OptionValues values = createOptionValues();
                final JSONObject jsonObject = response.body();
                // A missing "levels" array, "goals" array or count throws before persist, so the
                // old values stay; a response with both arrays but no "minWorkoutsForMyGoals"
                // saves nothing.
                parseIntensities(jsonObject, values);
                parseGoals(jsonObject, values);
                parseValues(jsonObject, values);
                persist(values);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void parseValues(JSONObject jsonObject, OptionValues values) throws JSONException {
        // Both counts are required here; the default of 0 applies only to freshly created values.
        values.minFavoritesForMyFavoriteProgram = getJSONInt(jsonObject, "minFavoritesForMyFavoriteProgram");
        values.minWorkoutsForMyGoals = getJSONInt(jsonObject, "minWorkoutsForMyGoals");
    }

    private void parseGoals(JSONObject jsonObject, OptionValues values) throws JSONException {
        JSONArray goals = getJSONArray(jsonObject, "goals");

        // filter disabled goals
        for (int i = 0; i < goals.length(); i++) {
            try {
                // An IOException while mapping one goal drops only that goal, but a JSONException
                // from getJSONObject aborts the whole parse.
                GoalV1Dto goal = ObjectMapperHelper.newObjectMapper().readValue(goals.getJSONObject(i).toString(), GoalV1Dto.class);
                // Goals for which isGoalDrawable is false are left out of the list.
                if (getResourcesUtil().isGoalDrawable(goal)) {
                    values.getGoals().add(goal);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseIntensities(JSONObject jsonObject, OptionValues values) throws JSONException {
        final JSONArray levels = getJSONArray(jsonObject, "levels");

        // only set intensities level ( =< 4)
        for (int i = 0; i < levels.length(); i++) {
            try {
                // A fresh mapper is made per element; an entry that fails to map is skipped and
                // the loop goes on.
                IntensityV1Dto intensity = ObjectMapperHelper.newObjectMapper().readValue(levels.getJSONObject(i).toString(), IntensityV1Dto.class);
                // Level 4 is kept and level 5 is dropped.
                if (intensity.getLevel() <= 4) {
                    values.getIntensities().add(intensity);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void persist(final OptionValues optionValues) {
        try {
            // If serialization throws, neither the settings nor the in-memory values change.
            final String s = ObjectMapperHelper.newObjectMapper().writeValueAsString(optionValues);
            // persist options
            ServiceLocator.getUserSettings().setProgramOptionsEnum(s);
            setOptionValues(optionValues);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void restore() {
        final String programOptionsEnum = ServiceLocator.getUserSettings().getProgramOptionsEnum();
        if (programOptionsEnum != null) {
            OptionValues optionValues = null;
            try {
                // A parse failure leaves optionValues null, so the current values stay in use.
                optionValues = ObjectMapperHelper.newObjectMapper().readValue(programOptionsEnum, OptionValues.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (optionValues != null) {
                setOptionValues(optionValues);
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionValues implements BaseOptionValues {

        /**
         * The fields are package-private so the parse methods can fill the final lists directly;
         * the lists are never replaced, only added to.
         */
        @JsonProperty(value = "intensities")
        final List<IntensityV1Dto> intensities = new LinkedList<>();
        @JsonProperty(value = "goals")
        final List<GoalV1Dto> goals = new LinkedList<>();
        @JsonProperty(value = "minFavoritesForMyFavoriteProgram")
        Integer minFavoritesForMyFavoriteProgram = Integer.valueOf(0);
        @JsonProperty(value = "minWorkoutsForMyGoals")
        Integer minWorkoutsForMyGoals = Integer.valueOf(0);

        public List<IntensityV1Dto> getIntensities() {
            return intensities;
        }

        public List<GoalV1Dto> getGoals() {
            return goals;
        }

        public Integer getMinFavoritesForMyFavoriteProgram() {
            return minFavoritesForMyFavoriteProgram;
        }

        public Integer getMinWorkoutsForMyGoals() {
            return minWorkoutsForMyGoals;
        }

        @Override
        public boolean isEmpty() {
            // The two counts are ignored, and this is true only when both lists are empty.
            return intensities.isEmpty() && goals.isEmpty();
        }

        @Override
        public boolean isAnyEmpty() {
            // True if either list is empty, for example when intensities exist but no goal passed
            // the drawable check.
            return intensities.isEmpty() || goals.isEmpty();
        }
    }
}
