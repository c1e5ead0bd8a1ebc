/*
 * Binds recipes into leanback cards: onCreateViewHolder builds a ResourceCardView whose layout
 * depends on useSmallLayout, and onBindViewHolder fills it with either a recipe or a loading
 * placeholder. onUnbindViewHolder cancels the Glide load and clears the image before the card is
 * reused. The recipe description joins the first food type, the formatted duration and, when
 * present, calories with " / ".
 */
package com.beltelio.presentation.features.recipe

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView

import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.features.home.ResourceCardView
import com.beltelio.shared.R

import androidx.appcompat.content.res.AppCompatResources

import de.beltelio.app.beltelio.R as AppR

import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import kotlin.jvm.JvmOverloads

class RecipeCardPresenter @JvmOverloads constructor(private val useSmallLayout: Boolean = false): Presenter() {

    /**
     * Used for a null or non-recipe item; CENTER_INSIDE scales the logo to fit without cropping it
     * the way CENTER_CROP crops photos.
     */
    private fun bindPlaceholder(view: ResourceCardView) {
        view.isPlaceholder = true
        view.setResourceTitleText(view.string(R.string.network_loading_recipe))
        view.setResourceDescriptionText("")
        view.setMainImage(AppCompatResources.getDrawable(view.context, AppR.drawable.ic_logo_outline))
        view.imgMain.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private fun bindRecipe(recipe: RecipeV1Dto, view: ResourceCardView) {
        // The flag and the scale type are reset here because a recycled card may still carry the
        // placeholder's values.
        view.isPlaceholder = false
        view.imgMain.scaleType = ImageView.ScaleType.CENTER_CROP

        val resources: Resources = view.resources

        val title = recipe.title

        view.setResourceTitleText(title)

        val stringBuilder = StringBuilder()
        // Only the first food type is shown. For example, food types [A, B] plus calories give "A
        // / duration / calories", while no food types and no nutrition facts leave just the
        // duration part.
        if (!recipe.foodTypes.isEmpty()) {
            stringBuilder.append(recipe.foodTypes[0].title)
            stringBuilder.append(" / ")
        }

        stringBuilder.append(String.format(resources.getString(R.string.tv_minutes), Duration.getDurationValueByRecipe(recipe)))


        val nutritionFacts = recipe.nutritionFacts
        // The calories segment and its separator are appended only when both nutritionFacts and
        // calories are non-null, so the text never ends in a dangling " / ".
        if (nutritionFacts != null) {
            val calories = nutritionFacts.calories
            if (calories != null) {
                val calAmount = calories
                stringBuilder.append(" / ")
                stringBuilder.append(resources.getString(AppR.string.workout_calories, calAmount))
            }
        }

        val description = stringBuilder.toString()

        view.setResourceDescriptionText(description)

        val imgUrl = recipe.getImageUrlMedium()
        // No load is started without a URL, and the image view keeps whatever it already shows.
        if (imgUrl != null) {
            Glide.with(view.context)
                .load(imgUrl)
                .centerCrop()
                .into(view.imgMain)
        }
    }

    /**
     * The item cast is soft, so anything that is not a RecipeV1Dto, null included, gets the
     * placeholder. A null holder, or a view that is not a ResourceCardView, skips binding
     * entirely.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val recipe = item as? RecipeV1Dto
        val itemView = viewHolder?.view as? ResourceCardView?: return
        if (recipe != null) bindRecipe(recipe, itemView)
        else bindPlaceholder(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The layout is fixed per presenter instance, so one presenter produces cards of only one
        // size.
        val view = object: ResourceCardView(parent.context) {
            override fun getLayoutResId(): Int { return if (useSmallLayout) AppR.layout.tv_card_resource_small else AppR.layout.tv_card_resource }
        }

        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as ResourceCardView

        // Cancels any pending load and clears the image so a recycled card does not show the
        // previous recipe's picture.
        Glide.with(cardView.context).clear(cardView.imgMain)
        cardView.setMainImage(null)
    }

}

/**
 * The view is looked up by id on every access rather than cached.
 */
val ResourceCardView.imgMain: ImageView
    get() {
        return findViewById(AppR.id.imgMain)
    }
