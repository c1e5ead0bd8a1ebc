/*
 * Base frame layout that holds an optional recipe and two spacing values for subclasses.
 */
package com.beltelio.presentation.features.recipe

import android.content.Context
import android.widget.FrameLayout

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.extensions.dp

abstract class BaseRecipeLayout(context: Context, val recipe: LegacyRecipe?) : FrameLayout(context) {
    /**
     * Both spacings are passed through dp.
     */
    var mediumSpacing = dp(8)
    var largeSpacing = dp(24)
}
