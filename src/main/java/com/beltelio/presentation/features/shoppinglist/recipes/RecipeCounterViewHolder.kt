/*
 * Caption row above the recipes list that shows how many recipes are active, using a plural string
 * chosen by that count.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import de.beltelio.app.beltelio.R

internal class RecipeCounterViewHolder(parent: ViewGroup)
    : InflatedViewHolder.LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>(parent, R.layout.item_shopping_list_caption) {

    private lateinit var txtSectionTitle: TextView

    override fun bindData(data: ShoppingRecipesAdapter.GroupContainer, position: Int) {
        txtSectionTitle = itemView.findViewById(R.id.txtSectionTitle)

        // The title is empty when the count object or its active count is null; for example, a
        // count of 3 selects the plural form for 3 and fills in 3.
        val title = data.shoppingListCount?.let {
            it.recipeCountActive?.let { count ->
                txtSectionTitle.resources.getQuantityString(com.beltelio.shared.R.plurals.shopping_list_recipe_title, count, count)
            }
        } ?: ""

        txtSectionTitle.text = title
    }
}
