/*
 * Shows the ingredient tab of the shopping list. It observes ingredient groups and counts from the
 * activity-scoped BasketsViewModel and feeds them to a ShoppingItemsAdapter. It writes the user's
 * tick and clear actions back to that model. The views and the adapter are built in onViewCreated,
 * and the observers are registered in onActivityCreated, which runs afterwards, so the adapter
 * exists when data arrives. The count, not the ingredient list, decides whether the empty panel
 * shows.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.adapter.ShoppingItemsAdapter;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.RowListener;
import com.beltelio.presentation.entities.shoppinglist.BaseRow;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.BasketIngredientsRow;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.viewmodel.recipe.BasketsViewModel;

import beltelio.persistence.entity.recipe.BasketIngredient;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListItemsTabFragment extends BaseShoppingListTabFragment implements RowListener {
    private ShoppingItemsAdapter adapter;
    /**
     * Starts empty and is handed to the adapter when the adapter is created; later data reaches
     * the adapter through setPreFormattedData instead.
     */
    private LongSparseArray<ArrayList<BasketIngredient>> data;
    /**
     * Cleared the first time an item is marked done, so the hint snackbar appears at most once per
     * fragment instance.
     */
    private boolean showSnackbar = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        displayNetworkProgress();
        // Scoped to the activity, so this tab shares one BasketsViewModel instance with the
        // recipes tab of ShoppingListActivity.
        model = ViewModelProviders.of(getController()).get(BasketsViewModel.class);
        model.getBasketIngredients().observe(this, listLongSparseArray -> {
            // Null or empty emissions are ignored, which leaves the adapter's previous rows in
            // place; the count observer below decides whether the empty panel shows.
            if (listLongSparseArray != null && listLongSparseArray.size() > 0) {
                adapter.setPreFormattedData(listLongSparseArray);
                adapter.refreshAll();
            }
        });
        model.getShoppingListCount().observe(this, shoppingListCount -> {
            adapter.setShoppingListCount(shoppingListCount);
            // Because && binds tighter than ||, the basket counts as empty when there is no count
            // or when both the done and undone counts are zero; for example, done 0 and undone 3
            // shows the list.
            showEmptyBasket(shoppingListCount == null || shoppingListCount.getIngredientsDoneCount() == 0
                    && shoppingListCount.getIngredientsUndoneCount() == 0);
            displayContent();
        });
    }

    protected ShoppingItemsAdapter createAdapter() {
        return new ShoppingItemsAdapter(data, this, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        snackbar = new EnhancedSnackBar(view, R.string.snackbar_shopping_list);
        snackbar.setDuration(-1);
        data = new LongSparseArray<>();
        adapter = createAdapter();
        listItems.setItemViewCacheSize(Memory.getRecyclerCacheSize());
        listItems.setAdapter(adapter);
        listItems.setLayoutManager(createLayoutManager());
        listItems.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void refresh() {
        if (model != null) {
            model.triggerRefreshIngredients();
        }
    }

    public static ShoppingListItemsTabFragment newInstance() {
        return new ShoppingListItemsTabFragment();
    }

    @Override
    public void onBasketRowClicked(BaseRow row, boolean done) {
        // Moves are refused while the adapter animates, so a tap during an animation changes
        // neither the list nor the stored state.
        if (adapter.isAnimating()) {
            return;
        }
        // Only the rows the adapter actually moved are collected, and their ingredients are stored
        // with the new done flag; no model call is made when nothing moved.
        List<BasketIngredientsRow> changedRows = adapter.moveRow(row, done);
        List<BasketIngredient> changedIngredients = new ArrayList<>();
        for (BasketIngredientsRow r : changedRows) {
            changedIngredients.addAll(r.getBasketIngredients());
        }
        if (!changedIngredients.isEmpty()) {
            model.setBasketIngredientsDone(changedIngredients, done);
        }
        if (done && showSnackbar) {
            snackbar.show();
            showSnackbar = false;
        }
    }

    @Override
    public void onClearListClicked() {
        // The adapter removes its rows and reports them back through onListCleared, which hides
        // them in the model.
        adapter.clearList();
    }

    @Override
    public void onListCleared(List<BasketIngredient> list) {
        model.setBasketIngredientsInvisible(list);
    }
}
