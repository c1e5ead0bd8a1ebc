/*
 * Shows one banner row. It inflates the banner layout and fixes the background image's aspect
 * ratio from a Ratio once, at construction. Taps go to a BannerClickListener along with the
 * holder's current view id. Title and background are filled in later through overloads that take
 * either a value or a resource id.
 */
package com.beltelio.presentation.features.fitness

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.beltelio.app.beltelio.databinding.ItemBannerBinding

class BannerViewHolder(
    private val binding: ItemBannerBinding,
    private var viewId: Int = View.generateViewId(),
    private val bannerClickListener: BannerClickListener,
    ratio: Ratio
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates into parent without attaching, since RecyclerView attaches holders itself.
     */
    constructor(
        parent: ViewGroup,
        viewId: Int = View.generateViewId(),
        bannerClickListener: BannerClickListener,
        ratio: Ratio
    ) : this(
        ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        viewId,
        bannerClickListener,
        ratio
    )

    enum class Ratio {
        SQUARED, RECT, WRAP_CONTENT
    }

    /**
     * Turns a Ratio into a ConstraintLayout dimension-ratio string; RECT gives "3:2", so the
     * width-to-height ratio is 3 to 2.
     */
    private fun getValue(ratio: Ratio): String {
        return when (ratio) {
            Ratio.SQUARED -> "1:1"
            Ratio.RECT -> "3:2"
            Ratio.WRAP_CONTENT -> "0"
        }
    }

    init {
        // Reads the property so that ids set later through setViewId are reported
        binding.root.setOnClickListener { bannerClickListener.onBannerClicked(this.viewId) }
        // Applied only here, so a holder keeps the ratio it was built with.
        with(binding.imgBackground.layoutParams as ConstraintLayout.LayoutParams) {
            dimensionRatio = getValue(ratio)
        }
    }

    fun setBackground(drawable: Drawable) {
        with(binding) {
            imgBackground.setImageDrawable(drawable)
        }
    }

    fun setBackground(resource: Int) {
        with(binding) {
            imgBackground.setImageResource(resource)
        }
    }

    fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    fun setTitle(title: Int) {
        binding.txtTitle.setText(title)
    }

    /**
     * Takes effect on the next tap without rebinding the listener.
     */
    fun setViewId(id: Int) {
        viewId = id
    }
}
