/*
 * Binds one shopping-list ingredient row as either an open item with a checkbox or, when doneItem
 * is set for the holder, a struck-through done item with a check icon. The caption comes from
 * RecipeHelper over the row's basket ingredients. Each tap is reported once to
 * RowListener.onBasketRowClicked, with true from the checkbox and false from tapping a done row.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.graphics.Paint
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.recipe.RecipeHelper
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.presentation.entities.shoppinglist.BasketIngredientsRow
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemShoppingListIngredientBinding
import androidx.core.content.ContextCompat

class IngredientViewHolder(
    parent: ViewGroup,
    val listener: RowListener,
    private val doneItem: Boolean
) : InflatedViewHolder.BindingViewHolder<BaseRow, ItemShoppingListIngredientBinding>(
    parent,
    ItemShoppingListIngredientBinding::inflate
) {

    override fun bindData(data: BaseRow) = with(binding) {
        // A row of another type, or one with a null or empty ingredient list, binds nothing, so a
        // recycled holder keeps whatever it showed last.
        val row = data as? BasketIngredientsRow
        val basketIngredients = row?.basketIngredients
        if (basketIngredients != null && basketIngredients.isNotEmpty()) {
            val caption: Spanned = RecipeHelper.getCaptionWithAmount(basketIngredients)

            if (row!!.rowColored) {
                layoutBackground.setBackgroundResource(android.R.color.transparent)
            } else {
                layoutBackground.setBackgroundResource(R.color.white_50)
            }

            txtSectionTitle.text = caption

            if (doneItem) {
                imgCheck.visibility = View.VISIBLE
                Draw.loadVector(de.beltelio.app.beltelio.R.drawable.ic_check)
                    .colorRes(de.beltelio.app.beltelio.R.color.primary03)
                    .into(imgCheck)
                chkDone.visibility = View.GONE
                chkDone.setOnClickListener(null)
                txtSectionTitle.setTextColor(
                    ContextCompat.getColor(root.context, de.beltelio.app.beltelio.R.color.primary03)
                )
                // doneItem is fixed per holder, so the colour and strike-through set here are not
                // undone on a later bind.
                txtSectionTitle.paintFlags = txtSectionTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                layoutBackground.setOnClickListener {
                    // detach the listener so the click is handled only once
                    layoutBackground.setOnClickListener(null)
                    listener.onBasketRowClicked(data, false)
                }
            } else {
                // Clears the background tap handler so only the checkbox reacts in an open row.
                layoutBackground.setOnClickListener(null)
                imgCheck.visibility = View.GONE
                chkDone.visibility = View.VISIBLE
                // Only the first ingredient decides the tick; for ingredients [done, not done] the
                // box shows checked.
                chkDone.isChecked = basketIngredients[0].done

                chkDone.setOnClickListener {
                    // detach the listener so the click is handled only once
                    chkDone.setOnClickListener(null)
                    listener.onBasketRowClicked(data, true)
                }
                txtSectionTitle.setTextColor(
                    ContextCompat.getColor(root.context, de.beltelio.app.beltelio.R.color.gray_dark)
                )
            }
        }
    }
}
