/*
 * Custom layout with a cooking mode switch that starts in the given state and reports its state on
 * each click.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context

import com.beltelio.presentation.common.delegates.ViewBindingDelegate

import de.beltelio.app.beltelio.databinding.ItemRecipeCookingModeBinding

/**
 * Lint is silenced because the only constructor is a custom one, so this view is created in code,
 * not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class RecipeDetailCookingMode(
    context: Context,
    cookingModeEnabled: Boolean,
    onClick: (cookingModeEnabled: Boolean) -> Unit
) : BaseRecipeLayout(context, null) {

    private val binding: ItemRecipeCookingModeBinding
            by ViewBindingDelegate(ItemRecipeCookingModeBinding::class.java, true)

    init {
        with(binding.switchCookingMode) {
            isChecked = cookingModeEnabled
            // isChecked is read when the click is handled, so each click reports the switch's
            // current state.
            setOnClickListener { onClick(isChecked) }
        }
    }
}
