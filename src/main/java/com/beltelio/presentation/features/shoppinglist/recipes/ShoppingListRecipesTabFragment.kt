/*
 * Shows the shopping list's recipes tab as a grid of active basket recipes from the shared model,
 * followed by a paged done section loaded by DoneBasketsViewModel. Each basket emission replaces
 * the active rows, empties the done rows and restarts paging. Done pages then arrive through
 * viewModel.state, collected only while the view is resumed, and are appended to the inner
 * adapter. The wrapping EndlessScrollingAdapter shows the loading state. Card clicks go to
 * tracking, navigation or ShoppingHelper, whose callbacks return through the listener overrides to
 * move, remove or hide rows and update the empty-basket view.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.EndlessScrollingAdapter
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.lists.EndlessScrollListener
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.recipe.BaseRecipeViewHolder
import com.beltelio.presentation.features.recipe.RecipeClickListener
import com.beltelio.presentation.features.recipe.RecipeViewHolder
import com.beltelio.presentation.features.shoppinglist.BaseShoppingListTabFragment
import com.beltelio.presentation.features.shoppinglist.ClearListListener
import com.beltelio.presentation.features.shoppinglist.DoneBasketsViewModel
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.shoppinglist.ShoppingListActivity
import com.beltelio.presentation.features.shoppinglist.ShoppingListFragmentDirections
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentShoppingListItemsBinding
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ShoppingListRecipesTabFragment :
    BaseShoppingListTabFragment(),
    ShoppingHelper.ShoppingListener,
    ClearListListener<BasketItem> {

    /**
     * Owns only the paged done section, while the inherited model supplies basket items and
     * counts; created lazily on first access.
     */
    internal val viewModel: DoneBasketsViewModel by viewModel { provideDoneBasketsViewModel() }

    /**
     * Built when the fragment is constructed, so it and its rows outlive a recreated view; the
     * fragment registers itself for the adapter's basket and clear-list callbacks.
     */
    internal val deferredAdapter =
        ShoppingRecipesAdapter().apply {
            emptyBasketListener = this@ShoppingListRecipesTabFragment
            clearListListener = this@ShoppingListRecipesTabFragment
            recipeClickListener =
                object : RecipeClickListener {
                    override fun onRecipeClicked(
                        recipe: RecipeV1Dto,
                        viewHolder: BaseRecipeViewHolder,
                    ) {
                        // The click is tracked before navigating, so it is recorded whichever
                        // navigation path is taken.
                        tracking.recipeCardOpen(
                            position = TrackingPosition.SHOPPING_LIST,
                            title = recipe.title,
                            id = recipe.id.toLong(),
                        )
                        // ShoppingListActivity (the Profile's host) holds the list outside a NavHost and opens the detail itself.
                        (activity as? ShoppingListActivity)?.showDetail(recipe, viewHolder) ?: showDetail(recipe)
                    }

                    // Cooking mode, favorites and scroll-down clicks have no effect in this tab.
                    override fun onCookingModeClicked(cookingModeEnabled: Boolean) = Unit

                    override fun onShoppingClicked(
                        recipe: RecipeV1Dto,
                        viewHolder: BaseRecipeViewHolder,
                    ) {
                        toggleShoppingList(recipe = recipe)
                    }

                    override fun onFavoriteClicked(
                        recipe: RecipeV1Dto,
                        viewHolder: BaseRecipeViewHolder,
                    ) = Unit

                    override fun onScrollDownClicked() = Unit

                    override fun onDeleteFromShoppingClicked(
                        recipe: RecipeV1Dto,
                        viewHolder: RecipeViewHolder,
                    ) {
                        deleteRecipeFromShoppingList(recipe = recipe)
                    }
                }
        }

    /**
     * This wrapper, not deferredAdapter, is attached to the RecyclerView; positions past the inner
     * adapter's item count belong to its loading row.
     */
    internal val adapter =
        EndlessScrollingAdapter(deferredAdapter)

    /**
     * Declared after deferredAdapter, but the click listener reads it only when a click arrives,
     * after construction has finished.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)
    private val binding: FragmentShoppingListItemsBinding by viewBinding(
        FragmentShoppingListItemsBinding::bind,
        R.id.layoutShoppingListItems,
    )

    /**
     * When the scroll listener fires, it requests another done page through viewModel.loadNext.
     */
    private val endlessScrollListener: EndlessScrollListener =
        EndlessScrollListener(2) {
            viewModel.loadNext()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        binding.list.layoutManager = createLayoutManager()
        binding.list.addOnScrollListener(endlessScrollListener)
        binding.list.addItemDecoration(
            GridItemDecoration(
                spacing = if (deviceIsTablet) binding.dimen(R.dimen.spacing_16) else binding.dimen(R.dimen.spacing_12),
            ),
        )
        // Progress stays visible until the first basket or count emission calls displayContent.
        displayNetworkProgress()
        val basketItemsData = model.limitedBasketItems
        basketItemsData.observe(viewLifecycleOwner) { limitedItems ->
            if (limitedItems != null) {
                ShoppingHelper.setBasketItems(limitedItems)
                deferredAdapter.updateData(limitedItems)
            }
            // This runs even when limitedItems is null: the done section is emptied and reloaded
            // from the start on every basket emission. The list is told of the replaced and removed
            // rows before appendDoneData announces its insertion.
            deferredAdapter.clearDoneBasketsWithoutNotifying()
            adapter.notifyDataSetChanged()
            // Paging restarts from the first done page, which arrives later through
            // viewModel.state.
            viewModel.resetAndLoadNext()
            displayContent()
        }
        val shoppingListCountData = model.shoppingListCount
        shoppingListCountData.observe(viewLifecycleOwner) { shoppingListCount ->
            deferredAdapter.setShoppingListCount(shoppingListCount)
            // A null count is treated the same as zero recipes, so the empty-basket view is shown.
            val showEmpty =
                shoppingListCount == null || shoppingListCount.recipeCountTotal == 0
            showEmptyBasket(showEmpty)
            displayContent()
        }
        lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on return; collectLatest
            // drops unfinished handling of a superseded state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest {
                    deferredAdapter.appendDoneData(it.doneItems)
                    // While a page is loading the flag changes without a notify; once loading
                    // ends, the notify also refreshes the appended done rows.
                    adapter.setLoadingAndNotify(
                        isLoading = it.isLoading,
                        notify = !it.isLoading,
                    )
                }
            }
        }
    }

    /**
     * Fallback when the host is not ShoppingListActivity: navigates by recipe id through the
     * NavController.
     */
    private fun showDetail(item: RecipeV1Dto) {
        val directions = ShoppingListFragmentDirections.toRecipeDetail(item.id.toLong())
        findNavController().navigate(directions)
    }

    private fun toggleShoppingList(
        recipe: RecipeV1Dto,
    ) {
        // Does nothing without a view, since ShoppingHelper needs a parent view for its messages.
        view?.let {
            ShoppingHelper.handleShoppingClick(
                recipeId = recipe.id.toLong(),
                recipeServings = recipe.servings.toInt(),
                messageParentView = it,
                listener = this,
            ) {
                // Passed to ShoppingHelper as the step that records the add in tracking.
                tracking.recipeShoppingListAdd(
                    recipeId = recipe.id.toLong(),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks the model to refresh its basket items.
        model.triggerRefreshItems()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Example: with 10 inner items on a tablet, a regular recipe at position 3 takes 1 of the
        // 2 spans, giving two cards per row, and position 10 takes both. On a phone, every
        // position takes 2, giving one column.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapterItemCount = deferredAdapter.itemCount
                return when {
                    // Positions at or past the inner adapter's count, as well as headers and
                    // full-width items, always fill the whole row.
                    deviceIsTablet && position >= adapterItemCount -> 2

                    deviceIsTablet && !deferredAdapter.isItemHeader(position) && !deferredAdapter.isItemFullWidth(
                        position,
                    ) -> 1

                    else -> 2
                }
            }
        }
        return layoutManager
    }

    /**
     * The snackbar appears only while the setting reports that no recipe has been added to the
     * basket yet.
     */
    override fun onAddedRecipeBasket(basketItem: BasketItem?) {
        view?.also {
            if (!App.instance.injection.userSettings.didAddRecipeToBasket()) {
                Snackbar.make(it, com.beltelio.shared.R.string.snackbar_recipe, Snackbar.LENGTH_LONG)
                    .asPrimary()
                    .show()
            }
        }
        // The recipe's done entries are hidden in the model and its done row is moved to the added
        // section, then the empty state is rechecked.
        basketItem?.let {
            model.setDoneBasketItemsInvisibleByRecipeId(recipeId = it.recipeId)
            deferredAdapter.moveDoneRecipeToAdded(basketItem = it)
        }
        onShoppingListChanged()
    }

    /**
     * Only the done recipe rows are removed here; the model is updated later in onListCleared.
     */
    override fun onClearListClicked() {
        deferredAdapter.removeDoneRecipeBaskets()
    }

    override fun onListCleared(items: List<BasketItem>) {
        // Done paging restarts only in the callback, after the model has hidden the basket items.
        model.setBasketItemsInvisible { viewModel.resetAndLoadNext() }
    }

    override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) {
        // The row is removed locally first, then the model is told to recheck its data.
        deferredAdapter.removeRecipeBasket(recipeId, basketId)
        model.invalidateIntegrity()
    }

    override fun onShoppingListChanged() {
        // Counts only the inner adapter's rows, so the wrapper's loading row never hides the empty
        // view.
        showEmptyBasket(deferredAdapter.itemCount == 0)
    }

    private fun deleteRecipeFromShoppingList(
        recipe: RecipeV1Dto,
    ) {
        // The row is removed from the adapter at once, and the recipe's done items are then hidden
        // in the model.
        deferredAdapter.removeDoneRecipe(recipe)
        model.setDoneBasketItemsInvisibleByRecipeId(recipeId = recipe.id)
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no saved bundle to be recreated.
         */
        fun newInstance(): ShoppingListRecipesTabFragment {
            return ShoppingListRecipesTabFragment()
        }
    }
}
