/*
 * Provides a leanback title bar that shows a search orb, a title text and two badge images from an
 * inflated layout. It exposes them through a TitleViewAdapter. Leanback calls that adapter, which
 * sends title and badge updates to the private setters and sends search clicks and colors to the
 * orb. Badges appear only when the drawable is a PairDrawable: its two parts go to the two image
 * views, and each view is hidden when its part is null.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.features.home.PairDrawable
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvExtendedTitleViewBinding

class ExtendedTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyle,
), TitleViewAdapter.Provider {
    private val binding by ViewBindingDelegate(TvExtendedTitleViewBinding::class.java, true)
    private val titleViewAdapter = object : TitleViewAdapter() {
        // Reports the title text, not the orb, as the search affordance view.
        override fun getSearchAffordanceView(): View = binding.txtTitle
        override fun setBadgeDrawable(drawable: Drawable?) = this@ExtendedTitleView.setBadgeDrawable(drawable)
        override fun setOnSearchClickedListener(listener: View.OnClickListener?) {
            binding.searchOrb.setOnClickListener(listener)
        }

        override fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
            binding.searchOrb.setOrbColors(colors)
        }

        override fun setTitle(titleText: CharSequence?) = this@ExtendedTitleView.setTitle(titleText)
        override fun updateComponentsVisibility(flags: Int) {
            // 4 is the search view visibility flag
            binding.searchOrb.visibility = if ((flags and TitleViewAdapter.SEARCH_VIEW_VISIBLE) == TitleViewAdapter.SEARCH_VIEW_VISIBLE) View.VISIBLE else View.GONE
        }

    }

    private fun setBadgeDrawable(badgeDrawable: Drawable?) {
        // Any other drawable, null included, yields two nulls and so hides both images.
        val (firstResDrawable, secondResDrawable) = badgeDrawable.let {
            if (it is PairDrawable) {
                Pair(it.first, it.second)
            } else {
                Pair(null, null)
            }
        }
        binding.imgFirst.showPlanTitleImage(firstResDrawable)
        binding.imgSecond.showPlanTitleImage(secondResDrawable)
    }

    private fun setTitle(title: CharSequence?) {
        binding.txtTitle.setText(title)
        // A null or blank title hides the text view instead of leaving an empty gap.
        binding.txtTitle.visibility = if (title.isNeitherNullNorBlank) View.VISIBLE else View.GONE
    }

    private fun ImageView.showPlanTitleImage(
        drawable: Drawable?,
    ) {
        // Visibility is set before the early return, so a null drawable also hides an image that
        // was shown before.
        visibility = drawable?.let { View.VISIBLE } ?: View.GONE
        drawable ?: return

        // The drawable is loaded through Glide and scaled to fit inside the view; if loading
        // fails, ic_generic_filter is shown instead.
        Glide.with(context)
            .load(drawable)
            .centerInside()
            .dontAnimate()
            .error(R.drawable.ic_generic_filter)
            .into(this)
    }

    init {
        // Lets child views draw outside their own bounds.
        clipChildren = false
    }

    override fun getTitleViewAdapter(): TitleViewAdapter = titleViewAdapter
}
