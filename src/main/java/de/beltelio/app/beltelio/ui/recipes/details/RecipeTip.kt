/*
 * Shows the recipe's quick tips as trimmed HTML in a card.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.support.v7.widget.CardView
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import com.beltelio.presentation.common.extensions.toHtmlTrimmed

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeTip(context: Context, recipe: RecipeV1Dto) : BaseRecipeLayout(context, R.layout.item_recipe_tip, recipe) {
    @BindView(R.id.tip_text) lateinit var tipText: TextView
    @BindView(R.id.tip_card) lateinit var tipCard: CardView

    init {
        // When quickTips is null, the text is set to null and the view shows nothing.
        tipText.text = recipe.quickTips?.toHtmlTrimmed()
    }
}
