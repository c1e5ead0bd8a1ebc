/*
 * Enumerates food type choices, each with a numeric id, a title string resource and a drawable
 * resource; ALL carries id 0.
 */
package com.beltelio.presentation.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.legacy.R

enum class FoodType(val id: Long, @StringRes val titleResId: Int, @DrawableRes val drawableResId: Int) {
    ALL(0L, R.string.everything, R.drawable.ic_recipe_food_12),
    VEGETARIAN(24L, R.string.food_type_vegetarian, R.drawable.ic_recipe_food_24),
    VEGAN(25L, R.string.food_type_vegan, R.drawable.ic_recipe_food_25),
}
