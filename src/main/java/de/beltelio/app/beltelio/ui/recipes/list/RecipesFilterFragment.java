/*
 * Builds the filter panel for the recipe list: it reads the option values held by the
 * RecipeOptions singleton and turns each non-empty option list into one FilterSetAdapter. Each
 * adapter pairs the available choices with the matching selection collection of the RecipeFilter
 * taken from the inherited filter's main data source, so the adapter works directly on that
 * filter's selections. Adapters are appended in a fixed order: meal types, food types, tags, then
 * programs. A list that is null or empty adds no adapter. All four groups share the recipe primary
 * color, and their captions and icons come from the DTOs or ResourceUtil.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.RecipeProgramFilter;
import de.beltelio.app.beltelio.components.options.RecipeOptions;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeFilter;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeProviderFilter;
import de.beltelio.app.beltelio.ui.base.filter.FilterAdapter;
import de.beltelio.app.beltelio.ui.base.filter.FilterSetAdapter;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecipesFilterFragment extends FilterFragment<RecipesActivity, RecipeProviderFilter, RecipeV1Dto> {

    @Override
    protected RecipeOptions getOptionsInstance() {
        return RecipeOptions.getInstance();
    }

    @Override
    protected List<FilterAdapter> createFilterAdapters() {
        final RecipeOptions.OptionValues options = getOptionsInstance().getOptionValues();
        final ArrayList<FilterAdapter> filters = new ArrayList<>();
        // With no option values there is nothing to offer, so the panel gets an empty adapter
        // list.
        if (options == null) {
            return filters;
        }
        // Program filters are copied into a new LinkedList, so the adapter holds its own list
        // rather than the one returned by the options.
        final List<RecipeProgramFilter> programFilters = new LinkedList<>(options.getProgramFilters());

        // Each call casts the main data source to RecipeFilter; a data source of another type
        // would throw ClassCastException here.
        handleMealTypes(options.getMealTypes(), filters, (RecipeFilter) filter.getMainDataSource());
        handleFoodTypes(options.getFoodTypes(), filters, (RecipeFilter) filter.getMainDataSource());
        handleTags(options.getTagFilters(), filters, (RecipeFilter) filter.getMainDataSource());
        handlePrograms(programFilters, filters, (RecipeFilter) filter.getMainDataSource());
        return filters;
    }

    private void handlePrograms(List<RecipeProgramFilter> programs, ArrayList<FilterAdapter> filters, RecipeFilter filter) {
        if (programs == null || programs.size() == 0) {
            return;
        }

        // The adapter receives the program list, the filter's program selection, the localized
        // title and the color; every program shows the same programs icon.
        filters.add(new FilterSetAdapter<RecipeProgramFilter>(programs, filter.getProgramFilters(),
                getResources().getString(R.string.title_programs), R.color.recipe_primary) {
            @Override
            protected String getCaption(RecipeProgramFilter item) {
                return item.getName();
            }

            @Override
            protected int getIconRes(RecipeProgramFilter item) {
                return R.drawable.ic_nav_programs;
            }
        });
    }

    private void handleTags(List<TagV1Dto> tags, ArrayList<FilterAdapter> filters, RecipeFilter filter) {
        if (tags == null || tags.size() == 0) {
            return;
        }

        // Tags keep the order the options supply them in; the icon is looked up per tag by
        // ResourceUtil.
        filters.add(new FilterSetAdapter<TagV1Dto>(tags, filter.getTagFilters(),
                getResources().getString(R.string.title_filter_category), R.color.recipe_primary) {
            @Override
            protected String getCaption(TagV1Dto item) {
                return item.getName();
            }

            @Override
            protected int getIconRes(TagV1Dto item) {
                return ResourceUtil.getInstance().getTagDrawableId(item);
            }
        });
    }

    private void handleFoodTypes(List<FoodTypeV1Dto> foodTypes, ArrayList<FilterAdapter> filters, RecipeFilter filter) {
        if (foodTypes == null || foodTypes.size() == 0) {
            return;
        }
        // Sorts the given list in place by raw DTO title with String.compareTo, which is
        // case-sensitive; the shown caption comes from ResourceUtil, so the on-screen order
        // follows getTitle rather than the displayed text.
        Collections.sort(foodTypes, (o1, o2) -> o1.getTitle().compareTo(o2.getTitle()));

        filters.add(new FilterSetAdapter<FoodTypeV1Dto>(foodTypes, filter.getFoodTypes(),
                getResources().getString(R.string.title_filter_food_type), R.color.recipe_primary) {
            @Override
            protected String getCaption(FoodTypeV1Dto item) {
                return ResourceUtil.getInstance().getFoodTypeTitle(item);
            }

            @Override
            protected int getIconRes(FoodTypeV1Dto item) {
                return ResourceUtil.getInstance().getFoodTypeDrawableId(item);
            }
        });
    }

    private void handleMealTypes(List<MealTypeV1Dto> mealTypes, ArrayList<FilterAdapter> filters, RecipeFilter filter) {
        if (mealTypes == null || mealTypes.size() == 0) {
            return;
        }
        // Reorders the list passed in, in place, by ascending id; for example ids 3, 1, 2 become
        // 1, 2, 3.
        Collections.sort(mealTypes, (o1, o2) -> (int) (o1.getId() - o2.getId()));

        filters.add(new FilterSetAdapter<MealTypeV1Dto>(mealTypes, filter.getMealTypes(),
                getResources().getString(R.string.title_filter_mealtype), R.color.recipe_primary) {
            @Override
            protected String getCaption(MealTypeV1Dto item) {
                return item.getTitle();
            }

            @Override
            protected int getIconRes(MealTypeV1Dto item) {
                return ResourceUtil.getInstance().getMealTypeDrawableId(item);
            }
        });
    }

    @Override
    protected Drawable getFilterDrawable() {
        // Resolving through AppCompatResources lets the square recipe button drawable be a vector
        // even on older platform versions.
        return AppCompatResources.getDrawable(getContext(), R.drawable.recipe_button_square);
    }
}
