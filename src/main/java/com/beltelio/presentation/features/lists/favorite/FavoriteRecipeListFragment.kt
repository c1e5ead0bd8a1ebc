/*
 * Fills the recipes tab of the favorites dashboard with a paged list, limited to favorites by its
 * default filter and reusing the shared recipe view model and adapter. The list logic lives in
 * SimpleListFragment. This class supplies the view model, the adapter, the empty-state texts and
 * image, the sort options and the filter.
 */
package com.beltelio.presentation.features.lists.favorite

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SimpleListFragment
import com.beltelio.presentation.features.lists.SortType
import com.beltelio.presentation.features.lists.recipe.RecipeListViewModel
import com.beltelio.presentation.features.lists.recipe.RecipePagedListAdapter
import com.beltelio.presentation.features.lists.recipe.createRecipeListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR

class FavoriteRecipeListFragment :
    SimpleListFragment<ListType.Recipe, RecipeOptions, FavoriteDashboardFragment>() {

    /**
     * Scoped to the fragmentProfile navigation graph, so fragments in that graph get the same
     * instance rather than one per tab.
     */
    override val listViewModel: RecipeListViewModel by navGraphViewModel(R.id.fragmentProfile) {
        provideRecipeListViewModel()
    }
    /**
     * Item clicks are reported to tracking, tagged with the favorites position.
     */
    override val listAdapter = RecipePagedListAdapter(
        createRecipeListener(App.instance.injection.tracking(this), TrackingPosition.FAVORITES)
    )

    @StringRes
    override val noResultsTitle: Int = SharedR.string.no_favorites_title

    @StringRes
    override val noResultsDescription = SharedR.string.no_favorite_recipe_description

    @DrawableRes
    override val noResultsImageRes: Int = R.drawable.ic_favorite_border

    override val sortTypes = listOf(SortType.Recipe.Popular)
    /**
     * A new favorites filter is built on every read.
     */
    override val defaultFilter: FilterMap
        get() = FilterMap.createFavoriteFilter()
}
