/*
 * Fixed prompt row that inflates the add-recipes layout and passes taps on its go-to-recipes
 * button to the EmptyBasketListener. It shows no row data.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.view.ViewGroup;

import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.EmptyBasketListener;

public class ShoppingBrowseForRecipes extends BaseViewHolder {
    private final EmptyBasketListener listener;

    public ShoppingBrowseForRecipes(ViewGroup parent, EmptyBasketListener listener) {
        super(parent, R.layout.item_shopping_list_add_recipes);
        this.listener = listener;
    }

    /**
     * The view binding wires this to the button through a debouncing listener.
     */
    @OnClick(R.id.btn_go_to_recipes)
    void gotToRecipesClick() {
        listener.onGoToRecipesClicked();
    }

    /**
     * Nothing to bind, because the layout content never changes.
     */
    @Override
    public void bindData(Object object, int position) { }
}
