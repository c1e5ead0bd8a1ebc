/*
 * Maps nutrition DTOs from the REST layer to Android string, drawable and color resource IDs for
 * display. For plans, getZone buckets the average into a NutritionZone, and the zone string and
 * drawable functions switch on that result, with CLEAN handled by the else branch. Program
 * functions choose between two resource sets by checking whether id is 1. Action functions map ids
 * to icons, titles and type labels, and each has an else branch that covers every other id.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

@StringRes
fun NutritionPlanV1Dto.getZoneStringRes(): Int {
    // getZone is evaluated on each call, so an average of 10.0 gives GREEN and then
    // nutrition_zone_green.
    return when (getZone()) {
        NutritionZone.BASIC -> R.string.nutrition_zone_basic
        NutritionZone.GREEN -> R.string.nutrition_zone_green
        else -> R.string.nutrition_zone_clean
    }
}

@DrawableRes
fun NutritionPlanV1Dto.getZoneDrawableRes(): Int {
    return when (getZone()) {
        NutritionZone.BASIC -> R.drawable.nutrition_zone_basic
        NutritionZone.GREEN -> R.drawable.nutrition_zone_green
        else -> R.drawable.nutrition_zone_clean
    }
}

/**
 * Buckets the plan's average: 0 to 7.5 inclusive is BASIC, above 7.5 up to 14.5 inclusive is GREEN,
 * anything else, e.g. 20.0, is CLEAN.
 */
fun NutritionPlanV1Dto.getZone(): NutritionZone {
    // Reads the property once so that both range checks test the same value.
    val average = this.average
    return if (average >= 0 && average <= 7.5f) {
        NutritionZone.BASIC
    } else if (average > 7.5f && average <= 14.5f) {
        NutritionZone.GREEN
    } else {
        NutritionZone.CLEAN
    }
}

@ColorRes
fun NutritionProgramV1Dto.getColorRes(): Int {
    // Only id 1 gets the lose-weight color; any other id, such as 0 or 2, gets the fit color.
    return if (this.id == 1L) R.color.nutrition_green_zone_lose_weight else R.color.nutrition_green_zone_fit
}

@ColorRes
fun NutritionProgramV1Dto.getDarkColorRes(): Int {
    return if (this.id == 1L) R.color.nutrition_green_zone_lose_weight_dark else R.color.nutrition_green_zone_fit_dark
}

@DrawableRes
fun NutritionProgramV1Dto.getDrawableRes(): Int {
    return if (this.id == 1L) R.drawable.nutrition_carrot else R.drawable.nutrition_avocado
}

@StringRes
fun NutritionProgramV1Dto.getTitleStringRes(): Int {
    return if (this.id == 1L) R.string.nutrition_program_title_1 else R.string.nutrition_program_title_2
}

@StringRes
fun NutritionProgramV1Dto.getChangeStringRes(): Int {
    return if (this.id == 1L) R.string.nutrition_program_change_1 else R.string.nutrition_program_change_2
}

@DrawableRes
fun NutritionActionV1Dto.getIconDrawableRes(): Int {
    // Ids 1 to 8 each have their own icon, and any other id, such as 0 or 9, falls back to
    // ic_apple.
    return when (id) {
        1L -> R.drawable.ic_nutrition_1
        2L -> R.drawable.ic_nutrition_2
        3L -> R.drawable.ic_nutrition_3
        4L -> R.drawable.ic_recipe_meal_1
        5L -> R.drawable.ic_recipe_meal_2
        6L -> R.drawable.ic_recipe_meal_3
        7L -> R.drawable.ic_recipe_food_19
        8L -> R.drawable.ic_recipe_meal_4
        else -> R.drawable.ic_apple
    }
}

@StringRes
fun NutritionActionV1Dto.getTitleStringRes(): Int {
    // Ids 1 to 7 have their own titles, while id 8 and every unlisted id share nutrition_action_8.
    return when (id) {
        1L -> R.string.nutrition_action_1
        2L -> R.string.nutrition_action_2
        3L -> R.string.nutrition_action_3
        4L -> R.string.nutrition_action_4
        5L -> R.string.nutrition_action_5
        6L -> R.string.nutrition_action_6
        7L -> R.string.nutrition_action_7
        else -> R.string.nutrition_action_8
    }
}

@StringRes
fun NutritionActionV1Dto.getTitleTypeStringRes(): Int {
    // Ids 1, 2 and 3 share the DDD type label; 8 and every unlisted id share nutrition_type_8.
    return when (id) {
        in 1L..3L -> R.string.nutrition_type_ddd
        4L -> R.string.nutrition_type_4
        5L -> R.string.nutrition_type_5
        6L -> R.string.nutrition_type_6
        7L -> R.string.nutrition_type_7
        else -> R.string.nutrition_type_8
    }
}
