/*
 * Binds the empty-basket row, whose only action is a button that asks the EmptyBasketListener to
 * open recipes; the row data is not read.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.presentation.features.shoppinglist.EmptyBasketListener
import de.beltelio.app.beltelio.databinding.ItemShoppingListAddRecipesBinding

class BrowseForRecipesViewHolder(
    parent: ViewGroup,
    val listener: EmptyBasketListener
) : InflatedViewHolder.BindingViewHolder<BaseRow, ItemShoppingListAddRecipesBinding>(
    parent,
    ItemShoppingListAddRecipesBinding::inflate
) {

    override fun bindData(data: BaseRow) {
        with(binding) {
            // The binding types btnOpenRecipes as nullable, so when the layout lacks that view no
            // click handler is attached.
            btnOpenRecipes?.setOnClickListener { listener.onGoToRecipesClicked() }
        }
    }
}
