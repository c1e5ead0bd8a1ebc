/*
 * Binds one fitness check step to a row with a title and two progress bars: the current score,
 * plus the previous score when the previous result has a step at the same position. Both bars
 * share one preparation routine, which tints the progress layer with the step colour, shades it
 * for the previous bar and sets the range.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.lists.InflatedViewHolder

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemFitnessCheckResultBottomBinding

import kotlin.math.roundToInt

import androidx.core.graphics.ColorUtils

class BottomGraphViewHolder(
    parent: ViewGroup,
    private val previous: FitnessCheckReport.FitnessCheckResult?,
    private val textColor: Int,
    private val isPreviousResultBarDark: Boolean,
) : InflatedViewHolder.BindingViewHolder<FitnessCheckReport.FitnessCheckResult.Step, ItemFitnessCheckResultBottomBinding>(
    parent,
    ItemFitnessCheckResultBottomBinding::inflate
) {

    /**
     * Only a LayerDrawable is recoloured; any other drawable keeps its look, but max and progress
     * are still set.
     */
    private fun prepareProgressBar(
        data: FitnessCheckReport.FitnessCheckResult.Step,
        progressView: ProgressBar,
        currentScore: Boolean,
        isPreviousResultBarDark: Boolean,
    ) {
        val drawable = progressView.progressDrawable
        if (drawable is LayerDrawable) {
            // Layer 2 is the progress layer; it is re-tinted and wrapped in a horizontal clip
            val clip = drawable.getDrawable(2)
            var colorProgress = data.color.toColorInteger()
            // The previous bar composites a translucent overlay onto the step colour: black_10
            // when isPreviousResultBarDark is true, otherwise white_30.
            if (!currentScore) {
                colorProgress = if (isPreviousResultBarDark) {
                    ColorUtils.compositeColors(progressView.context.color(R.color.black_10), colorProgress)
                } else {
                    ColorUtils.compositeColors(progressView.context.color(com.beltelio.shared.R.color.white_30), colorProgress)
                }
            }
            clip.setColorFilter(
                colorProgress,
                PorterDuff.Mode.SRC_OVER
            )
            // The ClipDrawable is anchored at the start, so the filled width grows from the left
            // with the progress level.
            val background = ClipDrawable(
                clip, Gravity.START, ClipDrawable.HORIZONTAL
            )
            drawable.setDrawableByLayerId(
                drawable.getId(2),
                background
            )
            progressView.progressDrawable = drawable
        }
        // Scores use a 0–4 scale and are rounded to the nearest integer; for example, 2.5 becomes
        // 3 and 3.4 becomes 3.
        progressView.max = 4
        progressView.progress = data.score.roundToInt()
    }

    override fun bindData(data: FitnessCheckReport.FitnessCheckResult.Step) {
        binding.txtProgressTitle.setTextColor(textColor)
        binding.txtProgressTitle.text = data.title
        // The current bar is never shaded, so the dark flag passed here has no effect.
        prepareProgressBar(data, binding.progressCurrent, true, false)
        // Previous steps are matched by list position. If the previous result is null or has fewer
        // steps, the previous bar is hidden.
        val previousStep = previous?.steps?.getOrNull(position)
        binding.progressPrevious.visibility =
            if (previousStep != null) View.VISIBLE else View.GONE
        previousStep?.let {
            prepareProgressBar(
                it,
                binding.progressPrevious,
                false,
                isPreviousResultBarDark
            )
        }
    }
}
