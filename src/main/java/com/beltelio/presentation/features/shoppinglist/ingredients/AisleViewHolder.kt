/*
 * Binds a shopping-list section header row in one of two modes, fixed per holder by doneHeader:
 * the done header with a clear-list action, or an aisle title with a done checkbox. Taps are
 * passed to the RowListener.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.view.View
import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.shoppinglist.AisleRow
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemShoppingListAisleBinding

class AisleViewHolder(
    parent: ViewGroup,
    val listener: RowListener,
    private val doneHeader: Boolean
) : InflatedViewHolder.BindingViewHolder<BaseRow, ItemShoppingListAisleBinding>(
    parent,
    ItemShoppingListAisleBinding::inflate
) {

    override fun bindData(data: BaseRow) = with(binding) {
        // The cast is unchecked, so a row that is not an AisleRow throws ClassCastException, even
        // in done-header mode where the row is never read.
        val row = data as AisleRow

        if (doneHeader) {
            txtSectionTitle.setText(R.string.shopping_list_done_header)
            chkDone.visibility = View.GONE
            txtClearList.visibility = View.VISIBLE
            txtClearList.setOnClickListener { listener.onClearListClicked() }
        } else {
            txtSectionTitle.text = row.supermarketAisle.name
            chkDone.visibility = View.VISIBLE
            txtClearList.visibility = View.GONE
        }

        // Reset on every bind so a recycled holder never shows a tick left over from its previous
        // row.
        chkDone.setChecked(false)

        chkDone.setOnClickListener {
            // detach the listener so the click is handled only once
            chkDone.setOnClickListener(null)

            listener.onBasketRowClicked(data, true)
        }
    }
}
