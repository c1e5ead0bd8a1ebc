/*
 * Row with a limit notice and a divider, each shown or hidden on every bind from the group's
 * shopping list count.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import de.beltelio.app.beltelio.R

internal class RecipesLimitReached(parent: ViewGroup)
    : InflatedViewHolder.LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>(parent, R.layout.item_shopping_list_limit_reached) {
    override fun bindData(data: ShoppingRecipesAdapter.GroupContainer, position: Int) {
        // Both flags stay false when the count is null, so the divider and the notice are hidden.
        var reached = false
        var showDivider = false
        data.shoppingListCount?.let {
            // The notice shows only above 50 active recipes; exactly 50 keeps it hidden.
            reached = it.recipeCountActive.toInt() > 50

            // NOTE: Only show divider if at least one recipe is active and not all recipes are active.
            showDivider = it.recipeCountActive.toInt() > 0 &&
                    it.recipeCountTotal != it.recipeCountActive
        }
        // For example, 3 active of 5 total shows the divider, while 5 of 5, or 0 active, hides it.
        itemView.findViewById<View>(R.id.viewDivider).visibility = if (showDivider)
            View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.txtSectionTitle).visibility = if (reached)
            View.VISIBLE else View.GONE
    }
}
