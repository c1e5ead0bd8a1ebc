/*
 * Shows a workout's details on a TV details screen and reacts to its action buttons. Once the view
 * exists, the fragment collects a view model flow for the workout and user-workout ids taken from
 * its arguments. Each result either rebuilds the whole model or, when only the favorite flag
 * changed, refreshes just the favorite action. Related programs and similar workouts become list
 * rows whose cards open further detail screens. Error statuses show a toast and finish the
 * activity. createActions must run before any favorite-only update, because setFavoriteAction
 * writes to the favoriteAction field that getActionFavorite assigns.
 */
package com.beltelio.presentation.features.workout

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnActionClickedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.models.containsAny
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.consumePaidContent
import com.beltelio.presentation.common.extensions.getTintedDrawableResWithColorRes
import com.beltelio.presentation.common.extensions.notifyItemChangedAtPosition
import com.beltelio.presentation.entities.program.Program
import com.beltelio.presentation.features.base.DetailsFragment
import com.beltelio.presentation.features.base.LogoPresenter
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.program.OnProgramClickedListener
import com.beltelio.presentation.features.program.ProgramCardPresenter2
import com.beltelio.presentation.features.program.ProgramTvDetailActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.shared.R
import com.beltelio.player.R as PlayerR
import de.beltelio.app.beltelio.R as AppR

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class WorkoutDetailFragment : DetailsFragment<WorkoutDetailModel>(), OnActionClickedListener, OnProgramClickedListener {

    private val viewModel: WorkoutDetailViewModel2 by viewModel<WorkoutDetailViewModel2, TvViewModelMetaFactory> {
        provideWorkoutDetailViewModel()
    }
    private val tracking = App.instance.injection.tracking(this)

    private lateinit var favoriteAction: Action

    /**
     * Set by newInstance. Passed to the view model, to the player intent and to the favorite call.
     */
    private var workoutId: Long by argument()
    private var userWorkoutId: Long by argument()

    /**
     * Last model received. It is compared against to detect favorite-only changes and supplies the
     * image URL sent to the listener.
     */
    private var cachedWorkout: WorkoutDetailModel? = null

    private val workoutModelStateObserver: (LoadStatus<WorkoutDetailModel>) -> Unit = {
        when (it) {
            LoadStatus.Idle -> Unit
            LoadStatus.Loading -> Unit
            is LoadStatus.Result -> {
                // Compares the new data with the cached model with its favorite flag flipped.
                // Example: cached isFavorite=false, new data identical except isFavorite=true, so
                // the values match and only the icon and label change. With no cached model the
                // right side is null, so setModel runs.
                if (it.data == cachedWorkout?.copy(isFavorite = !(cachedWorkout?.isFavorite ?: false))) {
                    // when only difference is if workout is favorite, then update only favorite action icon
                    setFavoriteAction(it.data.isFavorite)
                } else {
                    setModel(it.data)
                }
                // Updated only after the comparison, so the next result is compared with this one.
                cachedWorkout = it.data
                // Both colors derive from the same workout color, 10 darker for the background and
                // 10 lighter for the actions.
                backgroundColor = it.data.workoutColor.darken(requireContext(), 10).colorInt
                actionsBackgroundColor = it.data.workoutColor.lighten(requireContext(), 10).colorInt
            }
            // Every failure status ends the screen after the toast; none is retried here.
            LoadStatus.NotFound,
            LoadStatus.Unauthorised,
            is LoadStatus.Error -> {
                Toast.makeText(activity, R.string.error_an_error_occurred, Toast.LENGTH_SHORT).show()
                activity?.finish()
            }
        }
    }

    /**
     * Optional; while null, row position changes are not forwarded.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onRowPositionChanged(
            rowPosition: Int,
            imageUrl: String,
        )
    }

    /**
     * The favorite action is second in this list, right after play or go-premium.
     * setFavoriteAction relies on that position when it notifies the adapter.
     */
    override fun createActions(model: WorkoutDetailModel): List<Action> =
        super.createActions(model) + listOf(
            if (model.isPlayable) getActionPlay(model)
            else getActionGoPremium(),
            getActionFavorite(model.isFavorite),
            getActionMore(),
        )

    override fun createDetailRowPresenter(): FullWidthDetailsOverviewRowPresenter =
        FullWidthDetailsOverviewRowPresenter(
            WorkoutDetailPresenter(),
            object : LogoPresenter<WorkoutDetailModel>() {
                /**
                 * @return The Url of the image.
                 */
                override fun provideImageUrl(model: WorkoutDetailModel): String = model.imageUrl
            }
        ).apply {
            // Routes all action button clicks to onActionClicked.
            this.setOnActionClickedListener(this@WorkoutDetailFragment)
        }

    /**
     * Empty lists add no row. Related programs always come before similar workouts, after any rows
     * from the base class.
     */
    override fun createBottomListRows(model: WorkoutDetailModel): List<ListRow> {
        val relatedProgramsRow = if (model.relatedPrograms.isNotEmpty()) createRelatedProgramsRow(model.relatedPrograms) else null

        val similarWorkoutsRow = if (model.similarWorkouts.isNotEmpty()) createSimilarWorkoutsRow(model.similarWorkouts) else null

        return super.createBottomListRows(model) + listOfNotNull(relatedProgramsRow, similarWorkoutsRow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle collects only while the fragment is at least resumed and restarts
        // collection on each resume. collectLatest cancels handling of a value if a newer one
        // arrives.
        lifecycleScope.launch {
            viewModel
                .fetchWorkoutDetail(
                    workoutId = workoutId,
                    userWorkoutId = userWorkoutId
                )
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(workoutModelStateObserver)
        }
    }

    override fun onActionClicked(action: Action?) {
        // Action ids are stored as Long and narrowed back to the companion constants. A null
        // action or an unknown id matches no branch.
        when (action?.id?.toInt()) {
            ACTION_PLAY -> startActivity(
                WorkoutPlayerActivity.newIntent(requireContext(), Workout.Id(workoutId), UserWorkout.Id(userWorkoutId))
            )
            ACTION_FAVORITE -> viewModel.favorWorkout(Workout.Id(workoutId))
            // Moves the selection to row position 1.
            ACTION_MORE -> setSelectedPosition(1)
            ACTION_GO_PREMIUM -> requireActivity().consumePaidContent(
                position = TrackingPosition.WORKOUT_DETAIL,
            )
        }
    }

    override fun onRowPositionChanged(rowPosition: Int) {
        super.onRowPositionChanged(rowPosition)
        // Sends an empty URL when no model has arrived yet.
        listener?.onRowPositionChanged(rowPosition, cachedWorkout?.imageUrl ?: "")
    }

    // To open program detail of related program
    override fun onProgramClicked(program: Program) {
        // A running program leads back to the home screen. The activity result is set to canceled
        // before the home activity finishes this task's affinity.
        if (program.isRunning) {
            tracking.programOpenMyTraining()
            requireActivity().setResult(Activity.RESULT_CANCELED)
            HomeFactoryActivity.startActivityAndFinishAffinity(requireActivity())
        } else {
            val user = App.instance.injection.accountManager.user
            // If there is no user or the user has no roles, nothing happens: no tracking and no
            // program screen.
            user?.roles?.map { Role(it) }?.let {
                tracking.programCardOpen(
                    TrackingPosition.UNKNOWN,
                    program.title,
                    program.id,
                    program.roles.containsAny(it),
                )
                // Only the first emission is used. If the flow completes without emitting,
                // firstOrNull yields null and nothing opens.
                lifecycleScope.launch {
                    viewModel.getProgram(program.id).firstOrNull()
                        ?.let { programLoadStatus -> openProgramDetail(programLoadStatus) }
                }
            }
        }
    }

    private fun openProgramDetail(programLoadStatus: LoadStatus<ProgramV1Dto>) {
        // Any status other than Result, including Loading, shows the network error toast.
        when (programLoadStatus) {
            is LoadStatus.Result -> startActivity(ProgramTvDetailActivity.newIntent(programLoadStatus.data))
            else -> Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun createSimilarWorkoutsRow(similarWorkouts: List<WorkoutListModel>): ListRow {
        // Clicking a card opens that workout in a new detail activity through startWorkoutDetail.
        val adapterSimilarWorkouts = ArrayObjectAdapter(LegacyWorkoutCardPresenter(::startWorkoutDetail))
        adapterSimilarWorkouts.setItems(similarWorkouts, null)
        return ListRow(
            HeaderItem(getString(R.string.similar_workouts)),
            adapterSimilarWorkouts
        )
    }

    private fun startWorkoutDetail(workout: WorkoutListModel) {
        startActivity(WorkoutTvDetailActivity.createIntent(requireContext(), workout.id))
    }

    private fun createRelatedProgramsRow(relatedPrograms: List<Program>): ListRow {
        // This fragment receives program card clicks through onProgramClicked.
        val adapterRelatedPrograms = ArrayObjectAdapter(ProgramCardPresenter2(this))
        adapterRelatedPrograms.setItems(relatedPrograms, null)
        return ListRow(
            HeaderItem(resources.getString(R.string.related_programs)),
            adapterRelatedPrograms
        )
    }

    /**
     * Each call replaces the field with a new Action, so later favorite updates apply to the
     * action from the most recent createActions.
     */
    private fun getActionFavorite(isFavorite: Boolean): Action {
        favoriteAction = Action(ACTION_FAVORITE.toLong())
        setFavoriteAction(isFavorite)
        return favoriteAction
    }

    private fun setFavoriteAction(isFavorite: Boolean) {
        favoriteAction.icon = getFavoriteIcon(isFavorite)
        favoriteAction.label1 = getFavoriteString(isFavorite)
        // The position is ACTION_FAVORITE - 1, that is 1, the index of the favorite action in the
        // list createActions builds.
        actionsAdapter.notifyItemChangedAtPosition(ACTION_FAVORITE - 1)
    }

    private fun getActionPlay(model: WorkoutDetailModel): Action {
        return Action(ACTION_PLAY.toLong()).apply {
            icon = requireContext().getTintedDrawableResWithColorRes(
                PlayerR.drawable.ic_play_arrow,
                AppR.color.beige
            )
        }
    }

    private fun getActionGoPremium(): Action {
        return Action(ACTION_GO_PREMIUM.toLong()).apply {
            icon = requireContext().getTintedDrawableResWithColorRes(PlayerR.drawable.ic_lock_black, AppR.color.beige)
        }
    }

    private fun getActionMore(): Action {
        return Action(ACTION_MORE.toLong()).apply {
            label1 = getString(R.string.more)
        }
    }

    private fun getFavoriteString(isFavorite: Boolean) =
        if (isFavorite) getString(R.string.favorites_remove) else getString(R.string.favorites_add)

    private fun getFavoriteIcon(isFavorite: Boolean) =
        requireContext().getTintedDrawableResWithColorRes(
            if (isFavorite) AppR.drawable.ic_favorite
            else AppR.drawable.ic_favorite_border,
            AppR.color.beige
        )

    companion object {

        // These values serve both as Action ids and, for ACTION_FAVORITE, as the basis of its
        // adapter position.
        private const val ACTION_PLAY = 1
        private const val ACTION_FAVORITE = 2
        private const val ACTION_MORE = 3
        private const val ACTION_GO_PREMIUM = 4

        // Takes userWorkoutId first, the reverse of the order used for the player intent and the
        // view model call.
        fun newInstance(userWorkoutId: Long, workoutId: Long) =
            WorkoutDetailFragment().apply {
                this.userWorkoutId = userWorkoutId
                this.workoutId = workoutId
            }
    }
}
