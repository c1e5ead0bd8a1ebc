/*
 * Defines a focusable resource card bound to the resource layout, with setters for header, header
 * title, lock, title, description and main image. When the placeholder flag is false, a selection
 * change applies the base background and shows the description only while selected. When the flag
 * is true, both steps are skipped, so the card keeps its resting look.
 */
package com.beltelio.presentation.features.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.beltelio.presentation.features.base.FocusableBaseCardView
import de.beltelio.app.beltelio.databinding.TvCardResourceBinding

class PlaceHolderCardView(context: Context) : FocusableBaseCardView(context) {

    var isPlaceholder = false

    private val binding = TvCardResourceBinding.bind(findViewById(de.beltelio.app.beltelio.R.id.layoutRootResourceCardTv))

    fun setHeaderTitleVisibility(visibility: Int) {
        binding.txtHeaderTitle.visibility = visibility
    }

    override fun hasOverlappingRendering(): Boolean = false

    fun setLockImageVisibility(visibility: Int) {
        binding.imgLock.visibility = visibility
    }

    fun setHeaderVisibility(visibility: Int) {
        binding.txtHeader.visibility = visibility
    }

    fun setMainImage(drawable: Drawable?) {
        // The scale type is reset on every call, so any image set here is scaled down to fit if
        // needed and never enlarged.
        binding.imgMain.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.imgMain.setImageDrawable(drawable)
    }

    fun setResourceDescriptionText(text: String) {
        binding.txtResourceDescription.text = text
    }

    fun setResourceTitleText(title: String) {
        binding.txtResourceTitle.text = title
    }

    override fun updateCardBackgroundColor(selected: Boolean) {
        if (!isPlaceholder) {
            super.updateCardBackgroundColor(selected)
            binding.txtResourceDescription.visibility =
                if (selected) View.VISIBLE else View.GONE
        }
    }

    override fun getInactiveBackgroundColorRes() = com.beltelio.shared.R.color.gray
    override fun getLayoutResId() = de.beltelio.app.beltelio.R.layout.tv_card_resource
    /**
     * Only the title takes this colour; the description keeps the colour from its layout.
     */
    override fun setTextColor(@ColorInt color: Int) {
        binding.txtResourceTitle.setTextColor(color)
    }
}
