/*
 * Shows the recipe tab of the shopping list: active recipe baskets from BasketsViewModel, followed
 * by paged done baskets from DoneBasketsViewModel, both scoped to the activity. A
 * ShoppingRecipesAdapter holds the rows and is wrapped in an EndlessScrollingAdapter whose loading
 * state follows the done model. Scrolling near the end requests the next done page. Each new list
 * of active baskets clears the done rows and restarts paging from the first page. Taps on recipe
 * cards go to the activity or to ShoppingHelper, and removal or clearing actions update the
 * adapter first and then mark the entries invisible in the model.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.EndlessScrollListener;
import de.beltelio.app.beltelio.ui.base.EndlessScrollingAdapter;
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;
import de.beltelio.app.beltelio.ui.recipes.RecipePreviewElement;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement;
import de.beltelio.app.beltelio.ui.recipes.details.FistsElement;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.adapter.ShoppingRecipesAdapter;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.ClearListListener;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;
import de.beltelio.app.beltelio.viewmodel.recipe.BasketsViewModel;
import de.beltelio.app.beltelio.viewmodel.recipe.DoneBasketsViewModel;

import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.List;

public class ShoppingListRecipesTabFragment extends BaseShoppingListTabFragment
		implements ClearListListener<BasketItem>, ShoppingHelper.ShoppingListener {
	private DoneBasketsViewModel doneModel;
	/**
	 * Inner adapter holding the recipe rows; the wrapper below may add rows after its items, and
	 * the span lookup treats those separately.
	 */
	private ShoppingRecipesAdapter deferredAdapter;
	private EndlessScrollingAdapter adapter;
	private EndlessScrollListener endlessScrollListener;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		displayNetworkProgress();
		model = ViewModelProviders.of(getController())
				.get(BasketsViewModel.class);
		model.getLimitedBasketItems().observe(this, basketItems -> {
			if (basketItems != null) {
				// ShoppingHelper, which the adapter was built with, receives the same list before
				// the adapter is updated.
				ShoppingHelper.get().setBasketItems(basketItems);
				if (deferredAdapter != null) {
					deferredAdapter.updateData(basketItems);
				}
			}
			// Runs even on a null emission: done rows are dropped without a redraw and paging
			// restarts, so the next done page is appended to an empty done section instead of
			// after stale rows.
			if (deferredAdapter != null) {
				// Always reset old done baskets
				deferredAdapter.clearDoneBasketsWithoutNotifying();
			}
			if (doneModel != null) {
				doneModel.resetAndLoadNext();
			}
			displayContent();
		});
		doneModel = ViewModelProviders.of(getController())
				.get(DoneBasketsViewModel.class);
		doneModel.getDoneItems().observe(this, doneItems -> {
			// Any arrival of done items ends the wrapper's loading state, even a null one.
			if (adapter != null) {
				adapter.setLoading(false);
			}
			if (doneItems != null && deferredAdapter != null) {
				deferredAdapter.appendDoneData(doneItems);
			}
		});
		doneModel.isLoading().observe(this, isLoading -> {
			if (adapter != null) {
				adapter.setLoading(isLoading);
			}
		});
		model.getShoppingListCount().observe(this, shoppingListCount -> {
			if (deferredAdapter != null) {
				deferredAdapter.setShoppingListCount(shoppingListCount);
			}
			// Here the basket counts as empty when there are no recipes in total, unlike the items
			// tab, which checks the ingredient counts.
			showEmptyBasket(shoppingListCount == null
					|| shoppingListCount.getRecipeCountTotal() == 0);
			displayContent();
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// createAdapter runs first and sets deferredAdapter, which the span lookup built in
		// createLayoutManager reads.
		adapter = new EndlessScrollingAdapter<>(createAdapter());
		listItems.setAdapter(adapter);
		listItems.setItemViewCacheSize(Memory.getRecyclerCacheSize());
		listItems.setLayoutManager(createLayoutManager());
		// Returning true lets updated rows animate by rebinding the same view holder instead of
		// swapping in a copy.
		listItems.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder holder) {
				return true;
			}
		});
		// onNearToEnd requests another done page unless the done model is already on its last
		// page.
		endlessScrollListener = new EndlessScrollListener(2) {
			@Override
			protected void onNearToEnd() {
				if (!doneModel.isLastPage()) {
					doneModel.loadNext();
				}
			}
		};
		listItems.addOnScrollListener(endlessScrollListener);
	}

	@Override
	public void onDestroyView() {
		// The listener added in onViewCreated is removed before the base class clears the list's
		// adapter and layout manager.
		listItems.removeOnScrollListener(endlessScrollListener);
		super.onDestroyView();
	}

	@Override
	public void refresh() {
		if (model != null) {
			model.triggerRefreshItems();
		}
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		final boolean isTablet = getController().isTablet();
		// The grid has two spans per row. On tablets, ordinary recipe cards take one span each, so
		// two sit side by side, while headers, full-width items and rows past deferredAdapter's
		// items take both spans. On phones every position takes both. For example, on a tablet
		// with 5 inner items, position 5 returns 2.
		GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (isTablet
						&& position >= deferredAdapter.getItemCount()) {
					return 2;
				}
				if (isTablet
						&& !deferredAdapter.isItemHeader(position)
						&& !deferredAdapter.isItemFullWidth(position)) {
					return 1;
				} else {
					return 2;
				}
			}
		});
		return manager;
	}

	private ShoppingRecipesAdapter createAdapter() {
		deferredAdapter = new ShoppingRecipesAdapter(ShoppingHelper.get());
		deferredAdapter.setEmptyBasketListener(this);
		deferredAdapter.setClearListListener(this);
		deferredAdapter.setOnRecipeClickListener(new RecipeClickListener() {
			@Override
			public void onFavoriteClicked(RecipeV1Dto recipe, BaseRecipeDetailElement recipeDetail) {
				getController().toggleFavorite(recipe);
			}

			@Override
			public void onShoppingClicked(RecipeV1Dto recipe, BaseRecipeDetailElement recipeDetail) {
				toggleShoppingList(recipe);
			}

			@Override
			public void onDeleteFromShoppingClicked(RecipeV1Dto recipe, RecipePreviewElement recipePreview) {
				deleteRecipeFromShoppingList(recipe);
			}

			@Override
			public void onRecipeClicked(RecipeV1Dto recipe, BaseRecipeDetailElement recipeDetail) {
				getController().showDetail(recipe, recipeDetail);
			}

			@Override
			public void onFistsInfoClicked(RecipeV1Dto recipe, FistsElement fistsElement) {

			}

			@Override
			public void onCookingModeClicked(boolean availability) {

			}

			@Override
			public void onScrollDownClicked() {

			}
		});
		return deferredAdapter;
	}

	private void toggleShoppingList(RecipeV1Dto recipe) {
		ShoppingHelper.get().handleShoppingClick(recipe.getId(), recipe.getServings(), getView(), this);
	}

	public static ShoppingListRecipesTabFragment newInstance() {
		return new ShoppingListRecipesTabFragment();
	}

	/**
	 * Counts as empty when there is no adapter yet or when it holds no items.
	 */
	@Override
	public void onShoppingListChanged() {
		showEmptyBasket(deferredAdapter != null
				? deferredAdapter.getItemCount() == 0 : true);
	}

	@Override
	public void onAddedRecipeBasket(BasketItem basket) {
		// Acts only while the view exists, because the snackbar needs a view to attach to.
		if (getView() != null) {
			snackbar = new EnhancedSnackBar(getView(), R.string.snackbar_recipe);
			snackbar.show();
			// Done baskets of the same recipe are hidden in the model, the adapter moves the
			// recipe from the done section to the added ones, and then the empty state is checked
			// again.
			model.setDoneBasketItemsInvisibleByRecipeId(basket.getRecipeId());
			deferredAdapter.moveDoneRecipeToAdded(basket);
			onShoppingListChanged();
		}
	}

	private void deleteRecipeFromShoppingList(RecipeV1Dto recipe) {
		// Updates the adapter first and then the model, as onAddedRecipeBasket does.
		deferredAdapter.removeDoneRecipe(recipe);
		model.setDoneBasketItemsInvisibleByRecipeId(recipe.getId());
	}

	@Override
	public void onRemovedRecipeBasket(Long basketId, Long recipeId) {
		deferredAdapter.removeRecipeBasket(basketId, recipeId);
		model.invalidateIntegrity();
	}

	@Override
	public void onClearListClicked() {
		// The adapter removes all done recipe baskets and reports them through onListCleared.
		deferredAdapter.removeDoneRecipeBaskets();
	}

	@Override
	public void onListCleared(List<BasketItem> list) {
		// The cleared list itself is not passed on; the callback given to the model restarts done
		// paging from the first page.
		model.setBasketItemsInvisible(() -> {
			doneModel.resetAndLoadNext();
		});
	}

	public void notifyRecipeUpdated(RecipeV1Dto recipe) {
		// Does nothing before onViewCreated has created the adapter.
		if (deferredAdapter != null) {
			deferredAdapter.updateByRecipe(recipe);
		}
	}
}
