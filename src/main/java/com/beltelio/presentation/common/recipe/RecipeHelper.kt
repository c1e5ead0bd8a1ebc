/*
 * Builds ingredient text from amounts and measurements: captions for single recipe ingredients,
 * servings captions, and merged shopping-list lines for ingredients spread over several baskets.
 * Amounts are scaled by getAmount and then formatted by RecipeUnit, which also decides singular or
 * plural for single captions.
 */
package com.beltelio.presentation.common.recipe

import android.text.Spanned
import androidx.core.text.HtmlCompat
import beltelio.persistence.entity.recipe.BasketIngredient
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Measurement
import com.beltelio.common.transformers.toModel
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.units.RecipeUnit
import com.beltelio.shared.R

object RecipeHelper {
    fun getCaption(ingredient: LegacyRecipe.Ingredient, amount: Double): String {
        val unit = RecipeUnit.newInstance(amount, ingredient.measurement)
        val text = unit.stringInCurrentUnits + " "
        // Trim removes the stray space when the unit text or the name is empty.
        return (text + if (unit.isSingular) ingredient.singular else ingredient.plural).trim()
    }

    fun getServingsCaption(servings: Int): String {
        return App.context.resources.getQuantityString(R.plurals.servings, servings, servings)
    }

    /**
     * One shopping-list line for an ingredient that several baskets hold: the amounts summed per
     * measurement ("150 g and 2 pieces") and the first ingredient's name, singular only for a
     * single total of 1 or less. Expects a non-empty list.
     */
    fun getCaptionWithAmount(basketIngredients: List<BasketIngredient>): Spanned {
        val ingredient = basketIngredients.first().ingredient
        // LinkedHashMap keeps measurements in order of first appearance, so the joined text
        // follows basket order.
        val totals = LinkedHashMap<Measurement, Double>()
        for (basketIngredient in basketIngredients) {
            val measurement = basketIngredient.ingredient.measurement.toModel()
            totals[measurement] = (totals[measurement] ?: 0.0) + getAmount(basketIngredient)
        }
        val amounts = totals.map { (measurement, amount) ->
            RecipeUnit.newInstance(amount, measurement).stringInCurrentUnits.trim()
        }.filter { it.isNotEmpty() }
        // E.g. amounts a, b, c become "a, b and c"; one amount stays as it is; none gives an empty
        // string.
        val amountText = if (amounts.size > 1) {
            amounts.dropLast(1).joinToString(", ") + " " + App.context.getString(R.string.and) + " " + amounts.last()
        } else {
            amounts.joinToString("")
        }
        // Uses the raw total: 0.5 of one measurement is singular, while two measurements are
        // always plural.
        val isSingular = totals.size == 1 && totals.values.first() <= 1
        val name = if (isSingular) ingredient.singular else ingredient.plural
        return HtmlCompat.fromHtml("$amountText $name".trim(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun getAmount(basketIngredient: BasketIngredient): Double {
        val ingredient = basketIngredient.ingredient
        val basketItem = basketIngredient.basketItem
        // Only an explicit false keeps the amount fixed.
        return getAmount(basketItem.recipe.servings, ingredient.amount, ingredient.multipliable != false, basketItem.portions)
    }

    fun getAmount(servings: Int, ingredientAmount: Double, multipliable: Boolean, portions: Int): Double {
        // E.g. 300 for 6 servings at 2 portions: 300 / 6 = 50, times 2 gives 100; division is done
        // in Double, so nothing is truncated.
        return if (multipliable) ingredientAmount / servings * portions else ingredientAmount
    }
}
