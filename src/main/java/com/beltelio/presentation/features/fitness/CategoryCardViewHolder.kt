/*
 * Holds one category card, built either from a parent or from a ready binding. setData fills its
 * name, icon and tap handler.
 */
package com.beltelio.presentation.features.fitness

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.beltelio.app.beltelio.databinding.ItemCategoryCardBinding

class CategoryCardViewHolder(
    private val binding: ItemCategoryCardBinding,
    private val categoryClickListener: CategoryClickListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        categoryClickListener: CategoryClickListener
    ) : this(
        ItemCategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        categoryClickListener
    )

    /**
     * Call on every bind. The click listener is replaced each time, so a recycled card reports its
     * current category id.
     */
    fun setData(id: Long, text: String) {
        binding.txtName.text = text
        binding.iconView.setCategory(id)
        binding.root.setOnClickListener {
            categoryClickListener.onCategoryClicked(id)
        }
    }
}
