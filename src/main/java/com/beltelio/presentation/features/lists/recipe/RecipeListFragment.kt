/*
 * Shows a paged grid of recipes inside the nutrition navigation graph, with search, filter and
 * sort controls and a shopping-list action on each card. Observers on the view model drive the
 * screen: filter and sort LiveData update the filter bar, load status picks which of the list,
 * no-network and no-results views is visible, and paging data feeds the adapter. Shopping clicks
 * go through ShoppingHelper, whose listener callbacks redraw the adapter and, after an add, hide
 * done basket items for that recipe. The search query is saved in the instance-state bundle and
 * restored before the search menu provider is attached.
 */
package com.beltelio.presentation.features.lists.recipe

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.MenuHost
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.User
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.SelectorBottomSheet
import com.beltelio.presentation.common.base.AllowAutoLogout
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.asSecondary
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.navigateFullScreen
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.menuprovider.SearchMenuProvider
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.paging.PagingLoadStateAdapter
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.entities.lists.ListViewType
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.lists.AbstractListFragment
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SearchManager
import com.beltelio.presentation.features.lists.SortType
import com.beltelio.presentation.features.navigation.NutritionFragmentDirections
import com.beltelio.presentation.features.shoppinglist.BasicBasketItemViewModel
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentListBinding
import de.beltelio.app.beltelio.databinding.IncludeNoNetworkBinding
import de.beltelio.app.beltelio.databinding.IncludeNoResultsBinding
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

/**
 * This class represents a list of recipes. The [RecipeListViewModel] gets provided by the DI module indirectly,
 * using the navigation graph viewModel instantiation extensions.
 */
class RecipeListFragment : AbstractListFragment() {

    /**
     * Card callbacks: opening a card records tracking and then navigates to the detail screen by
     * the recipe id converted to Long; favourite clicks are ignored.
     */
    private val recipeClickListener = object : RecipeClickListener {
        override fun onRecipeClicked(recipe: RecipeV1Dto, previewImageView: ImageView) {
            tracking.recipeCardOpen(TrackingPosition.RECIPE_LIST, recipe.title, recipe.id.toLong())
            showDetail(recipe.id.toLong())
        }

        override fun onShoppingClicked(recipeType: ListType.Recipe) {
            // Locked shopping lists lead to the go-premium screen, but only once
            // accessScopeLiveData has delivered a scope; while accessScope is still null the click
            // does nothing.
            if (recipeType.isShoppingListLocked) {
                accessScope?.let { navigateToGoPremium(it, "recipe_list") }
            } else {
                // The view is null once the fragment's view is destroyed, and then the click is
                // dropped.
                view?.let { view ->
                    if (hasAnyConnection()) {
                        // The portion count comes from the recipe itself; the trailing lambda only
                        // records tracking, while basket results come back through
                        // shoppingListener.
                        ShoppingHelper.handleShoppingClick(recipeType.recipe.id.toLong(), ShoppingHelper.getRecipePortionsOrServings(recipeType.recipe), view, shoppingListener) {
                            tracking.recipeShoppingListAdd(recipeType.recipe.id.toLong())
                        }
                    } else {
                        // Without any connection, an offline snackbar replaces the shopping
                        // action.
                        Snackbar.make(view, com.beltelio.shared.R.string.snackbar_offline_text, Snackbar.LENGTH_LONG).asSecondary().show()
                    }
                }
            }
        }

        override fun onFavoriteClicked(recipe: RecipeV1Dto) {}
    }

    private val shoppingListener = object : ShoppingHelper.ShoppingListener {
        override fun onAddedRecipeBasket(basketItem: BasketItem?) {
            // Redraws every card after any basket change, rather than the single affected one.
            listAdapter.notifyDataSetChanged()
            basketItem?.let {
                // A null basket item skips the hiding of done items.
                basketViewModel.setDoneBasketItemsInvisibleByRecipeId(it.recipeId)
            }
            view?.let { view ->
                if (!App.instance.injection.userSettings.didAddRecipeToBasket()) {
                    Snackbar.make(view, com.beltelio.shared.R.string.snackbar_recipe, Snackbar.LENGTH_LONG).asPrimary().show()
                }
            }
        }

        override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) {
            listAdapter.notifyDataSetChanged()
        }

        override fun onShoppingListChanged() {
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Bound to the view with id layoutMain, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentListBinding::bind, com.beltelio.shared.R.id.layoutMain)

    /**
     * Scoped to the fragmentNutrition navigation graph, so other destinations in that graph share
     * this instance and it outlives this fragment's view; provideRecipeListViewModel runs only
     * when no instance exists yet.
     */
    private val listViewModel by navGraphViewModel<RecipeListViewModel>(R.id.fragmentNutrition) {
        provideRecipeListViewModel()
    }

    /**
     * Scoped to this fragment alone, unlike listViewModel.
     */
    private val basketViewModel by viewModels<BasicBasketItemViewModel> { App.instance.injection.viewModelFactory }

    private val tracking = App.instance.injection.tracking(this)

    private val noResultsTitle = com.beltelio.shared.R.string.no_recipes_title

    private val noResultsImageRes = com.beltelio.shared.R.drawable.ic_no_recipes

    private val openFilterNavigationActionId: Int = R.id.toRecipeFilter

    /**
     * Order matters: the first entry is the default sort passed to initializeFilterSort, and the
     * bottom sheet maps selected indices back into this list.
     */
    private val sortTypes = listOf(SortType.Recipe.Popular, SortType.Recipe.New)

    /**
     * Stays null until accessScopeLiveData emits, which gates the go-premium navigation.
     */
    private var accessScope: User.AccessScope? = null

    private val searchManager by lazy {
        // Lazy, so the cast runs on first use in onViewCreated or onSaveInstanceState; it throws
        // if the parent fragment is absent or does not implement SearchCallback.
        SearchManager(parentFragment as SearchManager.SearchCallback)
    }

    /**
     * Created with the fragment, not the view, so it keeps its paging data across view recreation.
     */
    private val listAdapter: RecipePagedListAdapter = RecipePagedListAdapter(recipeClickListener)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated to restore the search field.
        outState.putString(ARG_SEARCH, searchManager.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a fresh start there is no bundle and the query becomes null.
        searchManager.query = savedInstanceState?.getString(ARG_SEARCH)
        (requireActivity() as MenuHost).addMenuProvider(SearchMenuProvider(searchManager) { findNavController().navigateUp() }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Runs on every view creation with an empty filter and the Popular sort.
        listViewModel.initializeFilterSort(FilterMap(), sortTypes.first())

        with(binding) {
            val layoutManager = GridLayoutManager(list.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The grid has two spans. On phones every item takes both, giving one
                        // column; on tablets ordinary recipes take one span each, giving two
                        // columns. Conversion cards take the full row, and so do positions at or
                        // past listAdapter.itemCount, which belong to the load-state footer.
                        // Example: on a tablet with 10 recipes loaded, position 4 gets span 1 and
                        // position 10, the footer, gets span 2.
                        return if (position >= listAdapter.itemCount || listAdapter.getItemViewType(position) == ListViewType.CONVERSION_CARD.ordinal || !deviceIsTablet) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            // Tablets get wider spacing between grid items.
            val spacing = dimen(if (deviceIsTablet) R.dimen.spacing_16 else R.dimen.spacing_12)
            list.layoutManager = layoutManager
            // The footer shows the paging load state after the recipe items, which is why
            // spanSizeLookup checks positions beyond listAdapter.itemCount.
            list.adapter = listAdapter.withLoadStateFooter(PagingLoadStateAdapter())
            list.addItemDecoration(GridItemDecoration(spacing))
            // Keeps the existing start, end and bottom padding and sets the top padding to zero.
            list.setPaddingRelative(list.paddingStart, 0, list.paddingEnd, list.paddingBottom)
            setupNoResultsUi(includeNoResults)
            setupClickListeners(includeNoNetwork)
            layoutFilterBar.isVisible = true
            setupFilterClickListeners(this)
        }

        // Observers are attached before loadOptions so they receive the state it produces.
        observeLoadingState()

        listViewModel.loadOptions()
    }

    private fun observeLoadingState() {
        with(listViewModel) {
            filterMapLiveData.observe(viewLifecycleOwner) { filterMap ->
                binding.layoutFilter.setBadgeCount(filterMap.size)
            }
            sortTypeLiveData.observe(viewLifecycleOwner) { sortType ->
                binding.txtSort.setText(sortType.titleRes)
            }
            getLoadStatusLiveData().observe(viewLifecycleOwner) { loadStatus ->
                switchResultsViews(loadStatus)
            }
            listLiveData.observe(viewLifecycleOwner) { pagingData ->
                listAdapter.submitData(lifecycle, pagingData.map { it })
            }
            accessScopeLiveData.observe(viewLifecycleOwner) { accessScope ->
                this@RecipeListFragment.accessScope = accessScope
            }
        }
        basketViewModel.activeBasketItems.observe(viewLifecycleOwner) {
            // Basket changes made elsewhere also redraw every card.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, not only on first display.
        trackScreenView()
    }

    private fun setupNoResultsUi(noResultsBinding: IncludeNoResultsBinding) {
        Draw.loadVector(noResultsImageRes)
            .colorRes(R.color.gray_medium)
            .into(noResultsBinding.imgNoResults)
        noResultsBinding.txtNoResultsTitle.setText(noResultsTitle)
    }

    override fun clearSearch() {
        // A null query means no search is active.
        listViewModel.searchQueryLiveData.value = null
    }

    override fun doSearch(query: String?) {
        listViewModel.searchQueryLiveData.value = query
        tracking.recipeSearch(query)
    }

    override fun closeSearch() {
        searchManager.closeWithoutClear()
    }

    override fun clearFilter() {
        listViewModel.filterMapLiveData.value = FilterMap()
    }

    /**
     * A missing filter map counts as having no filter.
     */
    override fun hasFilter() = (listViewModel.filterMapLiveData.value?.size ?: 0) > 0

    override val searchText: String?
        get() = listViewModel.searchQueryLiveData.value

    override val filterBarLayout: View
        get() = binding.layoutFilterBar

    /**
     * This method switches between the different views based on the current [LoadStatus] of the recipe list.
     */
    private fun switchResultsViews(loadStatus: LoadStatus<*>?) {
        when (loadStatus) {
            // These states leave whichever views are currently shown unchanged.
            LoadStatus.Loading, LoadStatus.Idle, null -> {
                /* Don't do anything */
            }
            is LoadStatus.Unauthorised -> {
                (activity as? AllowAutoLogout)?.askForReLogin()
            }
            is LoadStatus.Error -> {
                // Any error is shown as the no-network view.
                binding.setVisibility(showNoNetwork = true)
            }
            is LoadStatus.Result<*> -> {
                binding.setVisibility(showList = true)
            }
            is LoadStatus.NotFound -> {
                with(binding) {
                    // A null search query means the filters alone emptied the list, so the filter
                    // description is used; otherwise the search description.
                    val descriptionRes = if (searchText == null) {
                        com.beltelio.shared.R.string.no_filter_description
                    } else {
                        com.beltelio.shared.R.string.no_search_description
                    }
                    includeNoResults.txtNoResultsDescription.setText(descriptionRes)

                    setVisibility(showNoResults = true)
                }
            }
        }
    }

    /**
     * Every flag defaults to false, so each call names the one view to show and hides the other
     * two.
     */
    private fun FragmentListBinding.setVisibility(
        showList: Boolean = false,
        showNoNetwork: Boolean = false,
        showNoResults: Boolean = false
    ) {
        includeNoNetwork.root.isVisible = showNoNetwork
        includeNoResults.root.isVisible = showNoResults
        list.isVisible = showList
    }

    private fun showDetail(recipeId: Long) {
        val directions = NutritionFragmentDirections.toRecipeDetail(recipeId)
        findNavController().navigate(directions)
    }

    override fun addBottomPadding(hasButtons: Boolean) {
        // With buttons present, the list gets a fixed 100dp bottom padding so its last items can
        // scroll clear of them; otherwise it uses the standard margin.
        val padding = if (hasButtons) dp(100) else dimen(R.dimen.material_margin)
        with(binding) {
            list.updatePaddingRelative(bottom = padding)
        }
    }

    private fun setupClickListeners(noNetworkBinding: IncludeNoNetworkBinding) {
        noNetworkBinding.btnNetworkRetry.setOnClickListener {
            // Retrying is left entirely to the view model; the load-status observer switches the
            // views back.
            listViewModel.retryNetwork()
        }
    }

    private fun setupFilterClickListeners(fragmentBinding: FragmentListBinding) {
        with(fragmentBinding) {
            layoutFilter.setOnClickListener {
                tracking.recipeOpenFilter()
                // Records tracking, then opens the recipe filter screen full screen.
                findNavController().navigateFullScreen(openFilterNavigationActionId)
            }
            txtSort.setOnClickListener {
                // Translate sort types to readable strings
                val sortStrings = sortTypes.map { getString(it.titleRes) }

                // Gives -1 when the current sort is null or not in sortTypes, and that value is
                // passed to the sheet as is.
                val currentIndex = sortTypes.indexOf(listViewModel.sortTypeLiveData.value)

                // The selected index maps back into sortTypes, which both updates the view model's
                // sort and records the chosen option.
                SelectorBottomSheet(
                    it.context,
                    R.string.sort_by,
                    sortStrings,
                    currentIndex,
                    onSelected = { index ->
                        listViewModel.updateSort(sortTypes[index])
                        tracking.recipeUseSortingOptions(sortTypes[index])
                    }
                ).show()
            }
        }
    }

    private companion object {
        /**
         * Bundle key for the saved search query.
         */
        const val ARG_SEARCH = "ARG_SEARCH"
    }
}
