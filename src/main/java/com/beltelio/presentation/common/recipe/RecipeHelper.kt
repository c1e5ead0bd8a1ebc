package com.beltelio.presentation.common.recipe

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.units.RecipeUnit
import com.beltelio.shared.R

object RecipeHelper {
    fun getCaption(ingredient: LegacyRecipe.Ingredient, amount: Double): String {
        val unit = RecipeUnit.newInstance(amount, ingredient.measurement)
        val text = unit.stringInCurrentUnits + " "
        // Trim drops the joining space when the ingredient name is blank.
        return (text + if (unit.isSingular) ingredient.singular else ingredient.plural).trim()
    }

    fun getServingsCaption(servings: Int): String {
        return App.context.resources.getQuantityString(R.plurals.servings, servings, servings)
    }

    fun getAmount(servings: Int, ingredientAmount: Double, multipliable: Boolean, portions: Int): Double {
        // Example: 400 for 4 servings at 2 portions gives 200. Non-multipliable amounts ignore
        // portions; zero servings gives Infinity or NaN.
        return if (multipliable) ingredientAmount / servings * portions else ingredientAmount
    }
}
