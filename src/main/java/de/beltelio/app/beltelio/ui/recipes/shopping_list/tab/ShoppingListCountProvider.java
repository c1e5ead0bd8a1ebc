/*
 * Declares a getter and setter pair for a ShoppingListCount value.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab;

import beltelio.persistence.entity.recipe.ShoppingListCount;

public interface ShoppingListCountProvider {
	ShoppingListCount getShoppingListCount();

	void setShoppingListCount(ShoppingListCount shoppingListCount);
}
