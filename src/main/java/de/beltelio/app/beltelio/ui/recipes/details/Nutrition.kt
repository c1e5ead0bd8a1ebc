/*
 * Builds the recipe-details section that shows nutrition facts as cards. During construction, init
 * reads the recipe's optional nutrition facts and turns each non-null figure into a NutritionItem
 * holding a label, a formatted value and a unit. It then inflates one card per item into the bound
 * container, in a fixed order: energy, carbs, protein, fat, fiber. hasNutrition reports whether
 * any card was made.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.v1.recipe.NutritionFactsV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class Nutrition(context: Context, recipe: RecipeV1Dto?) : BaseRecipeLayout(context, R.layout.item_recipe_nutrition, recipe) {
    val hasNutrition: Boolean
    /**
     * init reads this, so it must already be bound when the superclass constructor returns, or the
     * lateinit access throws.
     */
    @BindView(R.id.layout_nutrition) lateinit var layoutNutrition: LinearLayout

    init {
        val nutritionFacts: NutritionFactsV1Dto? = recipe?.nutritionFacts
        val nutritionItems = ArrayList<NutritionItem>()
        if (nutritionFacts?.calories != null)
            // Calories are cut to a whole number, so 245.7 shows as "245"; the !! follows the null
            // check just made.
            nutritionItems.add(NutritionItem(R.string.nutrition_energy, nutritionFacts.calories!!.toInt().toString(), R.string.nutrition_unit_kcal))
        if (nutritionFacts?.totalCarbohydrate != null)
            // Gram figures go through Float.toString, so 12 shows as "12.0" and 3.25 as "3.25".
            nutritionItems.add(NutritionItem(R.string.nutrition_carbs, nutritionFacts.totalCarbohydrate!!.toFloat().toString(), R.string.nutrition_unit_g))
        if (nutritionFacts?.protein != null)
            nutritionItems.add(NutritionItem(R.string.nutrition_protein, nutritionFacts.protein!!.toFloat().toString(), R.string.nutrition_unit_g))
        if (nutritionFacts?.totalFat != null)
            nutritionItems.add(NutritionItem(R.string.nutrition_fat, nutritionFacts.totalFat!!.toFloat().toString(), R.string.nutrition_unit_g))
        if (nutritionFacts?.carbohydrateDietaryFiber != null)
            nutritionItems.add(NutritionItem(R.string.nutrition_fiber, nutritionFacts.carbohydrateDietaryFiber!!.toFloat().toString(), R.string.nutrition_unit_g))
        // This is false when the recipe, its nutrition facts or every figure is null; the
        // container then gets no cards.
        hasNutrition = nutritionItems.size > 0
        for (nutritionItem in nutritionItems) {
            val cardView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_recipe_nutrition_card, layoutNutrition, false) as CardView
            val nutritionNameView: TextView = cardView.findViewById(R.id.txt_nutrition_name)
            val nutritionValueView: TextView = cardView.findViewById(R.id.txt_nutrition_value)
            nutritionNameView.setText(nutritionItem.stringResId)
            // The value and the unit string are joined with no space between them.
            val nutritionValue = String.format("%s%s", nutritionItem.value, resources.getString(nutritionItem.unitResId))
            nutritionValueView.text = nutritionValue
            layoutNutrition.addView(cardView)
        }
    }

    data class NutritionItem(
            @StringRes val stringResId: Int,
            val value: String,
            @StringRes val unitResId: Int)
}
