/*
 * Shows one workout's detail screen: an info box, required tools, challenge entries, programs that
 * contain the workout, and up to three similar workouts. On each resume it asks the
 * activity-scoped view model for the workout's detail stream, turns it into LiveData and observes
 * it with the view lifecycle. Only successful results are rendered, through displayWorkout, which
 * hands each part of the model to its own section updater. Taps from the similar-workouts list and
 * the related programs either start another screen or are forwarded to the view model. The workout
 * and user-workout ids must be set, normally through newInstance, before onResume reads them.
 */
package com.beltelio.presentation.features.workout

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.beltelio.common.models.Tool
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.resources.getBenchmarkStr
import com.beltelio.presentation.common.workout.WorkoutListClickListener
import com.beltelio.presentation.entities.program.Program
import com.beltelio.presentation.features.base.activityObtainViewModels
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.program.ProgramDetailActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.presentation.features.workout.detail.RelatedProgramsAdapter
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentWorkoutDetail2Binding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkoutDetailFragment2 : Fragment(R.layout.fragment_workout_detail_2),
    DetailSectionView.Listener,
    RelatedProgramsAdapter.Listener,
    WorkoutListClickListener {

    companion object {
        private const val MAX_SIMILAR_WORKOUTS_DISPLAYED = 3

        /**
         * Sets both ids through the argument delegates, and onResume reads them to request the
         * detail, so callers should create the fragment through this method.
         */
        fun newInstance(workoutId: Long, userWorkoutId: Long): WorkoutDetailFragment2 {
            return WorkoutDetailFragment2().apply {
                this.workoutId = workoutId
                this.userWorkoutId = userWorkoutId
            }
        }
    }

    /**
     * Holds the latest similar-workouts submission so that a newer detail emission can cancel one
     * that is still running.
     */
    private var workoutListJob: Job? = null

    /**
     * Kept so that onResume can detach the observer from the previous LiveData before replacing
     * it; without that, every resume would add one more source feeding the same observer.
     */
    private var workoutDetailLiveData: LiveData<LoadStatus<WorkoutDetailModel>>? = null

    private var workoutId by argument<Long>()
    private var userWorkoutId by argument<Long>()

    private val binding by viewBinding(FragmentWorkoutDetail2Binding::bind)

    private val viewModel: WorkoutDetailViewModel2 by activityObtainViewModels()

    /**
     * Loading and error states are ignored, so the views keep whatever they last showed.
     */
    private val workoutDetailDataObserver = Observer<LoadStatus<WorkoutDetailModel>> {
        when (it) {
            is LoadStatus.Result -> displayWorkout(it.data)
            else -> {}
        }
    }

    /**
     * The adapters belong to the fragment rather than to a view, and setAdapters attaches them to
     * each newly created view.
     */
    private val relatedProgramsAdapter = RelatedProgramsAdapter(this)
    private val similarWorkoutsAdapter = WorkoutListAdapter(this)

    /**
     * Assigned by the host and called when the info box's down arrow is tapped; by default it does
     * nothing.
     */
    var onNavigateDownClicked: () -> Unit = {}

    /**
     * Each updater sets its own section's visibility, so an empty list or map hides only that
     * section.
     */
    private fun displayWorkout(workoutDetail: WorkoutDetailModel) {
        updateInfoBox(workoutDetail)
        updateEquipmentSection(workoutDetail.equipment)
        updateChallengeSection(workoutDetail.benchmarkResIdToFallbackNames)
        updateProgramsWithWorkout(workoutDetail.relatedPrograms)
        updateSimilarWorkouts(workoutDetail.similarWorkouts)
    }

    private fun getToolDrawable(toolId: Long): Drawable? {
        // Builds the resource name from the id, so tool 12 looks up ic_tool_12. getIdentifier
        // returns 0 when no such drawable exists, and the tool is then listed without an icon.
        val toolResId = resources.getIdentifier("ic_tool_$toolId", "drawable", requireActivity().packageName)
        if (toolResId == 0) return null
        return ContextCompat.getDrawable(requireContext(), toolResId)
    }

    private fun setAdapters() {
        with(binding) {
            listRelatedPrograms.adapter = relatedProgramsAdapter
            // setAdapters runs from onViewCreated, so this decoration is added once for each
            // created view.
            listRelatedPrograms.addItemDecoration(LinearItemDecoration(R.dimen.spacing_8))

            listSimilarWorkouts.adapter = similarWorkoutsAdapter
        }
    }

    private fun showChallengeExplanation() {
        //TODO: show static explanation screen of challenges
        TODO("Not yet implemented. Show static explanation screen of challenges")
    }

    private fun updateChallengeSection(challenges: Map<Long, String>) {
        with(binding) {
            challengeSection.setSection(
                title = getString(R.string.your_challenge),
                hasInfoIcon = true,
                items = challenges
                    .map {
                        // Each challenge key is passed as a string, together with its fallback
                        // name, to build a label with no icon. toMap keeps only one entry per
                        // label, so entries that produce the same label collapse into one.
                        getBenchmarkStr(it.key.toString(), it.value) to null
                    }
                    .toMap()
            )

            challengeSection.isVisible = challenges.isNotEmpty()
        }
    }

    private fun updateEquipmentSection(tools: List<Tool>) {
        with(binding) {
            equipmentSection.setSection(
                title = getString(R.string.required_tools),
                hasInfoIcon = false,
                items = tools.map { it.name to getToolDrawable(it.id) }.toMap()
            )

            equipmentSection.isGone = tools.isEmpty()
        }
    }

    private fun updateInfoBox(workoutDetail: WorkoutDetailModel) {
        binding.workoutDetailInfoBoxView.setInfo(workoutDetail.tags, workoutDetail.description)
    }

    private fun updateProgramsWithWorkout(programsWithWorkout: List<Program>) {
        with(binding) {
            txtProgramsWithWorkoutTitle.isVisible = programsWithWorkout.isNotEmpty()

            listRelatedPrograms.isGone = programsWithWorkout.isEmpty()
            // Called even for an empty list, so programs from an earlier result are cleared.
            relatedProgramsAdapter.setPrograms(programsWithWorkout)
        }
    }

    private fun updateSimilarWorkouts(similarWorkouts: List<WorkoutListModel>) {
        with(binding) {
            txtSimilarWorkoutsHeader.isVisible = similarWorkouts.isNotEmpty()

            listSimilarWorkouts.isGone = similarWorkouts.isEmpty()
            workoutListJob?.cancel()
            // Launching in the view lifecycle scope ties the job to the current view. Only the
            // first three entries are submitted: five similar workouts show three. The header,
            // however, depends on the full list.
            workoutListJob = viewLifecycleOwner.lifecycleScope.launch {
                similarWorkoutsAdapter.submitData(PagingData.from(similarWorkouts.take(MAX_SIMILAR_WORKOUTS_DISPLAYED)))
            }
        }
    }

    // region complete workout data from viewModel - type should match with input - WorkoutListModel

    override fun onOpenDetailClicked(workoutId: Long, userWorkoutId: Long) {
        // Opens a new detail screen for the tapped similar workout, using that item's ids rather
        // than this fragment's.
        startActivity(
            WorkoutDetailActivity2.createIntent(
                context = requireContext(), workoutId = workoutId, userWorkoutId = userWorkoutId
            )
        )
    }

    override fun onOpenVideoClicked(workoutId: Long, userWorkoutId: Long) {
        // Wraps the raw ids in the typed Id classes that the player intent expects.
        startActivity(WorkoutPlayerActivity.newIntent(requireContext(), Workout.Id(workoutId), UserWorkout.Id(userWorkoutId)))
    }

    override fun onFavoriteClicked(workoutId: Long) {
        viewModel.favorWorkout(Workout.Id(workoutId))
    }

    override fun onDownloadWorkoutClicked(workoutId: Long) {
        // The download calls take the raw id, whereas favorWorkout takes a typed Workout.Id.
        viewModel.downloadWorkout(workoutId)
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        viewModel.removeDownload(workoutId)
    }

    override fun onResumeDownloadClicked() {
        viewModel.resumeDownload()
    }

    override fun onPauseDownloadClicked() {
        viewModel.pauseDownload()
    }

    override fun onOpenGoPremiumClicked() {
        // Passes the tracking position so that the premium screen knows it was opened from workout
        // detail.
        requireActivity().navigateToGoPremium(TrackingPosition.WORKOUT_DETAIL)
    }
    // endregion

    // region related programs RelatedProgramsAdapter.Listener implementation

    override fun onProgramClicked(programId: Long) {
        startActivity(ProgramDetailActivity.newIntent(requireContext(), programId = programId))
    }

    override fun onInfoClicked(detailSectionId: Int) {
        // The info icon is enabled only on the challenge section, which is also the only section
        // given this listener.
        if (detailSectionId == binding.challengeSection.id) {
            showChallengeExplanation()
        }
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapters()

        with(binding) {
            challengeSection.setDetailSectionViewListener(this@WorkoutDetailFragment2)
            // Forwards the tap through the property, so a callback the host assigns later is still
            // used.
            workoutDetailInfoBoxView.setOnArrowDownClicked { onNavigateDownClicked() }
        }
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // Detaches first so that the old stream stops driving the observer before the new one
            // is fetched.
            workoutDetailLiveData?.removeObserver(workoutDetailDataObserver)
            workoutDetailLiveData = fetchWorkoutDetail(workoutId = workoutId, userWorkoutId = userWorkoutId).asLiveData()
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            workoutDetailLiveData?.observe(
                viewLifecycleOwner, workoutDetailDataObserver
            )
        }
    }
}
