/*
 * Base view holder for recipe detail rows bound to a RecipeV1Dto. It gives subclasses the item
 * view's Resources, the shared ResourceUtil instance and an ImageView bound under R.id.imgview.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.util.resources.ResourceUtil

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

abstract class BaseRecipeDetailElement(parent: ViewGroup,
                                       viewItemResourceId: Int) : BaseViewHolder<RecipeV1Dto>(parent, viewItemResourceId) {

    var resources: Resources
    @BindView(R.id.imgview)
    lateinit var imgView: ImageView
    protected var resourceUtil: ResourceUtil

    /**
     * itemView is read here, after the superclass constructor has run.
     */
    init {
        resourceUtil = ResourceUtil.getInstance()
        resources = itemView.context.resources
    }

}
