/*
 * Joins the clear-list callbacks, typed to basket ingredients, with a row click that tells whether
 * the checkbox or the row body was tapped.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener;

import com.beltelio.presentation.entities.shoppinglist.BaseRow;

import beltelio.persistence.entity.recipe.BasketIngredient;

public interface RowListener extends ClearListListener<BasketIngredient> {
    void onBasketRowClicked(BaseRow row, boolean isCheckboxClicked);
}
