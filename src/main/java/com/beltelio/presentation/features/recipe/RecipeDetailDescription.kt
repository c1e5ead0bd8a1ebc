/*
 * Shows a recipe's text in the steps view, using the full description and falling back to the
 * short one.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.toHtmlTrimmed

import de.beltelio.app.beltelio.databinding.ItemRecipeDescriptionBinding

/**
 * Lint is silenced because this view only takes a context and recipe, so it is built in code.
 */
@SuppressLint("ViewConstructor")
class RecipeDetailDescription(context: Context, recipe: LegacyRecipe) : BaseRecipeLayout(context, recipe) {

    private val binding: ItemRecipeDescriptionBinding
            by ViewBindingDelegate(ItemRecipeDescriptionBinding::class.java, true)

    init {
        // For example, an empty description with short description "Mix well" shows "Mix well". If
        // both are empty, the text is left as set by the layout.
        if (recipe.description.isNotEmpty()) {
            binding.txtSteps.text = recipe.description.toHtmlTrimmed()
        } else if (recipe.shortDescription.isNotEmpty()) {
            binding.txtSteps.text = recipe.shortDescription.toHtmlTrimmed()
        }
    }
}
