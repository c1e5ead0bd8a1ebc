/*
 * Binds the caption row that shows how many recipes are active in the shopping list, using a
 * plural string.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemShoppingListCaptionBinding

class RecipeCounterRowViewHolder(
    parent: ViewGroup
) : InflatedViewHolder.BindingViewHolder<BaseRow, ItemShoppingListCaptionBinding>(
    parent,
    ItemShoppingListCaptionBinding::inflate
) {

    override fun bindData(data: BaseRow) = with(binding) {
        // Unchecked cast; a null count or null recipeCountActive leaves the title empty. With a
        // count of 3, 3 both picks the plural form and fills the format argument.
        val row = data as ShoppingListCountProvider
        txtSectionTitle.text =
            row.shoppingListCount?.recipeCountActive?.let { count ->
                txtSectionTitle.resources.getQuantityString(R.plurals.shopping_list_title, count, count)
            } ?: ""
    }
}
