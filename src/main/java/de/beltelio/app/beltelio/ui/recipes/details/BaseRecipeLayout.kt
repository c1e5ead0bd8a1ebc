/*
 * Base FrameLayout for recipe detail sections. Construction inflates the given layout into the
 * view, binds views and dimensions with ButterKnife, and gets the ResourceUtil instance, so
 * subclass init blocks can use bound fields and the recipe, which may be null.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.support.annotation.LayoutRes
import android.widget.FrameLayout

import butterknife.BindDimen
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.resources.ResourceUtil

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

abstract class BaseRecipeLayout(context: Context, @LayoutRes layoutResId: Int, protected val recipe: RecipeV1Dto?) : FrameLayout(context) {

    protected val resourceUtil: ResourceUtil

    /**
     * These zero initializers run before the init block, so they do not overwrite the values
     * ButterKnife binds.
     */
    @BindDimen(R.dimen.recipe_text_content)
    @JvmField
    protected var contentTextSize: Int = 0
    @BindDimen(R.dimen.spacing_8)
    @JvmField
    protected var mediumSpacing: Int = 0
    @BindDimen(R.dimen.material_margin)
    @JvmField
    protected var largeSpacing: Int = 0

    init {
        inflate(context, layoutResId, this)
        ButterKnife.bind(this)
        resourceUtil = ResourceUtil.getInstance()
    }
}
