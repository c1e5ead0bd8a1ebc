/*
 * Holds the related-recipes list inside a recipe layout section. It inflates its own binding and
 * sets up the inner RecyclerView once in init. Rows appear only after the caller attaches an
 * adapter through setAdapter.
 */
package com.beltelio.presentation.features.recipe.relatedrecipes

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.features.recipe.BaseRecipeLayout
import de.beltelio.app.beltelio.databinding.ItemRecipeRelatedRecipesBinding

/**
 * With only a context constructor, the view cannot be inflated from XML, and the lint warning
 * about that is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class RelatedRecipeLayout(context: Context) : BaseRecipeLayout(context, null) {

    private val binding by ViewBindingDelegate(ItemRecipeRelatedRecipesBinding::class.java, true)

    init {
        binding.listMoreRecipes.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.listMoreRecipes.adapter = adapter
    }
}
