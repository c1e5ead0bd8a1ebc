/*
 * Maps nutrition models to Android resources and sizes nutrition cards inside a RecyclerView.
 * Resources are picked by id, and plan backgrounds are looked up by name at runtime. Card params
 * take their margins from the screen width and, on phones only, get a fixed width and a height
 * derived from it. Float values are bucketed into NutritionZone ranges with matching labels.
 */
package com.beltelio.presentation.features.nutrition

import android.content.Context
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.common.getCardAspectRatioWithBottomBar
import com.beltelio.presentation.common.getDefaultAspectRatio
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.screenSize
import com.beltelio.presentation.common.extensions.windowManager
import com.beltelio.shared.R

import kotlin.math.roundToInt

/**
 * Id 1 selects the lose-weight variant. Any other id, including unknown ones, falls back to the
 * fit variant, and the sibling properties below follow the same rule.
 */
val Nutrition.Program.colorRes: Int
    get() = if (id == 1L) {
        R.color.nutrition_goal_lose_weight
    } else {
        R.color.nutrition_goal_fit
    }

val Nutrition.Program.darkColorRes: Int
    get() = if (id == 1L) {
        R.color.nutrition_goal_lose_weight_dark
    } else {
        R.color.nutrition_goal_fit_dark
    }

val Nutrition.Program.drawableRes: Int
    get() = if (id == 1L) {
        de.beltelio.app.beltelio.R.drawable.nutrition_carrot
    } else {
        de.beltelio.app.beltelio.R.drawable.nutrition_avocado
    }

val Nutrition.Program.titleStringRes: Int
    get() = if (id == 1L) {
        R.string.nutrition_program_title_1
    } else {
        R.string.nutrition_program_title_2
    }

val Nutrition.Program.changeStringRes: Int
    get() = if (id == 1L) {
        R.string.nutrition_program_change_1
    } else {
        R.string.nutrition_program_change_2
    }

/**
 * Builds a name such as nutrition_plan_card_2 from the program id and resolves it in the app
 * package at runtime; getIdentifier yields 0 when no drawable has that name.
 */
fun Nutrition.Plan.getCardBackgroundDrawableRes(context: Context): Int {
    return context.resources.getIdentifier(
        "nutrition_plan_card_${program.id}",
        "drawable",
        "de.beltelio.app.beltelio"
    )
}

/**
 * Ids outside 1 to 8, including 0 and negatives, get the apple icon.
 */
fun Nutrition.Action.getIconDrawableRes(): Int {
    return when (id) {
        1L -> R.drawable.ic_nutrition_1
        2L -> R.drawable.ic_nutrition_2
        3L -> R.drawable.ic_nutrition_3
        4L -> R.drawable.ic_recipe_meal_1
        5L -> R.drawable.ic_recipe_meal_2
        6L -> R.drawable.ic_recipe_meal_3
        7L -> R.drawable.ic_recipe_food_19
        8L -> R.drawable.ic_recipe_meal_4
        else -> {
            R.drawable.ic_apple
        }
    }
}

fun CardView.getAdjustedLayoutParamsForActiveCard(position: Int): ViewGroup.LayoutParams {
    return getAdjustedLayoutParams(position, hasBottomBar = true)
}

fun CardView.getAdjustedLayoutParams(
    position: Int,
    hasBottomBar: Boolean = false
): ViewGroup.LayoutParams {
    // Margins depend on the current screen width
    val layoutParams = layoutParams as RecyclerView.LayoutParams

    layoutParams.apply {
        leftMargin = getCardMarginBasedOnScreenWidth(context)
        rightMargin = getCardMarginBasedOnScreenWidth(context)
        bottomMargin = context.dimen(R.dimen.spacing_4)
        // Only the first card gets the extra top margin. Other positions are reset to 0 because
        // recycled views keep the params of their previous binding.
        if (position == 0) {
            topMargin = context.dimen(R.dimen.nutrition_top_card_margin)
        } else {
            topMargin = 0
        }

        if (!context.deviceIsTablet) {
            // Fixed card size on phones
            width = getCardWidth(context)
            height = if (hasBottomBar) getCardHeightWithBottomBar() else getCardHeight()
        }
    }

    return layoutParams
}

/**
 * Height is the width divided by the aspect ratio, rounded; for example, a 984 px width and a
 * ratio of 1.5 give 656 px.
 */
private fun CardView.getCardHeight(): Int {
    return (getCardWidth(context) / getDefaultAspectRatio()).roundToInt()
}

private fun CardView.getCardHeightWithBottomBar(): Int {
    return (getCardWidth(
        context
    ) / getCardAspectRatioWithBottomBar()).roundToInt()
}

/**
 * Landscape tablets use the content width dimension instead of the screen width. Tablets centre a
 * dashboard-width column by splitting the leftover space equally, e.g. (2000 - 1200) / 2 = 400 per
 * side; phones use material_margin.
 */
private fun getCardMarginBasedOnScreenWidth(
    context: Context
): Int {
    val screenWidth =
        if (context.deviceIsTablet && !context.orientationIsPortrait) {
            context.dimen(R.dimen.tablet_landscape_content_width)
        } else {
            context.windowManager.screenSize.width.toInt()
        }

    val cardMargin = if (context.deviceIsTablet) {
        (screenWidth - context.dimen(de.beltelio.app.beltelio.R.dimen.tablet_dashboard_width)) / 2
    } else {
        context.dimen(de.beltelio.app.beltelio.R.dimen.material_margin)
    }

    return cardMargin
}

/**
 * Same as the margin above, except that tablets always use the full screen width. It only feeds
 * getCardWidth, which is applied on phones, where both functions return material_margin.
 */
private fun getCardMargin(
    context: Context
): Int {
    val cardMargin = if (context.deviceIsTablet) {
        (context.windowManager.screenSize.width.toInt() - context.dimen(
            de.beltelio.app.beltelio.R.dimen.tablet_dashboard_width
        )) / 2
    } else {
        context.dimen(de.beltelio.app.beltelio.R.dimen.material_margin)
    }

    return cardMargin
}

private fun getCardWidth(
    context: Context
): Int {
    // Full screen width minus both side margins, e.g. 1080 - 2 × 48 = 984 px.
    return context.windowManager.screenSize.width.toInt() - (getCardMargin(
        context
    ) * 2)
}

/**
 * BASIC covers 0.00 to 7.50 inclusive; GREEN covers above 7.50 up to 14.50 inclusive. Any value in
 * neither range, negatives included, maps to CLEAN.
 */
fun Float.getZone(): NutritionZone {
    // A NaN value fails every comparison here and therefore yields CLEAN.
    return when {
        this in 0.00f..7.50f -> {
            NutritionZone.BASIC
        }
        this > 7.50f && this <= 14.50f -> {
            NutritionZone.GREEN
        }
        else -> {
            NutritionZone.CLEAN
        }
    }
}

fun Float.getZoneStringRes(): Int {
    // The else branch covers CLEAN, so each zone gets exactly one label.
    return when (getZone()) {
        NutritionZone.BASIC -> {
            R.string.nutrition_zone_basic
        }
        NutritionZone.GREEN -> {
            R.string.nutrition_zone_green
        }
        else -> {
            R.string.nutrition_zone_clean
        }
    }
}
