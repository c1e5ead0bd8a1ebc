/*
 * Builds a focusable Leanback card that shows one icon tinted by selection state. Unselected icons
 * use medium gray, and selected ones use the given selector colour or light gray. Selection
 * changes flow through setSelected into the colour filter. Window attachment drives an optional
 * fade-in, and detachment cancels it and restores full opacity.
 */
package com.beltelio.presentation.features.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.leanback.widget.BaseCardView
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

@SuppressLint("ViewConstructor")
class IconCardView(
    context: Context,
    selectorColor: Int = Color.WHITE
) : BaseCardView(context) {

    var imageView: ImageView? = null
    private var attachedToWindow = false
    private var defaultBackgroundColor = 0
    private var selectedBackgroundColor = 0

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        val inflater = LayoutInflater.from(getContext())
        rootView.background = null
        inflater.inflate(R.layout.tv_card_icon, this)
        imageView = findViewById<ImageView>(R.id.imgMain)

        defaultBackgroundColor = context.color(R.color.gray_medium)
        // White (-1) stands for "no custom selector color", so the default light gray is used
        selectedBackgroundColor =
            if (selectorColor == Color.WHITE) context.color(com.beltelio.shared.R.color.gray_light) else selectorColor
        setBackgroundColor(Color.TRANSPARENT)
        // This runs after both colours are set; if it were called earlier, it would tint with 0, a
        // fully transparent colour, and hide the icon.
        updateIconColor(false)
    }

    override fun hasOverlappingRendering() = false

    private fun fadeIn(image: ImageView?) {
        image?.alpha = 0f
        if (attachedToWindow) {
            // The fade animates only while attached, using the platform short animation time, or 0
            // when resources are unavailable.
            image?.animate()?.alpha(1f)?.setDuration(
                image.resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 0
            )
        }
    }

    private fun setImage(image: ImageView?, drawable: Drawable?) {
        image?.setImageDrawable(drawable)
    }

    override fun setSelected(selected: Boolean) {
        // The tint is updated before the base class handles selection, so the icon colour already
        // matches the new state.
        updateIconColor(selected)
        super.setSelected(selected)
    }

    private fun updateIconColor(isSelected: Boolean) {
        val color = if (isSelected) selectedBackgroundColor else defaultBackgroundColor
        // SRC_IN keeps the icon's shape but replaces every opaque pixel with the flat colour.
        imageView?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        if (imageView?.alpha == 0f) {
            fadeIn(imageView)
        }
    }

    override fun onDetachedFromWindow() {
        attachedToWindow = false
        // Cancelling any running fade and restoring full opacity keeps a card that is attached
        // again later from being left partly transparent.
        imageView?.animate()?.cancel()
        imageView?.alpha = 1f
        super.onDetachedFromWindow()
    }

    fun setMainImage(drawable: Drawable?) {
        setImage(imageView, drawable)
    }

    companion object
}
