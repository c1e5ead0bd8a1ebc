/*
 * Binds one related recipe to a row. The secondary constructor inflates the row layout without
 * attaching it to the parent. bindData then sets the title, favorite button, image and
 * shared-element transition name. Both the row and its detail text call the callback with the
 * recipe and the image view, so callers can animate from that image.
 */
package com.beltelio.presentation.features.recipe.relatedrecipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.FavoriteType
import de.beltelio.app.beltelio.databinding.ItemRelatedRecipeBinding

internal class RelatedRecipeViewHolder(
    private val binding: ItemRelatedRecipeBinding,
    private val onRecipeClick: (LegacyRecipe, ImageView) -> Unit
) : InflatedViewHolder.LegacyViewHolder<LegacyRecipe>(binding) {

    constructor(parent: ViewGroup, onClick: (LegacyRecipe, ImageView) -> Unit) : this(
        ItemRelatedRecipeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        onClick
    )

    override fun bindData(data: LegacyRecipe, position: Int) {
        // A new listener on each bind captures the current recipe, so a recycled holder never
        // reports the recipe it showed before.
        val listener = View.OnClickListener { onRecipeClick(data, binding.imgView) }
        binding.root.isClickable = true
        binding.root.setOnClickListener(listener)

        binding.txtDetail.isClickable = true
        binding.txtDetail.setOnClickListener(listener)

        binding.apply {
            txtTitle.text = data.title
            btnFavorite.initialize(data, FavoriteType.NORMAL)
            // If there is no medium image URL, the image view is cleared so a recycled view does
            // not keep its last image.
            data.image?.medium?.let { imgUrl ->
                Glide.with(root).load(imgUrl).centerCrop().into(imgView)
            } ?: Glide.with(root).clear(imgView)
            // The name is built from the id; for example, id 42 gives trans42. It is unique per
            // row only as long as ids are unique in the list.
            ViewCompat.setTransitionName(imgView, "trans${data.id}")
        }
    }
}
