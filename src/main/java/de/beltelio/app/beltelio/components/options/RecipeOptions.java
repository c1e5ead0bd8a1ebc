/*
 * Singleton holding recipe filter options from the recipe options endpoint: food types, meal
 * types, program phase filters and tags, plus fixed lists of every Level and Duration constant. A
 * successful response is parsed into fresh values in a set order: food types, meal types,
 * programs, then tags. Any exception aborts the parse before persisting. Unlike the other option
 * classes, persist does not keep the parsed object but reloads the values from settings through
 * restore. restore sets values on each path, falling back to empty ones.
 */
package de.beltelio.app.beltelio.components.options;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;

import de.beltelio.app.beltelio.components.RecipeProgramFilter;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.common.Duration;
import beltelio.rest.dto.common.Level;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.PhaseV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RecipeOptions extends BaseOptions<RecipeOptions.OptionValues> {
    private static RecipeOptions instance = new RecipeOptions();

    public static RecipeOptions getInstance() {
        return instance;
    }

    private RecipeOptions() {
        super();
    }

    public static void create() {
        instance.fetch();
    }

    @Override
    public Call<JSONObject> buildCall() {
        return ServiceLocator.getWebService().getRecipesOptions();
    }

    @Override
    protected OptionValues createOptionValues() {
        return new OptionValues();
    }

    private void parseTags(JSONObject response, OptionValues values) throws JSONException {
        JSONObject jsonTags = getJSONObject(response, "tags");
        // Keys are ids in string form; {"extra":{"tags":{"7":"x"}}} gives a tag with id 7, while a
        // non-numeric key makes parseLong throw and drops the whole response.
        final Iterator<String> tagIds = jsonTags.keys();
        while (tagIds.hasNext()) {
            final String id = tagIds.next();
            final String name = jsonTags.getString(id);
            final Long nId = Long.parseLong(id);
            // The name is passed through getString, so the title is fixed at parse time, not when
            // it is displayed.
            TagV1Dto tag = TagV1Dto.builder().withId(nId).withName(getResourcesUtil().getString(name)).build();
            // Tags for which isTagDrawable is false are skipped.
            if (getResourcesUtil().isTagDrawable(tag)) {
                values.getTagFilters().add(tag);
            }
        }
    }

    private void parsePrograms(JSONObject response, OptionValues values) throws JSONException {
        final JSONArray phases = getJSONArray(response, "phases");
        // Groups phases by program name, one filter per name; because this is a HashMap, the
        // filters do not keep the response's order.
        HashMap<String, RecipeProgramFilter> phaseMap = new HashMap<>();


        for (int i = 0; i < phases.length(); i++) {
            final JSONObject phase = phases.getJSONObject(i);
            final String programName = phase.getString("programName");
            final Long phaseId = phase.getLong("id");

            final Long programID = phase.getLong("programId");
            final String title = phase.getString("title");

            // prevent adding HBB/Express
            if (!ProgramEnum.isHBB(programID) && !programName.toLowerCase().contains("express")) {
                // add PhaseFilter

                if (!phaseMap.containsKey(programName)) {
                    // A filter is created the first time its program name appears; grouping is
                    // case-sensitive even though the express check lower-cases the name.
                    phaseMap.put(programName, new RecipeProgramFilter(programName));
                }
                // Phases with ids 1 and 2 that both name program "A" end up in one filter "A", in
                // response order.
                phaseMap.get(programName).addPhase(PhaseV1Dto.builder().withId(phaseId).withProgramName(programName).withTitle(title).withProgramId(programID).build());

            }
        }
        // The filters are appended to the fresh values, which start with an empty list.
        values.programFilters.addAll(phaseMap.values());
    }

    private void parseMealTypes(JSONObject response, OptionValues values) throws JSONException {
        JSONObject jsonTags = getJSONObject(response, "mealTypes");
        final Iterator<String> tagIds = jsonTags.keys();
        while (tagIds.hasNext()) {
            final String id = tagIds.next();
            final String name = jsonTags.getString(id);
            // A non-numeric id makes parseLong throw, aborting the whole parse.
            MealTypeV1Dto mealTypeFilter = MealTypeV1Dto.builder().withId(Long.parseLong(id)).withTitle(getResourcesUtil().getString(name)).build();
            // Meal types for which isMealTypeDrawable is false are skipped.
            if (getResourcesUtil().isMealTypeDrawable(mealTypeFilter)) {
                values.getMealTypes().add(mealTypeFilter);
            }
        }
    }

    private void parseFoodTypes(JSONObject response, OptionValues values) throws JSONException {
        JSONObject jsonTags = getJSONObject(response, "foodTypes");
        final Iterator<String> tagIds = jsonTags.keys();
        while (tagIds.hasNext()) {
            final String id = tagIds.next();
            final String name = jsonTags.getString(id);
            FoodTypeV1Dto foodTypeFilter = FoodTypeV1Dto.builder().withId(Long.parseLong(id)).withTitle(getResourcesUtil().getString(name)).build();
            // Food types for which isFoodTypeDrawable is false are skipped.
            if (getResourcesUtil().isFoodTypeDrawable(foodTypeFilter)) {
                values.getFoodTypes().add(foodTypeFilter);
            }
        }
    }

    @Override
    protected void persist(OptionValues optionValues) {
        try {
            final String s = ObjectMapperHelper.newObjectMapper().writeValueAsString(optionValues);
            // persist options
            ServiceLocator.getUserSettings().setRecipeOptionsEnum(s);
            // The in-memory values come from reading back the stored string rather than from
            // optionValues, so they hold only what survives that round trip; if reading fails,
            // restore swaps in empty values.
            restore();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void restore() {
        // With nothing stored, fresh values are used, replacing anything held before.
        final String storedEnum = ServiceLocator.getUserSettings().getRecipeOptionsEnum();
        if (storedEnum != null) {
            try {
                final OptionValues optionValues = ObjectMapperHelper.newObjectMapper().readValue(storedEnum, OptionValues.class);
                setOptionValues(optionValues);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable stored string falls back to empty values whose Level and Duration
                // lists are still full, discarding what was held before.
                setOptionValues(createOptionValues());
            }
        } else {
            setOptionValues(createOptionValues());
        }
    }

    @Override
    public void internalOnResponse(Call<JSONObject> call, Response<JSONObject> response) {
        if (response.isSuccessful()) {
            try {
                OptionValues values = createOptionValues();
                final JSONObject jsonObject = response.body();
                parseFoodTypes(jsonObject, values);
                parseMealTypes(jsonObject, values);
                parsePrograms(jsonObject, values);
                parseTags(jsonObject, values);
                persist(values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionValues implements BaseOptionValues {

        final List<FoodTypeV1Dto> foodTypes = new LinkedList<>();
        final List<MealTypeV1Dto> mealTypes = new LinkedList<>();
        /**
         * Level and Duration are filled from their enums when the object is built, not from the
         * response.
         */
        final List<Level> level = Arrays.asList(Level.values());
        final List<Duration> duration = Arrays.asList(Duration.values());
        final List<RecipeProgramFilter> programFilters = new LinkedList<>();
        final List<TagV1Dto> tags = new LinkedList<>();

        @Override
        public boolean isEmpty() {
            // Because level and duration hold every enum constant, this can be true only if those
            // enums have no constants.
            return foodTypes.isEmpty() && mealTypes.isEmpty() && level.isEmpty() && duration.isEmpty()
                    && programFilters.isEmpty() && tags.isEmpty();
        }

        @Override
        public boolean isAnyEmpty() {
            // && binds tighter than ||, so level and duration count as one part that is empty only
            // when both are; an empty tags list alone makes this true.
            return foodTypes.isEmpty() || mealTypes.isEmpty() || level.isEmpty() && duration.isEmpty()
                    || programFilters.isEmpty() || tags.isEmpty();
        }

        public List<FoodTypeV1Dto> getFoodTypes() {
            return foodTypes;
        }

        public List<MealTypeV1Dto> getMealTypes() {
            return mealTypes;
        }

        public List<Level> getLevel() {
            return level;
        }

        public List<Duration> getDuration() {
            return duration;
        }

        public List<RecipeProgramFilter> getProgramFilters() {
            return programFilters;
        }

        /**
         * The getter name differs from the field name tags.
         */
        public List<TagV1Dto> getTagFilters() {
            return tags;
        }
    }
}
