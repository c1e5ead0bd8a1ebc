/*
 * Wraps the recipe row built by RecipeItemUi in a FrameLayout, so it can be placed and inflated
 * like an ordinary view.
 */
package com.beltelio.presentation.features.lists.recipe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.jetbrains.anko.AnkoContext

class RecipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    val ui = RecipeItemUi()

    init {
        // Builds the row with this layout as its owner, then adds the returned root view as a
        // child of this layout.
        ui.createView(AnkoContext.create(context, this))
            .also { addView(it) }
    }

}
