/*
 * Shows a notice about paused programs, chosen from the plan list given to it. Assigning `plans`
 * filters the paused subset with `filterPaused` and switches views on or off: either the titled
 * card with the see-timeline link, or the single-program notice with a resume action. The card and
 * timeline click handlers are wired once in `init`. They read the callback properties each time
 * they fire, so a host can replace a callback at any time after construction.
 */
package com.beltelio.presentation.features.today.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.beltelio.common.models.Plan
import com.beltelio.data.common.extensions.filterPaused
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ViewProgramsPausedBinding

import java.util.UUID

class ProgramsPausedSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProgramsPausedBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The section fills the parent's width and is as tall as its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        binding.cardProgramsPaused.setOnClickListener {
            onCardClicked.invoke()
        }

        binding.txtSeeTimeline.setOnClickListener {
            onSeeTimelineClicked.invoke()
        }
    }

    var onCardClicked: () -> Unit = {}

    var onSeeTimelineClicked: () -> Unit = {}

    var onResumePlanClicked: (id: UUID) -> Unit = {}

    /**
     * Each assignment re-renders all visibility, title and resume state immediately, so assigning
     * the same list again re-runs the whole update.
     */
    var plans: List<Plan> = emptyList()
        set(value) {
            field = value
            updateViews(binding, value)
        }

    private fun updateViews(binding: ViewProgramsPausedBinding, plans: List<Plan>) {
        val pausedPlans = plans.filterPaused()

        // All plans paused: show the section card; only some paused: show the single-program notice
        val shouldShowProgramsPausedSection = pausedPlans.size == plans.size
        val shouldShowSingleProgramPausedState = pausedPlans.size < plans.size && pausedPlans.isNotEmpty()

        binding.txtTitle.isVisible = shouldShowProgramsPausedSection
        binding.txtSeeTimeline.isVisible = shouldShowProgramsPausedSection
        binding.layerSingleProgramPaused.isVisible = shouldShowSingleProgramPausedState
        binding.cardProgramsPaused.isVisible = shouldShowProgramsPausedSection

        // The plural form is picked from the paused count, for example 2 paused plans selects the
        // "other" form in English.
        val title = resources.getQuantityString(R.plurals.paused_program_title, pausedPlans.size)
        binding.cardProgramsPaused.title = title

        // With no paused plans the method stops here, and the single-program text and resume
        // listener from an earlier update stay as they were.
        val pausedPlan = pausedPlans.firstOrNull() ?: return
        binding.txtSinglePausedProgram.text = binding.string(R.string.program_is_paused, pausedPlan.program.title).toHtml()

        // The listener is replaced on every update and holds the first paused plan, so resume
        // always targets the plan shown in the text.
        binding.txtResumeProgram.setOnClickListener {
            onResumePlanClicked.invoke(pausedPlan.id)
        }
    }
}
