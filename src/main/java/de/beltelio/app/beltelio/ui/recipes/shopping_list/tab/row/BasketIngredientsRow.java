/*
 * Row model holding a list of basket ingredients and a changeable flag for a tinted background.
 * ShoppingIngredient reads both when it binds.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row;

import com.beltelio.presentation.entities.shoppinglist.BaseRow;

import beltelio.persistence.entity.recipe.BasketIngredient;

import java.util.List;

public class BasketIngredientsRow extends BaseRow {
    private final List<BasketIngredient> basketIngredients;
    private boolean rowColored;

    public BasketIngredientsRow(int viewType, List<BasketIngredient> ingredients, boolean rowColored) {
        super(viewType);

        // The caller's list is stored by reference without a copy, so later changes to it show in
        // this row.
        this.basketIngredients = ingredients;
        this.rowColored = rowColored;
    }

    public List<BasketIngredient> getBasketIngredients() {
        return basketIngredients;
    }

    public boolean isRowColored() {
        return rowColored;
    }

    /**
     * Changing this after binding has no visible effect until the holder binds again.
     */
    public void setRowColored(boolean rowColored) {
        this.rowColored = rowColored;
    }
}
