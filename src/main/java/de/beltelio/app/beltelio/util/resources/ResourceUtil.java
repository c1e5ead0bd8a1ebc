/*
 * Maps goals, recipe tags, food and meal types, fitness-check steps and intensity levels to
 * localized strings and drawable ids through the base class lookups. A single instance is built
 * eagerly from the application context's resources when the class is initialized. Level texts and
 * icons switch between a four-level set and a default set. The choice depends on how many
 * intensities or levels the matching options singleton reports at call time.
 */
package de.beltelio.app.beltelio.util.resources;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.ProgramOptions;
import de.beltelio.app.beltelio.components.options.RecipeOptions;
import de.beltelio.app.beltelio.components.options.WorkoutOptions;

import beltelio.rest.dto.common.Level;
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;
import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

public class ResourceUtil extends BaseResourceUtil {

    public static final long NO_TOOL = 19;

    /**
     * Built during class initialization, so App.getContext() must already return a context before
     * ResourceUtil is first used.
     */
    private static final ResourceUtil instance = create();

    private static ResourceUtil create() {
        return new ResourceUtil(App.getContext().getResources());
    }

    /**
     * Returns the same shared instance as getInstance; no new object is created.
     */
    public static ResourceUtil newInstance() {
        return getInstance();
    }

    public static ResourceUtil getInstance() {
        return instance;
    }

    private ResourceUtil(@NonNull Resources resources) {
        super(resources);
    }

    //
    // Goals
    //

    @DrawableRes
    public int getGoalDrawableId(@NonNull GoalV1Dto goal) {
        // Falls back to the generic filter drawable when no ic_goal_<id> drawable exists.
        return getDrawableIdentifier(getPrefixedIdentifier("ic_goal_"), goal.getId());
    }

    public Boolean isGoalDrawable(@NonNull GoalV1Dto goal) {
        // The -1 default acts as a sentinel, so the result is true only when a matching drawable
        // was found.
        return getDrawableIdentifier(getPrefixedIdentifier("ic_goal_"), goal.getId(), -1) != -1;
    }

    public Boolean isGoalTitle(@NonNull GoalV1Dto goal) {
        return isStringResource("goal_" + goal.getId());
    }

    public String getGoalTitle(@NonNull GoalV1Dto goal) {
        // Uses the goal's own name when no resourceutil_goal_<id> string exists.
        return getString("goal_" + goal.getId(), goal.getName());
    }

    public String getGoalDesc(@NonNull GoalV1Dto goal) {
        // Without a description resource, the lookup key goal_<id>_desc itself is returned.
        return getString("goal_" + goal.getId() + "_desc");
    }

    //
    // Recipe
    //

    @DrawableRes
    public int getTagDrawableId(TagV1Dto tag) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_tag_"), tag.getId());
    }

    public boolean isTagDrawable(TagV1Dto tag) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_tag_"), tag.getId(), -1) != -1;
    }

    @DrawableRes
    public int getFoodTypeDrawableId(FoodTypeV1Dto foodType) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_food_"), foodType.getId());
    }

    public boolean isFoodTypeDrawable(FoodTypeV1Dto foodType) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_food_"), foodType.getId(), -1) != -1;
    }

    @DrawableRes
    public int getMealTypeDrawableId(MealTypeV1Dto mealType) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_meal_"), mealType.getId());
    }

    public boolean isMealTypeDrawable(MealTypeV1Dto mealType) {
        return getDrawableIdentifier(getPrefixedIdentifier("ic_recipe_meal_"), mealType.getId(), -1) != -1;
    }

    //
    // programs
    //

    public String getProgramLevelDesc(IntensityV1Dto intensity) {
        // Levels are 1-based, so level 1 reads index 0, as do levels of 0 or below. Levels past the
        // end of the array get its last entry.
        Integer level = Math.max(intensity.getLevel() - 1, 0);
        String[] levels = getResources().getStringArray(R.array.program_level_desc);
        // For example, level 6 against a five-entry array gives index 5, which is out of range, so
        // the fifth entry is returned.
        return level < levels.length ? levels[level] : levels[levels.length - 1];
    }

    //
    // user challange
    //
    @StringRes
    public int getUserChallengeStringId(String title) {
        // Unlike getString, this uses the lowercased title directly as the resource name, without
        // the resourceutil_ prefix, and returns 0 when nothing matches.
        return getResources().getIdentifier(title.toLowerCase(), "string", "de.beltelio.app.beltelio");
    }

    public int getStepDrawableId(FitnessCheckStepV1Dto fitnessCheckStep) {
        // Here the name goes straight to the base lookup without getPrefixedIdentifier, unlike the
        // goal and recipe icons.
        return getDrawableIdentifier("ic_fitness_check_", fitnessCheckStep.getId());
    }

    public String getFitnessCheckLevelText(String fitnessCheckLevel) {
        // When the text is missing, the key fc_level_<level> is returned.
        return getString("fc_level_" + fitnessCheckLevel);
    }

    public String getFoodTypeTitle(FoodTypeV1Dto foodTypeV1Dto) {
        // The title itself is the key, so "Main Dish" is looked up as resourceutil_main_dish and
        // returned unchanged if absent.
        return getString(foodTypeV1Dto.getTitle());
    }

    //
    // LEVEL
    //

    @DrawableRes
    public int getLevelDrawableId(int level) {
        // Exactly four program intensities select the ic_level_four_ icon family; any other count
        // uses ic_level_.
        if (ProgramOptions.getInstance().getOptionValues().getIntensities().size() == 4) {
            return getDrawableIdentifier("ic_level_four_", level);
        }
        return getDrawableIdentifier("ic_level_", level);
    }

    public String getLevelText(int level) {
        // Levels are read as 1-based, so level 1 reads index 0; level 6 against five entries fails
        // the bound check and returns the fifth entry.
        Integer i = level - 1;
        String[] levels;
        if (ProgramOptions.getInstance().getOptionValues().getIntensities().size() == 4) {
            levels = getResources().getStringArray(R.array.level_four);
        } else {
            levels = getResources().getStringArray(R.array.level);
        }
        return i < levels.length ? levels[i] : levels[levels.length - 1];
    }

    @DrawableRes
    public int getLevelDrawableId(IntensityV1Dto intensity) {
        // Workout options, not program options, decide the icon family for an intensity.
        if (WorkoutOptions.getInstance().getOptionValues().getIntensities().size() == 4) {
            return getDrawableIdentifier("ic_level_four_", intensity.getLevel());
        }
        return getDrawableIdentifier("ic_level_", intensity.getLevel());
    }

    public String getLevelText(IntensityV1Dto intensity) {
        // Same 1-based indexing and last-entry fallback as the int overload, but the array is
        // chosen by the count of workout intensities.
        Integer level = intensity.getLevel() - 1;
        String[] levels;
        if (WorkoutOptions.getInstance().getOptionValues().getIntensities().size() == 4) {
            levels = getResources().getStringArray(R.array.level_four);
        } else {
            levels = getResources().getStringArray(R.array.level);
        }
        return level < levels.length ? levels[level] : levels[levels.length - 1];
    }

    @DrawableRes
    public int getLevelDrawableId(Level level) {
        if (RecipeOptions.getInstance().getOptionValues().getLevel().size() == 4) {
            // Enum ordinals are 0-based, so adding 1 gives the suffix; the first constant maps to
            // ic_level_four_1 here or to ic_level_1 below.
            return getDrawableIdentifier("ic_level_four_", level.ordinal() + 1);
        }
        return getDrawableIdentifier("ic_level_", level.ordinal() + 1);
    }

    public String getLevelText(Level level) {
        if (RecipeOptions.getInstance().getOptionValues().getLevel().size() == 4) {
            // The ordinal indexes the array directly with no fallback to the last entry, so the
            // first constant reads entry 0.
            return getResources().getStringArray(R.array.level_four)[level.ordinal()];
        }
        return getResources().getStringArray(R.array.level)[level.ordinal()];
    }

}
