/*
 * Shows the paused-program state of the today screen from a list of plans pushed in through plans.
 * Each time the fragment resumes, or receives new plans while resumed, updateViews sets which
 * views are visible from how many plans filterPaused keeps. When every plan is kept, it shows the
 * title, the timeline link and the banner card. When some but not all are kept, it shows the
 * single-program layer with a resume action. Banner taps open training settings and the timeline
 * link opens the timeline; setMarginProvider must be called before the view is created.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.google.android.material.textview.MaterialTextView
import com.beltelio.common.models.Plan
import com.beltelio.data.common.extensions.filterPaused
import com.beltelio.presentation.common.banner.TitleSubtitleImageBannerView
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.navigation.TodayFragment
import com.beltelio.presentation.features.today.MarginProvider

import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

import java.util.UUID

class TodayTrainingPausedFragment :
    LoadStatusChildFragment<NavigationActivity, TodayFragment>() {

    /**
     * Must be set through setMarginProvider before onViewCreated runs, which reads it for the
     * horizontal padding; because it is lateinit, reading it unset throws.
     */
    private lateinit var marginProvider: MarginProvider

    private var _plans: List<Plan> = emptyList()

    /**
     * Set plans.
     * If the fragment is already resumed, call [updateViews].
     */
    var plans: List<Plan>
        get() = _plans
        set(value) {
            // The value is stored even when the fragment is not resumed, so onResume can apply it
            // later; views are only updated while resumed.
            _plans = value
            if (isResumed) {
                updateViews(_plans)
            }
        }

    /**
     * Receives the id of the first kept plan when the resume text is tapped; by default it does
     * nothing.
     */
    var onResumePlanClicked: (UUID) -> Unit = {}

    override fun getViewLayoutId(): Int = R.layout.fragment_dashboard_training_paused

    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    private fun goTo(direction: NavDirections) {
        findNavController().navigate(direction)
    }

    override fun onResume() {
        super.onResume()
        updateViews(_plans)
    }

    private fun updateViews(plans: List<Plan>) {
        val pausedPlans = plans.filterPaused()
        // An empty plans list also makes this true, since both sizes are then zero.
        val allPlansAreInactive = pausedPlans.size == plans.size
        // True when some but not all plans are kept, e.g. 1 of 3; with 2 of 2 it is false and
        // allPlansAreInactive is true instead.
        val userHasOnlyOnePausedPlan =
            pausedPlans.size < plans.size && pausedPlans.isNotEmpty()
        requireView().findViewById<View>(R.id.txtTitle).isVisible =
            allPlansAreInactive
        requireView().findViewById<View>(R.id.txtSeeTimeline).isVisible =
            allPlansAreInactive
        requireView().findViewById<View>(R.id.layerSingleProgramPaused)
            .isVisible = userHasOnlyOnePausedPlan
        requireView().findViewById<View>(R.id.cardProgramsPaused).isVisible =
            allPlansAreInactive
        // The plural form is picked by the kept count alone; no format argument is passed.
        requireView().findViewById<TitleSubtitleImageBannerView>(
            R.id.cardProgramsPaused
        ).title = resources.getQuantityString(
            com.beltelio.shared.R.plurals.paused_program_title,
            pausedPlans.size
        )
        // With no kept plan, the single-program text and the resume listener keep whatever an
        // earlier update set, if any.
        val pausedPlan = pausedPlans.firstOrNull() ?: return
        requireView().findViewById<MaterialTextView>(R.id.txtSinglePausedProgram).text =
            HtmlCompat.fromHtml(
                string(
                    com.beltelio.shared.R.string.program_is_paused,
                    pausedPlan.program.title
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        // The listener is replaced on each update, so it reports the id of the current first kept
        // plan.
        requireView().findViewById<MaterialTextView>(R.id.txtResumeProgram)
            .setOnClickListener {
                onResumePlanClicked(pausedPlan.id)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleSubtitleImageBannerView>(
            R.id.cardProgramsPaused
        ).setOnClickListener {
            goTo(
                NavigationGraphDirections.toTrainingSettings()
            )
        }
        requireView().findViewById<MaterialTextView>(
            R.id.txtSeeTimeline
        ).setOnClickListener {
            goTo(
                NavigationGraphDirections.toTimeline()
            )
        }
        view.setHorizontalPadding(marginProvider.margin)
    }

    override fun clearGlide(): Boolean = true
}
