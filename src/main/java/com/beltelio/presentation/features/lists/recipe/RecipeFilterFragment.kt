/*
 * Builds the recipe filter screen's list of filter rows from the recipe options and reports the
 * chosen filters to tracking. The list view model comes from the navigation graph scope, so this
 * fragment reads and writes the same instance as other screens in that graph. The base fragment
 * calls createFilterTypes with the loaded options. Each section is a title row followed by its
 * toggles, and every toggle goes through setToggleSelection before it is added.
 */
package com.beltelio.presentation.features.lists.recipe

import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.lists.BaseFilterFragment
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.FilterType
import com.beltelio.shared.R

class RecipeFilterFragment : BaseFilterFragment<RecipeOptions>() {

    /**
     * Scoped to the fragmentNutrition graph id, with provideRecipeListViewModel as the factory
     * lambda, so filter choices land in the same view model the recipe list uses.
     */
    override val listViewModel: RecipeListViewModel by navGraphViewModel(de.beltelio.app.beltelio.R.id.fragmentNutrition) { provideRecipeListViewModel() }

    /**
     * Created once, when the fragment instance is constructed, from the app-wide injection
     * container.
     */
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Forwards the whole filter map to the recipe-specific tracking event without changing it.
     */
    override fun trackUseFilterOptions(filterMap: FilterMap) {
        tracking.recipeUseFilterOptions(filterMap)
    }

    /**
     * The result always starts with the individual title and the favorite toggle; each later
     * section is added only when its option list is non-empty. Example: with no meal types, two
     * food types and one tag, the rows are title, favorite, food title, two food toggles, category
     * title and one tag toggle, eight in all.
     */
    override fun createFilterTypes(options: RecipeOptions) = mutableListOf<FilterType>().apply {
        add(FilterType.Title(R.string.title_filter_individual))
        // Added whatever the options contain, so the screen never shows an empty list.
        add(setToggleSelection(FilterType.Data.Toggle.Favorite()))

        // create meal types filter
        options.getOptionValues().mealTypes.sortedBy { it.id }.takeIf { it.isNotEmpty() }?.let {
            // Only meal types are sorted, by ascending id; food types and tags keep the order that
            // the options supply.
            add(FilterType.Title(R.string.title_filter_mealtype))
            addAll(it.map { mealType -> setToggleSelection(FilterType.Data.Toggle.MealType(mealType)) })
        }

        // create food types filter
        options.getOptionValues().foodTypes.takeIf { it.isNotEmpty() }?.let {
            add(FilterType.Title(R.string.title_filter_food_type))
            addAll(it.map { foodType -> setToggleSelection(FilterType.Data.Toggle.FoodType(foodType)) })
        }

        // create tag filter
        options.getOptionValues().tagFilters.takeIf { it.isNotEmpty() }?.let {
            add(FilterType.Title(R.string.title_filter_category))
            addAll(it.map { tag -> setToggleSelection(FilterType.Data.Toggle.Tag(tag)) })
        }
    }

}
