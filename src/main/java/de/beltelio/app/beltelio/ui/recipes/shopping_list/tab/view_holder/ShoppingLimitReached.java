/*
 * Footer view holder that reads the counts from a ShoppingListCountProvider, such as CaptionRow.
 * It shows the limit caption when more than 50 recipes are active. It shows a divider when some,
 * but not all, recipes are active. A null count hides both.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListCountProvider;

import beltelio.persistence.entity.recipe.ShoppingListCount;

public class ShoppingLimitReached extends BaseViewHolder<ShoppingListCountProvider> {
    @BindView(R.id.txt_section_title)   TextView txtSectionTitle;
    @BindView(R.id.view_divider)        View viewDivider;

    public ShoppingLimitReached(ViewGroup parent) {
        super(parent, R.layout.item_shopping_list_limit_reached);
    }

    @Override
    public void bindData(ShoppingListCountProvider counter, int position) {
        // Both default to hidden, which is the result when no count is available.
        boolean showLimitReachedCaption = false;
        boolean showDivider = false;

        ShoppingListCount shoppingListCount = counter.getShoppingListCount();
        if (shoppingListCount != null) {
            // Unboxed to int, so a null active count throws here.
            int recipeCount = shoppingListCount.getRecipeCountActive();
            // Strictly greater: 50 active recipes hide the caption and 51 show it.
            showLimitReachedCaption =  recipeCount > 50;
            // For example, 3 active of 5 total shows the divider, while 5 of 5 or 0 active hides
            // it. equals compares the Integer values, not the references.
            showDivider = shoppingListCount.getRecipeCountActive().intValue() > 0 &&
                    !shoppingListCount.getRecipeCountActive().equals(shoppingListCount.getRecipeCountTotal());
        }

        viewDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        txtSectionTitle.setVisibility(showLimitReachedCaption ? View.VISIBLE : View.GONE);
    }
}
