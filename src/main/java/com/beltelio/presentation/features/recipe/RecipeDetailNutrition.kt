/*
 * Builds a card for each nutrition value the recipe provides and adds it to the nutrition
 * container inflated into this view. Energy, carbohydrates, protein, fat and fiber are checked in
 * that fixed order. Any that are null are skipped, so the remaining cards keep that order with no
 * gaps. hasNutrition records whether at least one card was added.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemRecipeNutritionBinding
import de.beltelio.app.beltelio.databinding.ItemRecipeNutritionCardBinding

/**
 * Display recipe nutrition facts
 */
@SuppressLint("ViewConstructor")
class RecipeDetailNutrition(
    context: Context,
    recipe: LegacyRecipe,
) : BaseRecipeLayout(context, recipe) {

    /**
     * attachToRoot = true inflates the layout straight into this view, so layoutNutrition is the
     * container that the cards are added to.
     */
    private val binding by ViewBindingDelegate(ItemRecipeNutritionBinding::class.java, attachToRoot = true)
    /**
     * Assigned once in init after the list is built: true when at least one value is non-null, and
     * false when nutritionFacts itself is null.
     */
    val hasNutrition: Boolean

    init {
        val nutritionFacts = recipe.nutritionFacts
        // Energy is paired with the kcal unit resource; the other four use the gram unit resource.
        val recipeNutritionItems = mutableListOf<NutritionItem>().apply {
            if (nutritionFacts?.calories != null)
                add(
                    NutritionItem(
                        stringResId = R.string.nutrition_energy,
                        value = nutritionFacts.calories.toString(),
                        unitResId = de.beltelio.app.beltelio.R.string.nutrition_unit_kcal
                    )
                )
            if (nutritionFacts?.totalCarbohydrate != null)
                add(
                    NutritionItem(
                        stringResId = R.string.nutrition_carbs,
                        value = nutritionFacts.totalCarbohydrate.toString(),
                        unitResId = com.beltelio.shared.R.string.nutrition_unit_g
                    )
                )
            if (nutritionFacts?.protein != null)
                add(
                    NutritionItem(
                        stringResId = R.string.nutrition_protein,
                        value = nutritionFacts.protein.toString(),
                        unitResId = com.beltelio.shared.R.string.nutrition_unit_g
                    )
                )
            if (nutritionFacts?.totalFat != null)
                add(
                    NutritionItem(
                        stringResId = R.string.nutrition_fat,
                        value = nutritionFacts.totalFat.toString(),
                        unitResId = com.beltelio.shared.R.string.nutrition_unit_g
                    )
                )
            if (nutritionFacts?.carbohydrateDietaryFiber != null)
                add(
                    NutritionItem(
                        stringResId = R.string.nutrition_fiber,
                        value = nutritionFacts.carbohydrateDietaryFiber.toString(),
                        unitResId = com.beltelio.shared.R.string.nutrition_unit_g
                    )
                )
        }

        hasNutrition = recipeNutritionItems.size > 0

        recipeNutritionItems.forEach {
            // Inflating with attachToRoot true already adds each card to layoutNutrition, in list
            // order, so no separate addView is needed.
            ItemRecipeNutritionCardBinding.inflate(LayoutInflater.from(context), binding.layoutNutrition, true)
                .apply {
                    txtNutritionName.setText(it.stringResId)
                    // Value and unit text are joined with no space: a value of 60 with a unit
                    // string of g reads 60g. The number text is the fact's toString.
                    txtNutritionValue.text =
                        String.format("%s%s", it.value, resources.getString(it.unitResId))
                }
        }
    }

    /**
     * One nutrition row: a label resource, the amount already turned into text, and the resource
     * for its unit.
     */
    data class NutritionItem(
        @StringRes
        val stringResId: Int, // nutrition substance, e.g. carbs, protein
        val value: String, // nutrition amounts in recipe, e.g. 60
        @StringRes
        val unitResId: Int,
    )
}
