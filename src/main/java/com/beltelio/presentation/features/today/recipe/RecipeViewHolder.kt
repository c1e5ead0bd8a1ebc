/*
 * Binds one recipe to an inflated card view. Each bind sets the text, the favorite icon and the
 * image, and wires three click targets that send the recipe's id and title to a
 * RecipeClickListener. The child views are looked up once, at construction, so bind can run many
 * times as the RecyclerView recycles the holder. Each bind replaces the earlier click listeners,
 * so the callbacks report the recipe from the latest bind.
 */
package com.beltelio.presentation.features.today.recipe

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.beltelio.presentation.entities.nutrition.RecipeModel
import de.beltelio.app.beltelio.R

class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_item_recipe, parent, false)
    )

    private val recipeImage: AppCompatImageView = itemView.findViewById(R.id.imgBackgroundRecipe)
    private val favoriteButton: ConstraintLayout = itemView.findViewById(R.id.btnFavorite)
    private val replaceButton: ConstraintLayout = itemView.findViewById(R.id.layoutReplace)
    private val title = itemView.findViewById<MaterialTextView>(R.id.txtRecipeTitle)
    private val description = itemView.findViewById<MaterialTextView>(R.id.txtRecipeDescription)

    private fun setFavoriteIcon(isFavorite: Boolean) {
        // A favorited recipe gets the filled icon tinted primary03, any other gets the outlined
        // icon tinted gray_dark. The icon is set as the background and tinted, not as the image
        // source.
        val (icon, iconColor) = if (isFavorite) {
            Pair(R.drawable.ic_favorite, R.color.primary03)
        } else {
            Pair(R.drawable.ic_favorite_border, R.color.gray_dark)
        }

        with(itemView.findViewById<AppCompatImageView>(R.id.imgFavoriteIcon)) {
            setBackgroundResource(icon)
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this.context, iconColor))
        }
    }

    fun bind(recipe: RecipeModel, listener: RecipeClickListener) {
        title.text = recipe.title
        // With zero or fewer calories the formatted meta-data string is skipped, so a recipe with
        // 0 calories shows only its meal type title.
        description.text = if (recipe.calories > 0) {
            description.context.getString(
                com.beltelio.shared.R.string.today_recipe_card_meta_data,
                recipe.calories,
                recipe.mealType.title
            )
        } else {
            recipe.mealType.title
        }

        setFavoriteIcon(recipe.isFavorite)

        // Glide shows the placeholder until the image loads, then crops it to fill the view.
        Glide
            .with(recipeImage)
            .load(recipe.imageUrl)
            .placeholder(R.drawable.background_waves)
            .centerCrop()
            .into(recipeImage)

        replaceButton.setOnClickListener {
            // The meal type id is converted to Long to fit the listener's signature.
            listener.onReplaceRecipeClicked(recipe.id, recipe.mealType.id.toLong(), recipe.title)
        }

        favoriteButton.setOnClickListener {
            // Sends the requested new state, the negation of the bound value. The icon is not
            // changed here, so it updates only when the holder is bound again.
            listener.onFavoriteRecipeClicked(recipe.id, recipe.title, !recipe.isFavorite)
        }

        // A tap anywhere on the card outside the two buttons opens the recipe.
        itemView.setOnClickListener {
            listener.onOpenRecipeClicked(recipe.id, recipe.title)
        }
    }
}
