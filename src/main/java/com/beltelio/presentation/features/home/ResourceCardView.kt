/*
 * Builds a focusable TV card for one resource and exposes setters for its title, description, main
 * image, header and lock icon through a view binding. Selection changes go through
 * updateCardBackgroundColor, which also shows the description only while the card is selected,
 * unless the card is a placeholder.
 */
package com.beltelio.presentation.features.home

import android.content.Context
import android.graphics.drawable.Drawable

import com.beltelio.presentation.features.base.FocusableBaseCardView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardResourceBinding

abstract class ResourceCardView(context: Context) : FocusableBaseCardView(context) {

    /**
     * Runs during construction, so the view with this id must already exist when the property is
     * initialised.
     */
    val binding: TvCardResourceBinding = TvCardResourceBinding
        .bind(findViewById(R.id.layoutRootResourceCardTv))

    var isImgLockVisible: Boolean
        get() = binding.imgLock.visibility == VISIBLE
        set(visible) {
            // GONE rather than INVISIBLE, so a hidden lock takes no space.
            binding.imgLock.setVisibility(if (visible) VISIBLE else GONE)
        }

    var isPlaceholder: Boolean = false

    fun setHeaderVisibility(visibility: Int) {
        binding.txtHeader.visibility = visibility
    }

    fun setMainImage(drawable: Drawable?) {
        binding.imgMain.setImageDrawable(drawable)
    }

    fun setResourceDescriptionText(text: String) {
        binding.txtResourceDescription.text = text
    }

    fun setResourceTitleText(title: String) {
        binding.txtResourceTitle.text = title
    }

    /**
     * Only the title takes the colour; the description keeps its own.
     */
    override fun setTextColor(textColor: Int) {
        binding.txtResourceTitle.setTextColor(textColor)
    }

    override fun updateCardBackgroundColor(selected: Boolean) {
        // For example, selected=true shows the description and false hides it; a placeholder keeps
        // its background and description unchanged.
        if (!isPlaceholder) {
            super.updateCardBackgroundColor(selected)
            binding.txtResourceDescription.visibility = if (selected) VISIBLE else GONE
        }
    }

    override fun getLayoutResId() =
        R.layout.tv_card_resource

    override fun hasOverlappingRendering() =
        false
}
