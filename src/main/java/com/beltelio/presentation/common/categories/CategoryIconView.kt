package com.beltelio.presentation.common.categories

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.beltelio.shared.R

/**
 * The icon of a workout category: its drawable ic_stats_category_<id>, or the fallback icon for a
 * category without one.
 */
class CategoryIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setCategory(id: Long) {
        setImageResource(
            resources.getIdentifier("ic_stats_category_$id", "drawable", context.packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_stats_category_fallback
        )
    }
}
