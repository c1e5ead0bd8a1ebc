/*
 * Shows one tab of recipes in a grid, loaded through a RecipeProviderWithFilter built from the tab
 * passed in the fragment arguments. It keeps the cells in step with the shopping basket, and with
 * favourite or detail changes that RecipesActivity reports through onRecipeModified and
 * notifyAdapter. Basket items come from an activity-scoped view model and are pushed into a
 * ShoppingHelper before each redraw. Shopping taps go through that helper, which calls back into
 * this fragment as its ShoppingListener. The data list is the same object the RecipeAdapter reads,
 * so every edit to it must be followed by a matching notify call.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataSearchFilter;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeProviderFilter;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeProviderWithFilter;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeTabEnum;
import de.beltelio.app.beltelio.ui.base.HeaderListAdapter;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;
import de.beltelio.app.beltelio.ui.recipes.RecipePreviewElement;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement;
import de.beltelio.app.beltelio.ui.recipes.details.FistsElement;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;
import de.beltelio.app.beltelio.viewmodel.recipe.BasicBasketItemViewModel;

import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.List;

public class RecipeListFragment extends ListFragment<RecipesActivity, RecipeV1Dto, RecipeProviderFilter, RecipeProviderWithFilter> implements ShoppingHelper.ShoppingListener {

    /**
     * Argument key under which newInstance stores the tab, read back by getCurrentTab.
     */
    private static final String ARGS_TAB = "RECIPES_TAB";
    /**
     * Set in loadDataAndRefresh before createAdapterAndRefresh runs, so createAdapter and
     * toggleShoppingList find it ready.
     */
    private ShoppingHelper shoppingHelper;
    private BasicBasketItemViewModel model;
    private EnhancedSnackBar snackbar;

    @Override
    public int getTitleRes() {
        return R.string.title_recipes;
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Scoped to the hosting activity rather than to this fragment, so all recipe tabs share
        // one basket view model instance.
        model = ViewModelProviders.of(getController()).get(BasicBasketItemViewModel.class);
        // Built once per view and only shown from onAddedRecipeBasket. Its Open action starts the
        // shopping list screen.
        snackbar = new EnhancedSnackBar(v, R.string.snackbar_recipe);
        snackbar.addAction(R.string.open, v2 -> getController().startActivity(ShoppingListActivity.newIntent()));
    }

    public static RecipeListFragment newInstance(RecipeTabEnum tab) {
        RecipeListFragment fragment = new RecipeListFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(ARGS_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadDataAndRefresh() {
        if (shoppingHelper == null) {
            shoppingHelper = ShoppingHelper.get();
        }
        // Drops this fragment's earlier observer first, so repeated refreshes don't stack
        // observers that would each set the basket and redraw again.
        ViewModelProviders.of(getController()).get(BasicBasketItemViewModel.class).getActiveBasketItems().removeObservers(this);
        ViewModelProviders.of(getController()).get(BasicBasketItemViewModel.class).getActiveBasketItems().observe(this, basketItemList -> {
            // The basket is stored in the helper before the redraw, so the rebinding cells read
            // the new state.
            shoppingHelper.setBasketItems(basketItemList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        createAdapterAndRefresh();
    }

    @Override
    protected int getNetworkLoadingText() {
        return R.string.network_loading_recipes;
    }

    @Override
    protected String getNoResultsTitle() {
        // Favourites with no filter gets the plain no-favourites title. Favourites with any filter
        // formats the filter text with the favourites label, and every other tab formats it with
        // the recipes title.
        boolean isFavoritesTab = isFavoritesTab();

        if (isFavoritesTab && filter == null) {
            return getResources().getString(R.string.error_favorite_no_results_networkfragment);
        } else if (isFavoritesTab) {
            return String.format(getResources().getString(R.string.error_filter_no_results_networkfragment), getResources().getString(R.string.favorites));
        }

        return String.format(getResources().getString(R.string.error_filter_no_results_networkfragment), getResources().getString(R.string.title_recipes));
    }

    @Override
    protected String getNoResultsMessage() {
        boolean isFavoritesTab = isFavoritesTab();

        // Example: favourites tab with a DataSearchFilter gives the search message with the
        // favourites label. A popular tab with another filter falls through to the filter message
        // with the recipes title.
        if (isFavoritesTab && filter == null) {
            return String.format(getResources().getString(R.string.favorite_message_no_results), getResources().getString(R.string.title_recipes));
        } else if (isFavoritesTab && (filter instanceof DataSearchFilter)) {
            return String.format(getResources().getString(R.string.search_message_no_results), getResources().getString(R.string.favorites));
        } else if (isFavoritesTab) {
            return String.format(getResources().getString(R.string.filter_message_no_results), getResources().getString(R.string.favorites));
        }

        if (filter instanceof DataSearchFilter) {
            return String.format(getResources().getString(R.string.search_message_no_results), getResources().getString(R.string.title_recipes));
        }

        return String.format(getResources().getString(R.string.filter_message_no_results), getResources().getString(R.string.title_recipes));
    }

    @Override
    protected int getNoResultsImage() {
        if (isFavoritesTab() && filter == null) {
            return R.drawable.ic_favorite;
        }

        // A null filter on a non-favourites tab is not a DataSearchFilter, so it also gets the
        // filled filter icon.
        return filter instanceof DataSearchFilter ? R.drawable.ic_search : R.drawable.ic_filter_filled;
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is given this fragment's own data list, so removeRecipe and swapRecipe
        // change exactly what the adapter shows.
        RecipeAdapter adapter = new RecipeAdapter(data, shoppingHelper);
        adapter.setHeaderOnClickListener(v -> startActivity(BillingActivity.newIntent(null, 0L, null, 0L)));
        adapter.setOnRecipeClickListener(new RecipeClickListener() {
            @Override
            public void onRecipeClicked(RecipeV1Dto recipe, BaseRecipeDetailElement view) {
                // Detail and favourite taps are forwarded to RecipesActivity, while shopping taps
                // stay in this fragment.
                getController().showDetail(recipe, view);
            }

            @Override
            public void onDeleteFromShoppingClicked(RecipeV1Dto recipe, RecipePreviewElement shoppingView) {

            }

            @Override
            public void onFavoriteClicked(RecipeV1Dto recipe, BaseRecipeDetailElement favoriteView) {
                getController().toggleFavorite(recipe);
            }

            @Override
            public void onShoppingClicked(RecipeV1Dto recipe, BaseRecipeDetailElement shoppingView) {
                toggleShoppingList(recipe);
            }

            @Override
            public void onScrollDownClicked() {

            }

            @Override
            public void onCookingModeClicked(boolean activateCookingMode) {
            }

            @Override
            public void onFistsInfoClicked(RecipeV1Dto data, FistsElement element) {
            }
        });
        return adapter;
    }

    @Override
    protected RecipeProviderWithFilter createProvider() {
        return new RecipeProviderWithFilter(getCurrentTab());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        boolean isTablet = getController().isTablet();
        // Two columns. On a tablet a recipe cell takes one span, so two sit side by side, and the
        // header takes both. On a phone every position returns 2, giving one card per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // header (view type 0) always spans the full width
                return isTablet && adapter.getItemViewType(position) != HeaderListAdapter.HEADER ? 1 : 2;
            }
        });
        return manager;
    }

    @VisibleForTesting
    public List<RecipeV1Dto> getData() {
        return data;
    }

    /**
     * On the favourites tab a changed recipe may need to leave or join the list. Other tabs only
     * replace the matching entry.
     */
    public void onRecipeModified(RecipeV1Dto recipe) {
        if (isFavoritesTab()) {
            addOrRemove(recipe);
        } else {
            swapRecipe(recipe);
        }
    }

    private void addOrRemove(RecipeV1Dto recipe) {
        // An unfavourited recipe is removed locally. A newly favourited one is not in the list
        // yet, so the tab reloads with the current filter instead.
        if (!recipe.getFavorite()) {
            removeRecipe(recipe);
        } else {
            onFilterChanged(filter);
        }
    }

    private void removeRecipe(RecipeV1Dto recipe) {
        // Null entries are skipped in the id comparison; hasNull records that one was passed.
        boolean hasNull = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                hasNull = true;
            } else {
                if (data.get(i).getId().equals(recipe.getId())) {
                    data.remove(i);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(i);
                    }
                    // Stops after the first id match, so at most one entry is removed.
                    break;
                }
            }
        }

        // A list holding nothing, or only a null entry, counts as empty. Example: [null, A] minus
        // A leaves [null]; hasNull is true and the size is 1, so the list is cleared and the empty
        // state is shown.
        if (data.size() == 0 || (hasNull && data.size() == 1)) {
            data.clear();
            adapter.notifyDataSetChanged();
            displayError(getNoResultsTitle(), getNoResultsMessage(), getNoResultsImage(), false);
        }
    }

    private void swapRecipe(RecipeV1Dto recipe) {
        for (int i = 0; i < data.size(); i++) {
            // Puts the modified recipe in place of the entry with the same id, at the same index,
            // and rebinds only that row. If no id matches, the list is left unchanged.
            if (data.get(i) != null && data.get(i).getId().equals(recipe.getId())) {
                data.remove(i);
                data.add(i, recipe);
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }

                break;
            }
        }
    }

    public RecipeTabEnum getCurrentTab() {
        RecipeTabEnum tab = (RecipeTabEnum) getArguments().getSerializable(ARGS_TAB);
        // Without a stored tab argument, the fragment behaves as the POPULAR tab.
        return tab == null ? RecipeTabEnum.POPULAR : tab;
    }

    public boolean isFavoritesTab() {
        return getCurrentTab().getConfigExtra().isFavorites();
    }

    public void toggleShoppingList(RecipeV1Dto recipe) {
        // The view is passed for the helper's UI feedback. This fragment is passed as the listener
        // that receives the add and remove callbacks below.
        shoppingHelper.handleShoppingClick(recipe.getId(), shoppingHelper.getRecipePortionsOrServings(recipe), getView(), this);
    }

    @Override
    public void onShoppingListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddedRecipeBasket(BasketItem basketItem) {
        snackbar.show();
        onShoppingListChanged();
        // Model is only assigned in onViewCreated, hence the null check before hiding the recipe's
        // done basket items.
        if (model != null) model.setDoneBasketItemsInvisibleByRecipeId(basketItem.getRecipeId());
    }

    @Override
    public void onRemovedRecipeBasket(Long amount, Long startVerticalPosition) {
        // The amount and start position are not used here; the cells are only redrawn.
        onShoppingListChanged();
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
