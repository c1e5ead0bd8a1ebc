/*
 * Group header row for the recipes list. It shows the group's title resource and a clear action
 * that the group can hide, and it forwards clicks on that action to the optional
 * ClearListListener.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.features.shoppinglist.ClearListListener
import de.beltelio.app.beltelio.R
import beltelio.persistence.entity.recipe.BasketItem

internal class RecipeHeaderViewHolder(val parent: ViewGroup,
                             private val clearListListener: ClearListListener<BasketItem>?)
    : InflatedViewHolder.LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>(parent, R.layout.item_shopping_list_recipe_group_header) {

    override fun bindData(data: ShoppingRecipesAdapter.GroupContainer, position: Int) {
        itemView.findViewById<TextView>(R.id.txtSectionTitle).text = parent.resources
                .getString(data.titleResource)
        // Visibility is set on every bind, because a recycled holder may have shown the action for
        // another group.
        itemView.findViewById<TextView>(R.id.txtClearList).visibility = if (data
                        .isCanBeCleaned) View.VISIBLE else View.GONE
        // The click handler is set again on each bind; with a null listener the click does
        // nothing.
        itemView.findViewById<TextView>(R.id.txtClearList).setOnClickListener {
            clearListListener?.onClearListClicked()
        }
    }
}
