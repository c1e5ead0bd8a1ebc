/*
 * Base for the shopping list tabs. It binds a list, an empty-basket panel and a basket icon from
 * one layout, tints the icon, and switches between the list and the panel. Taps on the icon or the
 * go-to-recipes button are sent to the hosting activity. Subclasses supply the adapter, assign the
 * protected model and snackbar, and implement refresh.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.EmptyBasketListener;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.viewmodel.recipe.BasketsViewModel;

public abstract class BaseShoppingListTabFragment extends NetworkCallFragment<ShoppingListActivity> implements EmptyBasketListener {
	@BindView(R.id.list)
	RecyclerView listItems;
	@BindView(R.id.layout_empty_basket)
	LinearLayout layoutEmptyBasket;
	@BindView(R.id.img_shopping_basket)
	ImageView imgShoppingBasket;
	/**
	 * Left unset here; each subclass assigns its own snackbar.
	 */
	protected EnhancedSnackBar snackbar;
	/**
	 * Subclasses assign this in onActivityCreated, so it is null before then; the refresh
	 * implementations check for that.
	 */
	protected BasketsViewModel model;

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setDarkText();
		Draw.loadVector(R.drawable.ic_shopping_list_add)
				.colorRes(R.color.recipe_primary)
				.into(imgShoppingBasket);
	}

	/**
	 * Gives one item per row; the recipes tab overrides this with a grid.
	 */
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	@Override
	@LayoutRes
	protected int getViewLayoutId() {
		return R.layout.fragment_shopping_list_items;
	}

	/**
	 * Exactly one of the two views is visible: true shows the empty panel and hides the list,
	 * false does the reverse.
	 */
	protected void showEmptyBasket(boolean isEmpty) {
		layoutEmptyBasket.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		listItems.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	public abstract void refresh();

	@Override
	public void onDestroyView() {
		// Detaches the adapter and layout manager so the RecyclerView stops holding them once the
		// view is gone; the next view gets fresh ones in the subclass's onViewCreated.
		listItems.setAdapter(null);
		listItems.setLayoutManager(null);
		super.onDestroyView();
	}

	/**
	 * The button and the basket icon both lead to the recipes screen.
	 */
	@OnClick({R.id.btn_go_to_recipes, R.id.img_shopping_basket})
	@Override
	public void onGoToRecipesClicked() {
		getController().goToRecipes();
	}
}
