/*
 * Shows a popup for a finished or cancelled plan. It colours the layout with the program goal's
 * colour, loads the program logo, picks an ended or cancelled subtitle and fills in workout
 * progress. It then asks the activity-scoped view model to finish the plan. The view model's
 * finish state is observed for the view's lifecycle, switching between a progress display and the
 * content, with a snackbar on any other status.
 */
package com.beltelio.presentation.features.popup.programcompleted

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.TrainingStatsHelper
import com.beltelio.presentation.common.extensions.asSecondary
import com.bumptech.glide.Glide
import com.beltelio.presentation.features.popup.PopupFragment
import com.beltelio.shared.R

class ProgramCompletedFragment : PopupFragment<Plan>() {
    /**
     * Scoped to the host activity, so this view model and its finish state are shared with the
     * activity and outlive this fragment.
     */
    private val programCompletedViewModel by activityViewModels<ProgramCompletedViewModel> {
        App.instance.injection.viewModelFactory
    }
    override fun getViewLayoutId(): Int {
        return de.beltelio.app.beltelio.R.layout.fragment_program_completed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing before finishPlan is called lets this screen receive the states that the
        // finish request sets.
        setObservers()
        showProgramDataAndProgress()
        finishPlan(data)
    }

    private fun createLoadingStatusObserver(): Observer<LoadStatus<Any>> {
        return Observer { status ->
            when (status) {
                is LoadStatus.Loading -> {
                    displayNetworkProgress()
                }
                is LoadStatus.Result -> {
                    displayContent()
                }
                is LoadStatus.Idle -> {
                    displayContent()
                }
                else -> {
                    displayContent()
                    Snackbar.make(requireView(), R.string.error_an_error_occurred, Snackbar.LENGTH_LONG).let {
                        it.asSecondary().show()
                    }
                }
            }
        }
    }

    private fun finishPlan(data: Plan) {
        programCompletedViewModel.finishPlan(data.id)
    }

    private fun setObservers() {
        programCompletedViewModel.finishPlanLiveData.observe(viewLifecycleOwner, createLoadingStatusObserver())
    }

    private fun showProgramDataAndProgress() {
        requireView().run {
            findViewById<ConstraintLayout>(de.beltelio.app.beltelio.R.id.layoutMain).apply {
                setBackgroundColor(data.program.goal.color)
            }
            Glide.with(requireContext())
                .load(data.program.image.logo.rectUrl.toString())
                .fitCenter()
                .into(findViewById<ImageView>(de.beltelio.app.beltelio.R.id.imgTitle))
            // The plan counts as ended only when every workout is done, the program is finite and
            // the plan is still running. For example, 12 of 12 workouts on a running finite
            // program gives the ended subtitle, while 8 of 12, or an infinite program, gives the
            // cancelled one.
            if (data.completedWorkouts == data.totalWorkouts && !data.program.isInfinite && data.status == Plan.Status.RUNNING) {
                findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtDescription).setText(R.string.program_completed_subtitle_ended)
            } else {
                findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtDescription).setText(R.string.program_completed_subtitle_cancelled)
            }
            TrainingStatsHelper(requireContext(), data, App.systemLocale).updateViews(
                listOf(findViewById(de.beltelio.app.beltelio.R.id.progressBarWorkouts)),
                listOf(findViewById(de.beltelio.app.beltelio.R.id.txtWorkouts))
            )
        }
    }
}
