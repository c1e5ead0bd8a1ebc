package com.beltelio.presentation.features.shoppinglist

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.shared.R

@Suppress("MagicNumber")
class ShoppingImageHelper(
    data: RecipePortion?,
    newServings: Int? = null,
    @ColorRes defaultColor: Int = R.color.gray_medium,
    // When true, portions already in the basket are ignored
    lockShoppingList: Boolean = false,
) {

    private companion object {
        private const val INVALID_PORTIONS = -1
    }

    @DrawableRes
    private var drawableRes: Int = R.drawable.ic_shopping_list_add

    @ColorRes
    private var shoppingColor: Int = R.color.primary03

    @StringRes
    private var imageText: Int = R.string.shopping_list

    private var portions: Int = INVALID_PORTIONS

    init {
        // With a locked shopping list the recipe is treated as not being in the basket.
        val currentPortions = if (lockShoppingList) null else data?.portions

        if (currentPortions != null) {
            val portionInt = currentPortions
            // Check if ingredients are already in the basket
            if (newServings != null && portionInt != newServings) {
                drawableRes = R.drawable.ic_shopping_list
                imageText = R.string.shopping_list_update
            } else {
                drawableRes = R.drawable.ic_shopping_list_remove
                imageText = R.string.shopping_list_remove
            }
            portions = portionInt
        } else if (newServings == null) {
            // Else change if there's no new serving selected
            shoppingColor = defaultColor
        }
    }

    /**
     * Load shopping list image into TextView
     */
    private fun setImage(textView: TextView) {
        Draw.loadVector(drawableRes)
            .colorRes(shoppingColor)
            .direction(DrawableDirection.START)
            .into(textView)
    }

    /**
     * Load shopping list image with portions text into TextView
     */
    fun setImageWithPortionsText(textView: TextView) {
        setImage(textView)

        // INVALID_PORTIONS means nothing is in the basket, so no text and zero padding are set.
        val text = if (portions == INVALID_PORTIONS) {
            null
        } else {
            textView.resources.getQuantityString(
                R.plurals.servings,
                portions,
                portions,
            )
        }

        textView.text = text

        // Apply padding if there's text, otherwise no padding
        textView.compoundDrawablePadding = text?.let { textView.dp(10) } ?: 0
    }

    /**
     * Load shopping list image with text into TextView
     */
    fun setImageWithShoppingText(textView: TextView) {
        setImage(textView)

        textView.setText(imageText)
    }
}
