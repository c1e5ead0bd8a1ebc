/*
 * Food categories for recipes. Each pairs a numeric id with a title string and an icon drawable.
 */
package de.beltelio.app.beltelio.components

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import de.beltelio.app.beltelio.R

enum class FoodType(val id: Long, @StringRes val titleResId: Int, @DrawableRes val drawableResId: Int)
{
    ALL(0, R.string.everything, R.drawable.ic_recipe_food_12),
    VEGETARIAN(24, R.string.resourceutil_vegetarian, R.drawable.ic_recipe_food_24),
    VEGAN(25, R.string.resourceutil_vegan, R.drawable.ic_recipe_food_25),
}
