/*
 * Shows a recipe's four fist ratings (protein, light carbs, heavy carbs, fat) in FistsBarView bars
 * and forwards taps on the info button to a RecipeClickListener. The BaseRecipeLayout constructor
 * has already bound the bars, so init can fill them straight away.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.FistsBarView
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class FistsElement(context: Context,
                   recipe: RecipeV1Dto?,
                   val listener: RecipeClickListener?) : BaseRecipeLayout(context, R.layout.item_recipe_fists, recipe) {

    @BindView(R.id.rating_protein)
    lateinit var ratingProtein: FistsBarView
    @BindView(R.id.rating_light_carbs)
    lateinit var ratingLightCarbs: FistsBarView
    @BindView(R.id.rating_heavy_carbs)
    lateinit var ratingHeavyCarbs: FistsBarView
    @BindView(R.id.rating_fat)
    lateinit var ratingFat: FistsBarView

    init {
        if (recipe != null) {
            setRating(ratingLightCarbs, recipe.fist.lightCarbs)
            setRating(ratingProtein, recipe.fist.protein)
            setRating(ratingHeavyCarbs, recipe.fist.heavyCarbs)
            setRating(ratingFat, recipe.fist.fat)
        }
    }

    /**
     * A null rating draws as 0f, and a null bar is skipped; for example, a protein value of 2.5
     * becomes 2.5f.
     */
    private fun setRating(ratingBar: FistsBarView?, rating: Double?) {
        if (ratingBar != null) {
            val rating = if (rating != null) rating.toFloat() else 0f
            ratingBar.setRating(rating)
        }
    }

    /**
     * Nothing happens without a recipe or a listener; otherwise the listener gets the recipe and
     * this view.
     */
    @OnClick(R.id.ingredients_info_button)
    fun onClickButtonInfo() {
        if (recipe != null) {
            listener?.onFistsInfoClicked(recipe, this)
        }
    }
}
