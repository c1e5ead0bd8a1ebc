/*
 * Holds the criteria a user picks for recipes: program filters, meal types, food types, levels,
 * tags and one optional duration. From these it builds a filter string for the paged recipe
 * request, and the tab configuration adds the favourites flag and the sort column. The same
 * criteria can be copied with clone, tested with isActive, reset with clear, and saved to and
 * restored from JSON through the private JsonExchange holder. The sets are final and are only
 * changed in place, so references handed out by the getters stay current across clear and restore.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.RecipeProgramFilter;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.common.Duration;
import beltelio.rest.dto.common.Level;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class RecipeFilter extends BaseRecipeFilter {

    public static final Parcelable.Creator<RecipeFilter> CREATOR = new Parcelable.Creator<RecipeFilter>() {
        @Override
        public RecipeFilter createFromParcel(Parcel source) {
            return new RecipeFilter(source);
        }

        @Override
        public RecipeFilter[] newArray(int size) {
            return new RecipeFilter[size];
        }
    };

    /**
     * Each set rejects duplicates, so selecting the same value twice counts as one criterion.
     */
    private final Set<RecipeProgramFilter> programFilters;
    private final Set<MealTypeV1Dto> mealTypes;
    private final Set<FoodTypeV1Dto> foodTypes;
    /**
     * A single optional value; null means no duration criterion.
     */
    private Duration duration;
    private final Set<Level> levels;
    private final Set<TagV1Dto> tagFilters;

    public RecipeFilter() {
        programFilters = new HashSet<>();
        mealTypes = new HashSet<>();
        foodTypes = new HashSet<>();
        duration = null;
        levels = new HashSet<>();
        tagFilters = new HashSet<>();
    }

    /**
     * Takes ownership of the given sets without copying them; clone passes in fresh copies.
     */
    private RecipeFilter(Set<RecipeProgramFilter> programFilters, Set<MealTypeV1Dto> mealTypes, Set<FoodTypeV1Dto> foodTypes, Duration duration, Set<Level> levels, Set<TagV1Dto> tagFilters) {
        this.programFilters = programFilters;
        this.mealTypes = mealTypes;
        this.foodTypes = foodTypes;
        this.duration = duration;
        this.levels = levels;
        this.tagFilters = tagFilters;
    }

    /**
     * Returns the live set, so callers can add or remove criteria directly.
     */
    public Set<RecipeProgramFilter> getProgramFilters() {
        return programFilters;
    }

    public Set<MealTypeV1Dto> getMealTypes() {
        return mealTypes;
    }

    public Set<FoodTypeV1Dto> getFoodTypes() {
        return foodTypes;
    }

    public Duration getDuration() {
        return duration;
    }

    public Set<Level> getLevels() {
        return levels;
    }

    public Set<TagV1Dto> getTagFilters() {
        return tagFilters;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    @Override
    public boolean isActive() {
        // Any one non-empty criterion makes the filter active; for example, a filter with only a
        // duration set returns true.
        return !programFilters.isEmpty()
                || !mealTypes.isEmpty()
                || !foodTypes.isEmpty()
                || duration != null
                || !levels.isEmpty()
                || !tagFilters.isEmpty();
    }

    @Override
    public void clear() {
        // Each set is emptied in place rather than replaced, because the fields are final and may
        // be shared with getter callers.
        programFilters.clear();
        mealTypes.clear();
        foodTypes.clear();
        duration = null;
        levels.clear();
        tagFilters.clear();
    }

    @Override
    protected Call<Page<RecipeV1Dto>> getCallForNextPage(int page, int pageSize, TabConfigExtra tab) {
        final String join = FilterHelper.buildRsql(FilterHelper.buildProgramFilters(programFilters), FilterHelper.buildMealTypes(mealTypes),
                FilterHelper.buildFoodTypes(foodTypes), FilterHelper.buildDurations(duration != null ? Collections.singleton(duration) : null), FilterHelper.buildLevels(levels),
                FilterHelper.buildTags(tagFilters));
        return ServiceLocator.getWebService().getRecipes(join, tab.isFavorites(), page, pageSize, tab.getSortColumn());
    }

    @Override
    public RecipeFilter clone() {
        // Each set is copied, so the clone's selections change independently of this filter. The
        // elements and the duration object itself are shared between the two.
        return new RecipeFilter(new HashSet<>(programFilters), new HashSet<>(mealTypes), new HashSet<>(foodTypes), duration, new HashSet<>(levels), new HashSet<>(tagFilters));
    }

    @NonNull
    @Override
    public String saveToJson() {
        final JsonExchange exchange = new JsonExchange();
        exchange.programFilters = programFilters;
        exchange.mealTypes = mealTypes;
        exchange.foodTypes = foodTypes;
        exchange.duration = duration;
        exchange.levels = levels;
        exchange.tagFilters = tagFilters;
        try {
            // A fresh mapper from ObjectMapperHelper is created on each save.
            return ObjectMapperHelper.newObjectMapper().writeValueAsString(exchange);
        } catch (JsonProcessingException e) {
            // Describes a filter with every set empty and no duration, so restoring this fallback
            // gives an inactive filter.
            return "{\"programFilters\":[],\"mealTypes\":[],\"foodTypes\":[],\"levels\":[],\"tagFilters\":[]}";
        }
    }

    @Override
    public void restoreFromJson(@Nullable String json) {
        if (json == null) {
            return;
        }
        try {
            // The JSON is parsed before clear is called.
            final JsonExchange exchange = ObjectMapperHelper.newObjectMapper().readValue(json, JsonExchange.class);
            clear();
            // Keys missing from the JSON keep JsonExchange's empty default sets, so those criteria
            // end up empty after restore.
            programFilters.addAll(exchange.programFilters);
            mealTypes.addAll(exchange.mealTypes);
            foodTypes.addAll(exchange.foodTypes);
            // A missing duration key leaves the field null, which removes any duration that was
            // set before.
            duration = exchange.duration;
            levels.addAll(exchange.levels);
            tagFilters.addAll(exchange.tagFilters);
        } catch (IOException ignored) {
            // restore errors are ignored, the current filter stays as it is
        }
    }

    private RecipeFilter(Parcel source) {
        // Nothing was written to the parcel, so the restored filter starts with every criterion
        // empty.
        this();
    }

    /**
     * Holder for JSON mapping. It is separate from RecipeFilter so the filter's final sets can be
     * filled by addAll after parsing.
     */
    private static class JsonExchange {
        Set<RecipeProgramFilter> programFilters = new HashSet<>();
        Set<MealTypeV1Dto> mealTypes = new HashSet<>();
        Set<FoodTypeV1Dto> foodTypes = new HashSet<>();
        Set<Level> levels = new HashSet<>();
        Set<TagV1Dto> tagFilters = new HashSet<>();

        public Duration duration;

    }
}
