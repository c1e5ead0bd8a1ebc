/*
 * Binds a section title row: it sets the title, an optional action text and an optional end icon,
 * and attaches the given click listener to the whole row only when an icon is present.
 */
package com.beltelio.presentation.features.fitness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.shared.databinding.ItemTitleBinding

class TitleViewHolder private constructor(private val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching, leaving attachment to the RecyclerView.
     */
    constructor(parent: ViewGroup) : this(
        ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun setTitle(
        title: String,
        text: Int?,
        @DrawableRes actionIcon: Int?,
        onClickListener: View.OnClickListener
    ) {
        binding.txtTitle.text = title
        // A null text clears the action text.
        if (text != null) binding.txtAction.setText(text) else binding.txtAction.text = null
        // The click listener and icon are set only when an icon is given; a null icon clears
        // both.
        if (actionIcon != null) {
            binding.root.setOnClickListener(onClickListener)
            // Draw places the icon at the end side of the action text.
            Draw.load(actionIcon).direction(DrawableDirection.END).into(binding.txtAction)
        } else {
            // Holders are reused, so a listener or icon left from an earlier bind would otherwise
            // stay on the row.
            binding.root.setOnClickListener(null)
            binding.txtAction.setCompoundDrawablesRelative(null, null, null, null)
        }
    }
}
