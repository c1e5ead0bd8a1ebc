/*
 * Shows a lock icon tinted with the given color. Behind it is either a bundled background or a
 * plan image loaded from the URL and tinted with the same color at reduced opacity. The filter
 * view is hidden in both cases. Text color is ignored, so selection changes only the background.
 */
package com.beltelio.presentation.features.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.ColorHelper
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardGoPremiumBinding
import java.net.URL

@SuppressLint("ViewConstructor")
class GoPremiumCardView(
    context: Context,
    @ColorInt color: Int,
    planImageUrl: URL?
) : FocusableBaseCardView(context) {

    private val binding: TvCardGoPremiumBinding

    override fun getLayoutResId() = R.layout.tv_card_go_premium

    init {
        // Binding works here because the base init has already inflated the layout.
        binding = TvCardGoPremiumBinding.bind(findViewById<View>(R.id.layoutRootGoPremiumTv))

        // SRC_IN repaints the icon's pixels in the given color while keeping their alpha.
        binding.imgLock.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

        if (planImageUrl == null) {
            binding.imgBackground.setImageResource(R.drawable.bg_freischalten)
            binding.viewFilter.isVisible = false
        } else {
            // Tints the loaded image with the color at ColorHelper's EIGHTY opacity.
            binding.imgBackground.setColorFilter(ColorHelper.applyOpacity(color, ColorHelper.Opacity.EIGHTY))
            Glide
                .with(context)
                .asBitmap()
                .load(planImageUrl)
                .centerCrop()
                .into(binding.imgBackground)
            binding.viewFilter.isVisible = false
        }
    }

    override fun setTextColor(textColor: Int) = Unit
}
