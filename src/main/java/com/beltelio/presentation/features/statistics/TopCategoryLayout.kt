/*
 * Shows one workout category. Its color and icon are looked up by category id, with fallbacks, and
 * a tinted background image is placed according to the category's percentage value. refreshData is
 * the only public entry, and it rebinds every field on each call.
 */
package com.beltelio.presentation.features.statistics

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
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoryContentBinding

@SuppressLint("ViewConstructor")
class TopCategoryLayout(context: Context) : FrameLayout(context) {

    private val binding: ViewStatisticsCategoryContentBinding = ViewStatisticsCategoryContentBinding
        .inflate(LayoutInflater.from(context), this, true)

    private fun refresh(
        binding: ViewStatisticsCategoryContentBinding,
        workoutCategory: WorkoutCategory
    ) {

        // getIdentifier returns 0 when no resource has that name. For example, id 7 looks for
        // "stats_category_7" and falls back to goal_individual if it does not exist. The icon
        // lookup below works the same way.
        val categoryColor = resources.getIdentifier(
            "stats_category_${workoutCategory.id}",
            "color",
            context.packageName
        ).takeIf { it != 0 } ?: R.color.goal_individual
        val categoryIcon = resources.getIdentifier(
            "ic_stats_category_${workoutCategory.id}",
            "drawable",
            context.packageName
        ).takeIf { it != 0 } ?: com.beltelio.shared.R.drawable.ic_stats_category_fallback

        val color = binding.color(categoryColor)
        // 255 × 0.2 = 51, so the background tint is the category color at about 20% opacity.
        val transparentColor = ColorUtils.setAlphaComponent(color, (255 * 0.2).toInt())
        // A value of zero or less greys out the icon, while the background keeps the category
        // tint.
        val iconColor = if (workoutCategory.value <= 0) {
            binding.color(com.beltelio.shared.R.color.gray)
        } else {
            color
        }

        setProgress(binding, workoutCategory.value)
        binding.imgCategoryBackground.setColorFilter(transparentColor, PorterDuff.Mode.SRC_IN)
        binding.imgCategoryIcon.setImageResource(categoryIcon)
        binding.imgCategoryIcon.setColorFilter(iconColor)
        binding.txtCategoryName.text = workoutCategory.title
        binding.txtCategoryProgress.text = binding.string(
            com.beltelio.shared.R.string.statistics_progress_percent,
            workoutCategory.value
        )
    }

    private fun setProgress(binding: ViewStatisticsCategoryContentBinding, progress: Long) {
        with(binding.imgCategoryBackground.layoutParams as ConstraintLayout.LayoutParams) {
            // The percentage becomes a bias. For example, 45 gives 0.45, 150 is clamped to 0.99
            // and -5 to 0. Assigning the params back requests a new layout so the bias takes
            // effect.
            verticalBias = (progress / 100f).coerceIn(0f, .99f)
            binding.imgCategoryBackground.layoutParams = this
        }
    }

    fun refreshData(workoutCategory: WorkoutCategory) {
        refresh(binding, workoutCategory)
    }
}
