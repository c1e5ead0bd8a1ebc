/*
 * Builds a fixed-size, elevated logo tile in code and fills it through Glide. The background image
 * reveals the tile once it has loaded, and an optional title image sits on an overlay.
 */
package com.beltelio.presentation.features.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.beltelio.data.common.extensions.onResourceReady
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewLogoDetailBinding

/**
 * @see R.layout.tv_logo_view
 */
@SuppressLint("ViewConstructor")
class LogoDetailLayout(context: Context) : FrameLayout(context) {

    private val binding: ViewLogoDetailBinding = ViewLogoDetailBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(dp(180), dp(180))
        elevation = dp(12).toFloat()
        // The tile starts hidden and is made visible only in loadBackgroundImage's resource-ready
        // callback, so it is not shown before its background has arrived.
        visibility = INVISIBLE
        setBackgroundColor(color(R.color.beige))
    }

    /*
     * The background image used as the main part of the logo
     */
    fun loadBackgroundImage(imageUrl: String) {
        Glide.with(context)
            .load(imageUrl)
            .centerCrop()
            .dontAnimate()
            .onResourceReady { drawable ->
                binding.root.visibility = VISIBLE
            }
            .into(binding.imgMain)
    }

    /*
     * The image used for the title
     */
    fun loadTitleImage(titleImageUrl: String) {
        // The overlay is shown at once, before the title image has loaded; fitCenter keeps the
        // whole title visible, where the background uses centerCrop.
        binding.viewOverlay.visibility = VISIBLE
        Glide.with(context)
            .load(titleImageUrl)
            .fitCenter()
            .dontAnimate()
            .into(binding.imgTitle)
    }
}
