/*
 * Binds a recipe DTO to a list item, filling in the title, caption, shopping-list badge, delete
 * icon, favorite button and image. Clicks are forwarded to an optional RecipeClickListener
 * together with this holder. The secondary constructor inflates the binding from a parent view and
 * defaults to the REGULAR element config, which decides whether the shopping-list and delete
 * controls are shown. Connectivity is checked both at click time and at bind time: shopping clicks
 * made offline show a toast, and while offline the image is taken only from Glide's cache.
 */
package com.beltelio.presentation.features.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beltelio.common.transformers.toModel
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.recipe.caloriesStr
import com.beltelio.presentation.common.recipe.durationTitleStr
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.RecipeElementConfig
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.shoppinglist.ShoppingImageHelper
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemRecipeViewBinding
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeViewHolder(
    private val binding: ItemRecipeViewBinding,
    private val onRecipeClickListener: RecipeClickListener?,
    private val shoppingHelper: ShoppingHelper,
    private val recipeElementConfig: RecipeElementConfig
) : BaseRecipeViewHolder(binding) {

    constructor(
        parent: ViewGroup,
        onRecipeClickListener: RecipeClickListener?,
        shoppingHelper: ShoppingHelper,
        recipeElementConfig: RecipeElementConfig = RecipeElementConfig.REGULAR
    ) : this(
        binding = ItemRecipeViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        onRecipeClickListener = onRecipeClickListener,
        shoppingHelper = shoppingHelper,
        recipeElementConfig = recipeElementConfig
    )

    override var imgView: ImageView? = binding.imgView

    /**
     * Joins the first food type title, the duration and the calories with ", ", skipping null
     * parts. For example, "Vegan", "20 min" and null calories give "Vegan, 20 min".
     */
    private fun RecipeV1Dto.getCaption(): String {
        return listOfNotNull(
            foodTypes?.firstOrNull()?.title,
            durationTitleStr,
            caloriesStr
        ).joinToString(", ")
    }

    override fun bindData(data: RecipeV1Dto, position: Int) = with(binding) {

        // Listeners are set again on every bind, so a recycled holder reports its current data
        // rather than the item it showed before.
        root.setOnClickListener {
            onRecipeClickListener?.onRecipeClicked(data, this@RecipeViewHolder)
        }

        txtShoppingList.setOnClickListener {
            // When the listener is null or hasAnyConnection() is false, takeIf yields null and the
            // elvis branch shows the network error toast.
            onRecipeClickListener?.takeIf { hasAnyConnection() }?.onShoppingClicked(
                data,
                this@RecipeViewHolder
            ) ?: Toast.makeText(
                itemView.context,
                R.string.network_error,
                Toast.LENGTH_LONG
            ).show()
        }

        imgShoppingListDelete.setOnClickListener {
            onRecipeClickListener?.onDeleteFromShoppingClicked(data, this@RecipeViewHolder)
        }

        btnFavorite.setOnToggleListener {
            onRecipeClickListener?.onFavoriteClicked(data, this@RecipeViewHolder)
        }

        txtTitle.text = data.title
        txtSubtitle.text = data.getCaption()
        txtShoppingList.isVisible = recipeElementConfig.isShowShoppingList
        // The badge image and the portions text come from shoppingHelper's data for this recipe
        // id.
        ShoppingImageHelper(
            shoppingHelper.getData(data.id.toLong())
        ).setImageWithPortionsText(txtShoppingList)
        imgShoppingListDelete.isVisible = recipeElementConfig.isShowDelete
        // A failed DTO-to-model conversion is logged instead of aborting the bind, so the image
        // and the transition name are still set.
        runCatching {
            btnFavorite.initialize(data.toModel(), type = FavoriteType.OUTLINE_COLOR)
        }.onFailure {
            Logger.e(it, "Can't convert Recipe Entity to Model")
        }

        // Offline, Glide may use only the cache, so an image that isn't cached is not loaded and
        // no network request is tried.
        val requestOptions = if (!hasAnyConnection()) {
            RequestOptions().onlyRetrieveFromCache(true) // only if having cached image
        } else RequestOptions()

        // Without a medium image URL, Glide isn't called at all.
        data.getImageUrlMedium()?.let {
            Glide.with(binding.imgView.context)
                .load(it)
                .apply(requestOptions)
                .optionalFitCenter()
                .into(binding.imgView)
        }
        // The name is built from the recipe id, so id 42 gives "trans42", and shared-element
        // transitions can tell items apart.
        ViewCompat.setTransitionName(binding.imgView, "trans${data.id}")
    }
}
