/*
 * Shows the recipe's quick tips as trimmed HTML in an inflated tip layout.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.toHtmlTrimmed
import de.beltelio.app.beltelio.databinding.ItemRecipeTipBinding

@SuppressLint("ViewConstructor")
class RecipeDetailTip(
	context: Context,
	recipe: LegacyRecipe
) : BaseRecipeLayout(context, recipe) {
	private val binding by ViewBindingDelegate(ItemRecipeTipBinding::class.java, true)

	init {
		// A recipe without tips gets empty text instead of null.
		binding.txtTip.text = recipe.quickTips?.toHtmlTrimmed().orEmpty()
	}
}
