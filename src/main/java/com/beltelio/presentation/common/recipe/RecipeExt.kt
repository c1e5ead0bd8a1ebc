/*
 * Extensions that turn recipe models into display text: portion-scaled ingredient captions, level,
 * duration and calorie labels, and a share message, all read from app-wide resources.
 */
package com.beltelio.presentation.common.recipe

import android.content.res.Resources

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.app.App
import com.beltelio.shared.R

import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

fun LegacyRecipe.getIngredientCaptions(portions: Int): List<String> = ingredients.map { getCaption(it, portions) }

/**
 * Scales the amount from the recipe's servings to the requested portions when the ingredient is
 * multipliable, e.g. 200 g for 4 servings at 2 portions gives 100 g.
 */
fun LegacyRecipe.getCaption(ingredient: LegacyRecipe.Ingredient, portions: Int): String {
    return RecipeHelper.getCaption(
        ingredient,
        RecipeHelper.getAmount(servings, ingredient.amount, ingredient.multipliable, portions)
    )
}

val RecipeV1Dto.levelTitleStr: String
    get() {
        // With no level the result is an empty string; otherwise the enum ordinal indexes the
        // string array, so the array order must match the enum.
        val level = level?.ordinal ?: return ""
        return resources.getStringArray(R.array.level)[level] ?: ""
    }

/**
 * The duration class of the recipe in minutes, e.g. "30 minutes" for 20 minutes of work.
 */
val RecipeV1Dto.durationTitleStr: String
    get() = Duration.getDurationValueByRecipe(this).let { resources.getQuantityString(R.plurals.minutes, it, it) }

/**
 * Null when the recipe has no calories.
 */
val RecipeV1Dto.caloriesStr: String?
    get() = nutritionFacts?.calories?.let { resources.getString(R.string.calories_unit, it) }

fun LegacyRecipe.getRecipeShareText(servings: Int): String {
    val ingredientIds = StringBuilder()
    for (captionsString in getIngredientCaptions(servings)) {
        ingredientIds.append("\u2022 ")
        ingredientIds.append(captionsString)
        ingredientIds.append("\n")
    }

    // Format arguments, in order: title, servings caption, bullet list, and a deep link built from
    // the recipe id.
    return String.format(resources.getString(R.string.recipe_share),
        title, RecipeHelper.getServingsCaption(servings),
        ingredientIds.toString(),
        String.format(resources.getString(R.string.recipe_deep_link), id.value)
    )
}

private val resources: Resources
    get() = App.context.resources
