/*
 * View holder for the row that invites the user to browse for recipes. Binding only wires its
 * button to the optional listener, and the bound data and position are unused.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.view.ViewGroup
import android.widget.Button
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.features.shoppinglist.EmptyBasketListener
import de.beltelio.app.beltelio.R

internal class BrowseForRecipesViewHolder(parent: ViewGroup, val
        listener: EmptyBasketListener?)
    : InflatedViewHolder.LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>(parent, R.layout.item_shopping_list_add_recipes) {

    override fun bindData(data: ShoppingRecipesAdapter.GroupContainer, position: Int) {
        // If the button is not found, no click handler is set; with a null listener the click does
        // nothing.
        itemView.findViewById<Button>(R.id.btnOpenRecipes)?.setOnClickListener {
            listener?.onGoToRecipesClicked()
        }
    }
}
