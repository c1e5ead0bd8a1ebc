/*
 * Shows one workout's details inside a WorkoutDetailActivity host, which it reaches by casting its
 * activity to `controller` and whose `resourceData` it reads and rewrites. If the host already
 * holds resource data, the fragment renders it directly. Otherwise it asks the view model to fetch
 * the workout, and it also refetches for premium users whose cached workout has no videos. Fetch
 * states arrive through a flow collected while the view is started. A successful result is merged
 * into the host's `resourceData`, the host refreshes its menu, app bar and floating button, and
 * the fragment fills the info bar, tools, muscle group, trainer and benchmarks. Related workouts
 * and programs arrive as LiveData and feed two adapters whose clicks are tracked before
 * navigating.
 */
package com.beltelio.presentation.features.workout.detail

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Tool
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.resources.getBenchmarkStr
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.hasDrawable
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.program.ProgramDetailActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentWorkoutDetailBinding
import de.beltelio.app.beltelio.databinding.IncludeWorkoutDetailsBinding
import kotlinx.coroutines.launch

class WorkoutDetailFragment : Fragment(R.layout.fragment_workout_detail) {
    private val binding by viewBinding(FragmentWorkoutDetailBinding::bind)

    @VisibleForTesting
    val viewModel: WorkoutDetailViewModel by viewModel { provideWorkoutDetailViewModel() }

    /**
     * Resolved when the fragment is constructed, so `App.instance` and its injection must already
     * be set up by then.
     */
    private val tracking = App.instance.injection.tracking(this)

    /**
     * A click records a workout-card open event tagged WORKOUT_DETAIL, then opens another detail
     * screen for the clicked workout.
     */
    private val relatedWorkoutsAdapter =
        RelatedWorkoutAdapter { workout, resourceAccessScope ->
            tracking.workoutCardOpen(TrackingPosition.WORKOUT_DETAIL, workout.title, workout.id.value, workout.isPlayable)
            startWorkoutDetail(workout, resourceAccessScope)
        }
    /**
     * A click records a program-card open event, then starts ProgramDetailActivity with the
     * program's raw id value.
     */
    private val relatedProgramAdapter =
        RelatedProgramAdapter { program ->
            tracking.programCardOpen(TrackingPosition.WORKOUT_DETAIL, program.title, program.id.value, program.isActive)
            startActivity(ProgramDetailActivity.newIntent(requireContext(), program.id.value))
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val data = resourceData
        if (data == null) {
            // With no cached data, the workout id comes from the host's nav args. If the host is
            // not a WorkoutDetailActivity, no fetch is started.
            controller?.let { viewModel.fetchWorkout(Workout.Id(it.navArgs.workoutId)) }
        } else {
            getBackgroundImageView()?.let { controller?.loadBackgroundImage(it) }

            // A premium user whose cached workout has no videos gets a full refetch, and the
            // result replaces the cached data in `onResponseSuccess`. In every other case the
            // cached workout is rendered without a fetch.
            if (App.instance.injection.accountManager.isPremium() && data.workout.videos.isEmpty()) {
                viewModel.fetchWorkout(data.workout.id)
            } else {
                refreshImageAndUI(data.workout)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colours the info bar from whatever `resourceData` the host holds at this point, before
        // any fetch result arrives.
        startEnterTransition()

        binding.includeWorkoutDetail.listRelatedWorkouts.adapter = relatedWorkoutsAdapter
        binding.includeWorkoutDetail.listRelatedPrograms.adapter = relatedProgramAdapter

        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED, and it starts
            // again each time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fetchResultFlow.collect { state ->
                    handleResourceLoadingResult(state)
                }
            }
        }

        // The title and the list are shown or hidden together, so an empty result leaves no orphan
        // heading.
        viewModel.relatedWorkoutsLiveData.observe(viewLifecycleOwner) { workouts ->
            val hasRelatedWorkouts = workouts.isNotEmpty()
            binding.includeWorkoutDetail.txtRelatedWorkoutsTitle.isVisible = hasRelatedWorkouts
            binding.includeWorkoutDetail.listRelatedWorkouts.isVisible = hasRelatedWorkouts
            relatedWorkoutsAdapter.workouts = workouts
        }

        viewModel.relatedProgramsLiveData.observe(viewLifecycleOwner) { programs ->
            val hasRelatedPrograms = programs.isNotEmpty()
            binding.includeWorkoutDetail.txtRelatedProgramsTitle.isVisible = hasRelatedPrograms
            binding.includeWorkoutDetail.listRelatedPrograms.isVisible = hasRelatedPrograms
            relatedProgramAdapter.setNewPrograms(programs)
        }
    }

    @VisibleForTesting
    fun handleResourceLoadingResult(state: WorkoutDetailFragmentState) {
        // These views are nullable in the binding, so not every layout variant has them. Loading
        // shows only the spinner, and every other state shows the content.
        binding.progressBar?.isVisible = state is WorkoutDetailFragmentState.Loading
        binding.layoutFragmentContent?.isVisible = state !is WorkoutDetailFragmentState.Loading
        when (state) {
            WorkoutDetailFragmentState.Loading -> {
                // no op
            }
            WorkoutDetailFragmentState.Idle -> {
                // no op
            }
            is WorkoutDetailFragmentState.Result -> controller?.let {
                onResponseSuccess(it, state.workout, state.accessScope)
            }
            is WorkoutDetailFragmentState.Error -> activity?.supportFinishAfterTransition()
            WorkoutDetailFragmentState.Unauthorised -> controller?.askForReLogin()
        }
    }

    private val resourceData: ResourceData?
        get() = controller?.resourceData

    /**
     * A program colour of 0 is treated as unset. For example, programColor 0, or no resource data
     * at all, falls back to primary03.
     */
    private fun getScreenColor() = resourceData?.run {
        programColor.takeIf { it != 0 }
    } ?: color(R.color.primary03)

    private val controller: WorkoutDetailActivity?
        get() = activity as? WorkoutDetailActivity

    private fun getBackgroundImageView(): ImageView? {
        // The fragment's own background image view wins when the layout has one; otherwise the
        // host's image view is used.
        return binding.imgResourceBackground ?: controller?.imageBackground
    }

    private fun onResponseSuccess(
        controller: WorkoutDetailActivity,
        workout: Workout,
        accessScope: User.AccessScope,
    ) {
        // The access scope is derived only from whether the workout is playable.
        val resourceAccessScope = ResourceAccessScope.getScopeForWorkout(workout.isPlayable)
        // Copying keeps the host's other resource fields. When the host had none, new data is
        // built from the userWorkoutId nav argument.
        val resourceData = controller.resourceData?.copy(workout = workout, resourceAccessScope = resourceAccessScope)
            ?: ResourceData(UserWorkout.Id(controller.navArgs.userWorkoutId), workout, resourceAccessScope)
        // The new data is stored on the host before the menu, title and floating button refresh,
        // so those calls run with it in place.
        controller.resourceData = resourceData
        controller.invalidateOptionsMenu()
        controller.updateTitleAndAppBar()
        controller.updateFloatingButton(accessScope)
        val imageBackground = getBackgroundImageView()
        imageBackground?.let {
            controller.loadBackgroundImage(it)
            // The click looks `controller` up again at click time rather than using the captured
            // parameter.
            it.setOnClickListener {
                this@WorkoutDetailFragment.controller?.onPlayClicked(accessScope)
            }
        }

        // The info bar is coloured only in portrait orientation.
        if (controller.orientationIsPortrait) binding.layoutInfoBar.setBackgroundColor(getScreenColor())

        refreshImageAndUI(resourceData.workout)
    }

    private fun refreshImageAndUI(data: Workout) {
        binding.imgRoundPlay?.let {
            // The lock icon is applied only when the round play view exists and the scope is
            // LOCKED. Otherwise the view is left untouched.
            if (resourceData?.resourceAccessScope == ResourceAccessScope.LOCKED) {
                Draw.loadVector(com.beltelio.player.R.drawable.ic_lock_black)
                    .colorRes(R.color.white)
                    .into(it)
            }
        }

        // `requireContext` throws if the fragment is detached by the time this runs.
        requireContext().showWorkout(data)
    }

    private fun Context.showWorkout(workout: Workout) {
        val contentColor = ContextCompat.getColor(this, R.color.gray_dark)
        showBasicInformation(binding, workout)

        // The local `binding` shadows the fragment property, so the calls below receive the
        // included details binding.
        val binding = binding.includeWorkoutDetail
        showTools(binding, workout.tools, contentColor)
        showMuscleGroup(binding, workout.muscleGroup, contentColor)
        showTrainer(binding, workout.trainer, contentColor)
        showBenchmarks(binding, workout.benchmarks, contentColor)
    }

    private fun showTools(
        includeBinding: IncludeWorkoutDetailsBinding,
        tools: List<Tool>,
        @ColorInt contentColor: Int,
    ) {
        includeBinding.layoutTools.isVisible = tools.isNotEmpty()

        val paddingLeft = resources.getDimensionPixelSize(com.beltelio.shared.R.dimen.spacing_8)
        // Clearing first keeps icons from piling up when the workout is rendered twice, once from
        // cached data and again after a fetch.
        includeBinding.layoutToolList.removeAllViews()
        tools
            .map { createToolImageView(includeBinding.root.context, it, paddingLeft, contentColor) }
            .forEach(includeBinding.layoutToolList::addView)
        // For example, tools "Mat" and "Band" produce "Mat, Band".
        includeBinding.txtWorkoutTools.text = tools.joinToString(", ") {
            it.name
        }
        includeBinding.txtWorkoutTools.setTextColor(contentColor)
    }

    private fun createToolImageView(
        context: Context,
        tool: Tool,
        paddingLeftPx: Int,
        @ColorInt color: Int,
    ) =
        ImageView(context).apply {
            Draw.loadVector(tool.getDrawableId()).into(this)
            setPadding(paddingLeftPx, 0, 0, 0)
            // SRC_ATOP tints the drawn vector with the given colour and keeps its transparent
            // areas.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

    private fun showTrainer(
        includeBinding: IncludeWorkoutDetailsBinding,
        trainer: Workout.Trainer,
        @ColorInt contentColor: Int,
    ) {
        includeBinding.txtWorkoutTrainer.text = trainer.name
        includeBinding.txtWorkoutTrainer.setTextColor(contentColor)
        // The trainer icon sits at the end of the text and is tinted with the content colour.
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_trainer)
            .direction(DrawableDirection.END)
            .color(contentColor)
            .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
            .into(includeBinding.txtWorkoutTrainer)
    }

    private fun showMuscleGroup(
        includeBinding: IncludeWorkoutDetailsBinding,
        muscleGroup: Workout.MuscleGroup,
        @ColorInt contentColor: Int,
    ) {
        // A muscle group without a drawable hides the whole muscle-group row instead of showing
        // plain text.
        if (muscleGroup.hasDrawable()) {
            includeBinding.txtWorkoutMuscleGroup.text = muscleGroup.name
            includeBinding.txtWorkoutMuscleGroup.setTextColor(contentColor)
            Draw.loadVector(muscleGroup.getDrawableId())
                .direction(DrawableDirection.END)
                .color(contentColor)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .into(includeBinding.txtWorkoutMuscleGroup)
        } else {
            includeBinding.layoutMuscleGroup.isVisible = false
        }
    }

    private fun showBenchmarks(
        includeBinding: IncludeWorkoutDetailsBinding,
        benchmarks: List<Workout.Benchmark>,
        @ColorInt contentColor: Int,
    ) {
        includeBinding.layoutBenchmarks.isVisible = benchmarks.isNotEmpty()
        // Pairs of id string and name are deduplicated. Two benchmarks with the same id and name
        // show once, while the same id with different names shows twice.
        includeBinding.txtWorkoutBenchmarks.text = benchmarks
            .map { it.benchmarkId.toString() to it.name }
            .distinct()
            .joinToString(", ") { (benchmarkId, name) -> getBenchmarkStr(benchmarkId, name) }
        includeBinding.txtWorkoutBenchmarks.setTextColor(contentColor)
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_benchmark)
            .direction(DrawableDirection.END)
            .color(contentColor)
            .into(includeBinding.txtWorkoutBenchmarks)
    }

    private fun showBasicInformation(
        fragmentBinding: FragmentWorkoutDetailBinding,
        workout: Workout,
    ) {
        fragmentBinding.txtWorkoutCalories.text =
            resources.getString(R.string.workout_calories, workout.calories)
        fragmentBinding.txtWorkoutDuration.text =
            resources.getString(R.string.minutes, workout.durationInSeconds / 60)
        fragmentBinding.txtWorkoutLevel.text =
            workout.intensity.name

        fragmentBinding.includeWorkoutDetail.txtWorkoutCategory.text = workout.goal.name
        fragmentBinding.includeWorkoutDetail.txtWorkoutTitle.text = workout.title
        fragmentBinding.includeWorkoutDetail.txtWorkoutDescription.text = workout.description

        Draw.loadVector(workout.intensity.getDrawableId())
            .colorRes(R.color.white)
            .direction(DrawableDirection.START)
            .into(fragmentBinding.txtWorkoutLevel)

        Draw.loadVector(com.beltelio.shared.R.drawable.ic_chrono)
            .colorRes(R.color.white)
            .direction(DrawableDirection.START)
            .into(fragmentBinding.txtWorkoutDuration)

        Draw.loadVector(com.beltelio.shared.R.drawable.ic_flame)
            .colorRes(R.color.white)
            .direction(DrawableDirection.START)
            .into(fragmentBinding.txtWorkoutCalories)

        // Calories are hidden when the value is 0 or negative.
        fragmentBinding.txtWorkoutCalories.isVisible = workout.calories > 0
    }

    private fun startEnterTransition() {
        // A detached fragment skips both the colouring and the transition.
        val activity = activity ?: return

        if (activity.orientationIsPortrait) binding.layoutInfoBar.setBackgroundColor(getScreenColor())

        // Start the postponed enter transition once the decor view is about to draw
        activity.window?.decorView?.run {
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself on the first pre-draw, so the postponed
                    // transition starts only once. Returning true lets that frame draw.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    activity.supportStartPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    private fun startWorkoutDetail(workout: Workout, resourceAccessScope: ResourceAccessScope) {
        // This data carries no user-workout id, unlike the data built from nav args in
        // `onResponseSuccess`.
        val resourceData = ResourceData(
            workout = workout,
            resourceAccessScope = resourceAccessScope
        )
        // Nothing opens when the host is not a WorkoutDetailActivity.
        controller?.startActivity(WorkoutDetailActivity.newIntent(resourceData))
    }

    companion object {
        /**
         * Takes no arguments; the workout comes from the host activity's resource data or nav
         * args.
         */
        fun newInstance() = WorkoutDetailFragment()
    }
}
