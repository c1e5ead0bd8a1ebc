/*
 * Caption view holder that shows the active recipe count from a ShoppingListCountProvider as a
 * title whose wording changes with the count. The ingredients flag, set at construction, picks one
 * of two plural resources.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListCountProvider;

public class ShoppingRecipeCounter extends BaseViewHolder<ShoppingListCountProvider> {
    @BindView(R.id.txt_section_title)   TextView txtSectionTitle;

    /**
     * Unboxed in bindData, so a null flag throws there once a count is present.
     */
    private final Boolean ingredients;

    public ShoppingRecipeCounter(ViewGroup parent, Boolean ingredients) {
        super(parent, R.layout.item_shopping_list_caption);

        this.ingredients = ingredients;
    }

    @Override
    public void bindData(ShoppingListCountProvider counter, int position) {
        Integer value = null;

        if (counter.getShoppingListCount() != null) {
            value = counter.getShoppingListCount().getRecipeCountActive();
        }

        // Empty text clears the title when there is no count to show.
        String text = "";
        if (value != null) {
            int baseResId = !ingredients ? R.plurals.shopping_list_recipe_title : R.plurals.shopping_list_title;
            // The count picks the plural form and is also passed as the format argument.
            text = txtSectionTitle.getResources().getQuantityString(baseResId, value, value);
        }

        txtSectionTitle.setText(text);
    }
}
