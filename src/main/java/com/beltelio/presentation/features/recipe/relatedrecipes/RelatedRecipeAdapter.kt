/*
 * Shows related recipes in a RecyclerView: each row gets a holder built with the shared click
 * callback, and the companion object diffs submitted lists to decide which rows change.
 */
package com.beltelio.presentation.features.recipe.relatedrecipes

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.beltelio.common.models.LegacyRecipe

internal class RelatedRecipeAdapter(
    private val onRecipeClick: (LegacyRecipe, ImageView) -> Unit
) : ListAdapter<LegacyRecipe, RelatedRecipeViewHolder>(Companion) {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RelatedRecipeViewHolder =
        RelatedRecipeViewHolder(parent, onRecipeClick)

    override fun onBindViewHolder(viewHolder: RelatedRecipeViewHolder, position: Int) =
        viewHolder.bindData(getItem(position), position)

    companion object : DiffUtil.ItemCallback<LegacyRecipe>() {
        // Rows match by id, so a recipe that keeps its id is updated in place rather than removed
        // and reinserted.
        override fun areItemsTheSame(old: LegacyRecipe, new: LegacyRecipe) = old.id == new.id
        // Full equality decides whether a matched row must be rebound.
        override fun areContentsTheSame(old: LegacyRecipe, new: LegacyRecipe) = old == new
    }
}
