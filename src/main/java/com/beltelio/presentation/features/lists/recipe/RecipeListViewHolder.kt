/*
 * Binds one recipe to its row: title, caption line, shopping-list badge, image, favorite button
 * and shared-element transition name. Clicks on the row, the shopping badge and the favorite
 * toggle go to the RecipeClickListener, so the holder keeps no state beyond its binding.
 */
package com.beltelio.presentation.features.lists.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.beltelio.common.transformers.toModel
import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.recipe.caloriesStr
import com.beltelio.presentation.common.recipe.durationTitleStr
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.shoppinglist.ShoppingImageHelper
import de.beltelio.app.beltelio.databinding.ItemRecipeViewBinding
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

@Suppress("RemoveRedundantQualifierName")
class RecipeListViewHolder private constructor(
    private val binding: ItemRecipeViewBinding,
    private val clickListener: RecipeClickListener
) : InflatedViewHolder.LegacyViewHolder<ListType.Recipe>(binding) {

    /**
     * attachToRoot is false, so the parent only supplies layout params and attaching is left to
     * the caller.
     */
    constructor(parent: ViewGroup, clickListener: RecipeClickListener) : this(
        ItemRecipeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        clickListener
    )

    /**
     * Null parts are dropped before joining. With no food type and no calories, only the duration
     * remains and no stray commas appear. Only the first food type is shown.
     */
    private fun getCaption(recipe: RecipeV1Dto): String {
        return listOfNotNull(
            recipe.foodTypes.firstOrNull()?.title,
            recipe.durationTitleStr,
            recipe.caloriesStr
        ).joinToString(", ")
    }

    override fun bindData(data: ListType.Recipe, position: Int) {
        // Splits the item into the recipe and its lock flag, in the order ListType.Recipe declares
        // them.
        val (recipe, isShoppingLocked) = data

        binding.root.setOnClickListener { clickListener.onRecipeClicked(recipe, binding.imgView) }
        // This lambda uses the item parameter. The local shopping data declared further down with
        // the same name does not affect it.
        binding.txtShoppingList.setOnClickListener { clickListener.onShoppingClicked(data) }
        binding.btnFavorite.setOnToggleListener { clickListener.onFavoriteClicked(recipe) }

        binding.txtTitle.text = recipe.title
        binding.txtSubtitle.text = getCaption(recipe)

        val data = ShoppingHelper.getData(recipe.id.toLong())
        ShoppingImageHelper(
            data,
            defaultColor = de.beltelio.app.beltelio.R.color.gray_dark,
            lockShoppingList = isShoppingLocked
        )
            .setImageWithPortionsText(binding.txtShoppingList)

        Glide.with(binding.root.context)
            .load(recipe.getImageUrlMedium())
            .centerCrop()
            .placeholder(com.beltelio.shared.R.drawable.ic_no_recipes)
            .into(binding.imgView)

        val mdlRecipe = recipe.toModel()
        binding.btnFavorite.initialize(mdlRecipe, FavoriteType.OUTLINE_COLOR)

        // The name is built from the recipe id, so id 42 gives trans42 and each row's image gets
        // its own transition name.
        ViewCompat.setTransitionName(binding.imgView, "trans" + recipe.id)
    }
}
