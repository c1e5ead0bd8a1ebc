/*
 * Shows a list of recipes as RecipeViewHolder cards in a RecyclerView. Assigning a list through
 * setRecipeModels triggers a full refresh through the observable delegate, and every card gets the
 * same listener.
 */
package com.beltelio.presentation.features.today.recipe

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.entities.nutrition.RecipeModel
import kotlin.properties.Delegates

@SuppressLint("NotifyDataSetChanged")
class TodayRecipeSuggestionsAdapter(
    private val listener: RecipeClickListener
) : RecyclerView.Adapter<RecipeViewHolder>() {

    /**
     * Any assignment, even of an equal list, redraws every item, since no diffing is done.
     */
    private var recipes by Delegates.observable(emptyList<RecipeModel>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = recipes.size

    fun setRecipeModels(recipes: List<RecipeModel>) {
        this.recipes = recipes
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        holder.bind(recipes[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipeViewHolder(parent)
}
