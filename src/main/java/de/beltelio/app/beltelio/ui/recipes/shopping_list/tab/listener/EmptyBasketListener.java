/*
 * Single callback that the add-recipes row fires when its go-to-recipes button is tapped.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener;

public interface EmptyBasketListener {
    void onGoToRecipesClicked();
}
