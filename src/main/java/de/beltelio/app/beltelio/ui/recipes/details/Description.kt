/*
 * Shows a recipe's preparation text, preferring the full description and falling back to the short
 * description.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import com.beltelio.presentation.common.extensions.toHtmlTrimmed

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class Description(context: Context, recipe: RecipeV1Dto?) : BaseRecipeLayout(context, R.layout.item_recipe_description, recipe) {

    @BindView(R.id.preperation_steps)
    lateinit var preperationSteps: TextView

    init {
        val rec = recipe
        if (rec != null) {
            val desc = rec.description
            val shrtDesc = rec.shortDescription
            // A null or empty description moves on to the short description. If both are null or
            // empty, or there is no recipe, the TextView is left unchanged.
            if (desc != null && !desc.isEmpty()) {
                preperationSteps.text = desc.toHtmlTrimmed()
            } else if (shrtDesc != null && !shrtDesc!!.isEmpty()) {
                preperationSteps.text = shrtDesc.toHtmlTrimmed()
            }
        }
    }
}
