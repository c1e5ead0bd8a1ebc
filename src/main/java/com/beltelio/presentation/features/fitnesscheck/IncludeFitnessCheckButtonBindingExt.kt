/*
 * Rebuilds a segmented progress bar for a program made of steps. Each step gets one equally
 * weighted view, filled with the step's own color once reached and with a faint white otherwise.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout

import com.beltelio.core.extensions.toColorInteger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.extensions.color
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.IncludeFitnessCheckButtonBinding

fun IncludeFitnessCheckButtonBinding.fillStepBar(
    steps: List<LegacyFitnessCheckProgram.Step>,
    currentStep: LegacyFitnessCheckProgram.Step
) {
    // Clearing first means a repeated call replaces the segments instead of adding more.
    layoutBottomBar.removeAllViews()
    steps.forEach { step ->
        val newView = View(root.context)
        newView.setBackgroundColor(
            if (step.order <= currentStep.order) {
                step.color.toColorInteger()
            } else {
                root.context.color(R.color.white_20)
            }
        )
        newView.layoutParams =
            LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1.0f)
        layoutBottomBar.addView(newView)
    }
}
