/*
 * Caption row that holds the shopping list counts. Replacing the counts also picks its view type:
 * the caption while undone ingredients remain, and the add-recipes prompt once none do.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row;

import com.beltelio.presentation.entities.shoppinglist.BaseRow;

import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListCountProvider;

import beltelio.persistence.entity.recipe.ShoppingListCount;

public class CaptionRow extends BaseRow implements ShoppingListCountProvider {
    private ShoppingListCount shoppingListCount;

    /**
     * The constructor always starts as VT_CAPTION and does not look at the count it is given.
     */
    public CaptionRow(ShoppingListCount shoppingListCount) {
        super(VT_CAPTION);

        this.shoppingListCount = shoppingListCount;
    }

    @Override
    public void setShoppingListCount(ShoppingListCount shoppingListCount) {
        this.shoppingListCount = shoppingListCount;

        // For example, an undone count of 3 keeps VT_CAPTION and 0 switches to VT_ADD_RECIPES. A
        // null argument is stored first and then throws here.
        int undoneCount = shoppingListCount.getIngredientsUndoneCount();
        setViewType(undoneCount != 0 ? VT_CAPTION : VT_ADD_RECIPES);
    }

    @Override
    public ShoppingListCount getShoppingListCount() {
        return shoppingListCount;
    }
}
