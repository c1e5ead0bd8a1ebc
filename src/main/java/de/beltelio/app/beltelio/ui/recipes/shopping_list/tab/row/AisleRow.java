/*
 * Header row for a group of basket ingredients that share a supermarket aisle. A non-empty list
 * takes its aisle from the first ingredient. An empty or null list gets a placeholder aisle with
 * null id and name, and the view type switches to the done-aisle header.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row;

import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.SupermarketAisle;

import java.util.ArrayList;
import java.util.List;

public class AisleRow extends BasketIngredientsRow {
    private final SupermarketAisle supermarketAisle;

    /**
     * Passes an empty list, so this row always becomes the done-aisle header.
     */
    public AisleRow() {
        this(new ArrayList<>());
    }

    public AisleRow(List<BasketIngredient> ingredients) {
        super(VT_AISLE, ingredients, false);

        // Only the first ingredient is read, so the rest of the list does not affect the aisle.
        if (ingredients != null && !ingredients.isEmpty()) {
            supermarketAisle = ingredients.get(0).getIngredient().getSupermarketAisle();
        } else {
            supermarketAisle = getDoneAisle();
            setViewType(VT_DONE_AISLE);
        }
    }

    private SupermarketAisle getDoneAisle() {
        SupermarketAisle supermarketAisle = new SupermarketAisle();
        supermarketAisle.setId(null);
        supermarketAisle.setName(null);

        return supermarketAisle;
    }

    public SupermarketAisle getSupermarketAisle() {
        return this.supermarketAisle;
    }
}
