/*
 * Shows one workout category as a tinted progress bar with an icon, name and percentage. Its
 * colour and icon are looked up at runtime by resource names built from the category id, with
 * generic fallbacks when no such resource exists. The bar's tint is the category colour at low
 * alpha, and its width follows the progress. The icon turns gray when progress is zero or less.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.string
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoryContentBinding

@SuppressLint("ViewConstructor")
class TopCategoryLayout(context: Context)
    : FrameLayout(context) {

    private val binding = ViewStatisticsCategoryContentBinding.inflate(LayoutInflater.from(context), this, true)

    private fun refresh(binding: ViewStatisticsCategoryContentBinding,
                        workoutCategory: WorkoutCategory) {

        // This is positional destructuring: the first component is skipped and the rest bind to
        // id, name and progress by WorkoutCategory's component order.
        val (_, id, name, progress) = workoutCategory

        // Category-specific resources are looked up by id, with generic fallbacks
        val colorIdentifier = resources.getIdentifier(
                "stats_category_$id", "color", context.packageName)
        val colorRes =
                if (colorIdentifier != 0)
                    colorIdentifier
                else
                    R.color.goal_individual

        val iconIdentifier = resources.getIdentifier(
                "ic_stats_category_$id", "drawable", context.packageName)
        val iconDrawableRes =
                if (iconIdentifier != 0)
                    iconIdentifier
                else
                    R.drawable.ic_stats_category_fallback

        val color = binding.color(colorRes)
        // An alpha of 51 out of 255 gives the bar about 20% opacity.
        val colorBackground = ColorUtils.setAlphaComponent(color, 51)
        val colorForeground =
                if (progress > 0)
                    color
                else
                    binding.color(R.color.gray)

        setProgress(binding, progress)

        binding.imgCategoryBackground.setColorFilter(colorBackground, PorterDuff.Mode.SRC_IN)
        binding.imgCategoryIcon.setImageResource(iconDrawableRes)
        binding.imgCategoryIcon.setColorFilter(colorForeground)
        binding.txtCategoryName.text = name
        binding.txtCategoryProgress.text = binding.string(R.string.statistics_progress_percent, progress)
    }

    private fun setProgress(binding: ViewStatisticsCategoryContentBinding,
                            progress: Long) {
        val layoutParams =
                binding.imgCategoryBackground.layoutParams
                as ConstraintLayout.LayoutParams
        // For example, progress 45 gives a width of 0.45, 150 is capped at 0.99, and a negative
        // value becomes 0.
        layoutParams.matchConstraintPercentWidth = (progress / 100f).coerceIn(0.0f, .99f)
        // Assigning the params back triggers a new layout, so the changed percentage takes effect.
        binding.imgCategoryBackground.layoutParams = layoutParams
    }

    fun refreshData(workoutCategory: WorkoutCategory) {
        refresh(binding, workoutCategory)
    }
}
