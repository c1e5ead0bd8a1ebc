/*
 * Shows a horizontal list of programs related to the current workout, inside a parent
 * WorkoutDetailFragment. On creation it reads the hosting activity's resource data and, if there
 * is any, observes the parent view model's related-programs live data through the load-status
 * helper, then starts the fetch. A page with items is put into the RecyclerView, and tapping an
 * item opens program detail; an empty page makes the parent remove this fragment.
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.data.entities.Page
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.loadstatus.LoadStatusAnimation
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.features.program.ProgramDetailActivity
import com.beltelio.presentation.features.program.relatedprograms.ProgramAdapter
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

class RelatedProgramsFragment : LoadStatusChildFragment<WorkoutDetailActivity, WorkoutDetailFragment>() {

    companion object {
        fun newInstance(): RelatedProgramsFragment {
            return RelatedProgramsFragment()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_related_programs
    }

    private fun getWorkoutDetailFragment(): WorkoutDetailFragment {
        // The cast throws if there is no parent fragment or if the parent is of another type.
        return parentFragment as WorkoutDetailFragment
    }

    private fun loadRelatedPrograms(workoutId: Long) {
        // Observation is set up before the fetch is started, so results from the fetch go to
        // showResult. The progress text is the workouts-loading string.
        observeLoadStatus(
            getWorkoutDetailFragment().workoutDetailViewModel.relatedProgramsLiveData,
            this,
            LoadStatusAnimation.LoadStatusProgress(com.beltelio.shared.R.string.network_loading_workouts),
            ::showResult
        )
        executeAndAllowRetry {
            getWorkoutDetailFragment().workoutDetailViewModel.fetchRelatedPrograms(workoutId)
        }
    }

    private fun showResult(programs: Page<ProgramV1Dto>) {
        // takeIf turns an empty page into null, so one null check picks the branch; a page with 0
        // items goes to removal.
        val programList = programs.content.takeIf { it.isNotEmpty() }

        if (programList != null) {
            val adapter = RelatedProgramAdapter(programList.toMutableList())
            adapter.onProgramClickListener = object : ProgramAdapter.ProgramClickListener {
                override fun onProgramClicked(
                    position: Int,
                    viewHolder: InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>
                ) {
                    // The position indexes programList, which has the same order as the adapter's
                    // copy made by toMutableList.
                    startActivity(ProgramDetailActivity.newIntent(programList[position]))
                }
            }

            // The list scrolls horizontally and is not reversed.
            val linearLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            requireView().findViewById<RecyclerView>(R.id.listRelatedPrograms).apply {
                layoutManager = linearLayoutManager
                this.adapter = adapter
            }

        } else {
            getWorkoutDetailFragment().removeRelatedPrograms(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the controller or its resourceData is null, nothing is loaded. A non-null controller
        // of another type makes the cast throw.
        val resourceData = (controller as WorkoutDetailActivity?)?.resourceData
        resourceData?.run {
            loadRelatedPrograms(workout.idLong)
        }
    }
}
