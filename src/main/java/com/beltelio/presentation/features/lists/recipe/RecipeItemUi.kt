/*
 * Supplies the recipe-specific button row for a list item on top of ResourceItemUi.
 * createButtonLayout builds a horizontal LinearLayout holding the inherited favorite button, a
 * bold single-line shopping-list label and a delete icon. It stores each of them in a property so
 * callers can later fill in, show and wire them. Because those properties are lateinit, reading
 * them before the row has been built throws.
 */
package com.beltelio.presentation.features.lists.recipe

import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltelio.presentation.common.labelBold
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.features.lists.ResourceItemUi
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class RecipeItemUi : ResourceItemUi() {

    lateinit var txtShoppingList: TextView
    lateinit var imgShoppingListDelete: ImageView

    // Favorite, shopping list and delete buttons, all hidden initially
    override fun ViewManager.createButtonLayout(): LinearLayout {
        return linearLayout {
            // A runtime-generated id lets the row be referenced by id from its parent layout.
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL

            // This view gets its layout params set by hand, not through lparams, but with the same
            // 4dp side margins the other two views get.
            favoriteButton(context).also {
                it.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                    marginEnd = context.dp(4)
                    marginStart = context.dp(4)
                }
                btnFavorite = it
            }
            btnFavorite.visibility = View.GONE

            textView {
                labelBold(FontColor.PRIMARY)

                // The borderless selectable background shows the theme's touch feedback without
                // drawing a box around the label.
                backgroundResource = context.attr(android.R.attr.selectableItemBackgroundBorderless).resourceId
                compoundDrawablePadding = context.dp(10)
                visibility = View.GONE

                // One line only, so a long list name cannot make the row taller.
                isSingleLine = true
                gravity = Gravity.CENTER_VERTICAL

                // compoundDrawablePadding above only takes effect once a caller sets a compound
                // drawable on this label.
                txtShoppingList = this
            }.lparams(wrapContent, wrapContent) {
                marginEnd = context.dp(4)
                marginStart = context.dp(4)
            }

            imageView {
                backgroundResource = context.attr(android.R.attr.selectableItemBackgroundBorderless).resourceId
                visibility = View.GONE

                imgShoppingListDelete = this
            }.lparams(wrapContent, wrapContent) {
                marginEnd = context.dp(4)
                marginStart = context.dp(4)
            }
        }
    }
}
