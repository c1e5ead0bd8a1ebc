/*
 * Shows a fitness program's detail screen on TV using leanback: a full-width overview row with
 * actions, then rows of workout cards loaded through DataAdapters. onCreate reads the program from
 * the host activity's intent, and onActivityCreated builds the presenter selector, the program
 * color, the rows and the overview presenter, in that order. Non-continuous programs with a
 * workout count get a related-workouts row, while the favorites program gets a favorites row that
 * falls back to popular workouts for the user's goal. changeBackground preloads a normal and a
 * blurred background, and moving selection between the overview row and lower rows cross-fades
 * between them.
 */
package com.beltelio.presentation.features.program

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.models.containsAny
import com.beltelio.common.utils.FilterHelper
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.backgroundUrl
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.consumePaidContent
import com.beltelio.presentation.entities.TabConfigExtra
import com.beltelio.presentation.features.base.BaseDetailsSupportFragment
import com.beltelio.presentation.features.base.VideoCardPresenter
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.FilterableWorkoutProvider
import com.beltelio.presentation.features.workout.FilteredWorkoutCallBuilder
import com.beltelio.presentation.features.workout.RelatedWorkoutsProvider
import com.beltelio.presentation.features.workout.WorkoutTabEnum
import com.beltelio.presentation.features.workout.WorkoutTvDetailActivity
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import jp.wasabeef.glide.transformations.BlurTransformation
import com.beltelio.shared.R as SharedR

class ProgramTvDetailFragment : BaseDetailsSupportFragment<ProgramTvDetailActivity>(), OnItemViewSelectedListener,
        OnItemViewClickedListener {

    /**
     * Guards the favorites and recommendation rows so only one of them is ever added, even though
     * the new-data listeners fire again on later pages.
     */
    private var workoutsRowsWasAdded = false
    /**
     * Assigned in onCreate from the intent extra and read by every later setup step, action
     * handler and background load.
     */
    private lateinit var program: ProgramV1Dto
    private var detailsPresenter: FullWidthDetailsOverviewRowPresenter? = null
    private var classPresenterSelector: ClassPresenterSelector? = null
    private var rows: ArrayObjectAdapter? = null
    private var relatedWorkouts: DataAdapter<FitnessVideoResourceV1Dto, TabConfigExtra>? = null
    private var favoriteWorkouts: DataAdapter<FitnessVideoResourceV1Dto, TabConfigExtra>? = null
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Taken from the program's color string, or R.color.primary03 when that string is empty, and
     * handed to every VideoCardPresenter so cards share the program's tint.
     */
    @ColorInt
    private var programColor: Int = 0

    /**
     * Action ids compared in the listener set up in setupDetailsOverviewRowPresenter.
     */
    private val ACTION_START_PROGRAM = 1L
    private val ACTION_MORE = 2L

    /**
     * Filled by the Glide targets in loadBackground and prepareBlur, and nulled again when Glide
     * clears them; the blur toggles cross-fade between them when they are cached, or fall back to
     * a fresh Glide load.
     */
    private var normalBackground: Drawable? = null
    private var blurredBackground: Drawable? = null
    /**
     * Starts true, so prepareBlur shows the blurred image first and the first selection on the
     * overview row switches to the sharp one.
     */
    internal var isBlurred = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null both when the extra is missing and when it is not a
        // ProgramV1Dto.
        val programArg = controller.intent?.getSerializableExtra(ARGS_PROGRAM) as? ProgramV1Dto

        if (programArg != null) {
            program = programArg
            // The overview row presenter takes the description presenter and the logo presenter,
            // the latter bound to this program.
            val presenterSelector =
                    FullWidthDetailsOverviewRowPresenter(ProgramDetailPresenter(), ProgramLogoPresenter(program))
            detailsPresenter = presenterSelector
        } else {
            controller.finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Maps row classes to presenters: DetailsOverviewRow to the full-width presenter, ListRow
        // to the vertically centered list row presenter.
        classPresenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)
        }

        classPresenterSelector?.addClassPresenter(ListRow::class.java, VerticallyCenteredListRowPresenter())

        programColor =
            if (program.color.isNotEmpty()) program.color.toColorInteger() else color(R.color.primary03)
        // Row setup must follow the selector and programColor assignments because it builds the
        // rows adapter from the selector and passes programColor to card presenters.
        setupDetailsOverviewRow()
        setupDetailsOverviewRowPresenter()
    }

    private fun setupDetailsOverviewRow() {
        val row = DetailsOverviewRow(program)
        var workoutsNumber: Long? = null

        val actionsAdapter = ArrayObjectAdapter().apply {
            // Only a non-premium account viewing a non-free program sees the premium label; every
            // other case shows the start label, under the same action id.
            val startAction = if (!App.instance.injection.accountManager.isPremium()) {
                if (!program.isFree) {
                    getString(SharedR.string.show_premium)
                } else {
                    getString(SharedR.string.start_program)
                }
            } else {
                getString(SharedR.string.start_program)
            }
            add(Action(ACTION_START_PROGRAM, startAction, ""))
            add(Action(ACTION_MORE, getString(SharedR.string.more), ""))
        }

        row.actionsAdapter = actionsAdapter

        // The overview row is added first, so it sits at index 0; onItemSelected and the More
        // action rely on workout rows starting at index 1.
        rows = ArrayObjectAdapter(classPresenterSelector)
        rows?.add(row)

        // Continuous programs skip the FitnessVideo count, so workoutsNumber stays null and no
        // related row is added; they only go through the two id-specific handlers.
        if (!program.continuous) {
            workoutsNumber = program.resourceCount?.get("FitnessVideo")
        } else {
            handleMyFavoritesProgram()
            handleMyGoalsProgram(actionsAdapter)
        }

        // A null or zero count adds no row; a count of 12 adds a row headed by the workouts_number
        // plural for 12 and starts loading its first page.
        if (workoutsNumber != null && workoutsNumber != 0L) {
            val relatedWorkoutsProvider = RelatedWorkoutsProvider(program)
            val videoCardPresenter = VideoCardPresenter(programColor)
            relatedWorkouts = DataAdapter(relatedWorkoutsProvider, videoCardPresenter)
            rows?.add(
                ListRow(
                    HeaderItem(getCount(workoutsNumber)),
                    relatedWorkouts
                )
            )
            relatedWorkouts?.loadNext()
        }

        // The adapter and listeners are set only after all synchronously known rows exist;
        // favorites rows are appended later from provider callbacks.
        adapter = rows
        setOnItemViewSelectedListener(this)
        setOnItemViewClickedListener(this)
    }

    private fun handleMyFavoritesProgram() {
        // Applies only to the program whose id equals Program.Id.MyFavorites.
        if (program.id == Program.Id.MyFavorites.value) {
            val currentGoal = App.instance.injection.accountManager.goal

            // Generate builder for the first provider
            val callBuilderFirstPage = FilteredWorkoutCallBuilder()
                .withFavorites(true)
            val workoutsProvider = FilterableWorkoutProvider(callBuilderFirstPage)
            val videoCardPresenterWorkouts = VideoCardPresenter(programColor)

            favoriteWorkouts = DataAdapter(workoutsProvider, videoCardPresenterWorkouts)

            // Add listeners to the favorite list
            favoriteWorkouts?.let {
                // Runs per data delivery; isAdded ensures resources are still reachable for the
                // header, and the flag keeps it to one row. The header uses the provider's total
                // count, narrowed to Int, as both plural selector and format argument.
                it.provider.addOnNewDataListener { _, _ ->
                    if (this.isAdded && !workoutsRowsWasAdded) {
                        rows?.add(
                            ListRow(
                                HeaderItem(
                                    resources.getQuantityString(
                                        SharedR.plurals.favorite_count_workouts,
                                        it.provider.totalCountForCurrentDataSource.toInt(),
                                        it.provider.totalCountForCurrentDataSource.toInt()
                                    )
                                ),
                                favoriteWorkouts
                            )
                        )
                        workoutsRowsWasAdded = true
                    }
                }

                // If the favorite list is empty, show the popular workouts for the user's goals instead
                it.provider.addOnEmptyResultListener {
                    // Generate callBuilder for new data source
                    val callBuilderSecondPage = FilteredWorkoutCallBuilder()
                        .withGoals(FilterHelper.buildGoals(currentGoal.dto))
                        .withSortColumn(WorkoutTabEnum.POPULAR.configExtra.sortColumn)

                    // Create a new adapter with popular workouts
                    val comingProviderWorkout = FilterableWorkoutProvider(callBuilderSecondPage)
                    // favoriteWorkouts is replaced before the listener below runs because the row
                    // it adds reads this field, so it shows the popular-workouts adapter.
                    val comingWorkouts =
                            DataAdapter(comingProviderWorkout, VideoCardPresenter(programColor))
                    favoriteWorkouts = comingWorkouts

                    // Add listeners to the new provider and fetch data
                    comingWorkouts.provider.addOnNewDataListener { _, _ ->
                        if (this.isAdded && !workoutsRowsWasAdded) {
                            rows?.add(
                                ListRow(
                                    HeaderItem(getString(SharedR.string.our_workout_recommendation)),
                                    favoriteWorkouts
                                )
                            )
                            workoutsRowsWasAdded = true
                        }
                    }
                    // The fallback provider's unauthorized case calls the fragment's
                    // askForReLogin, while the first provider calls the controller's.
                    comingWorkouts.provider.addOnUnauthorizedListener { this.askForReLogin() }
                    comingWorkouts.provider.addOnServerFailureListener {
                        controller.showServerFailure()
                    }
                    // Listeners are registered before loading so the first response is handled.
                    comingWorkouts.loadNext()
                }
                it.provider.addOnUnauthorizedListener { controller.askForReLogin() }
                it.provider.addOnServerFailureListener {
                    controller.showServerFailure()
                }
                // Favorites loading starts only after all listeners on the first provider are in
                // place.
                it.loadNext(16)
            }
        }
    }

    private fun handleMyGoalsProgram(adapter: ArrayObjectAdapter) {
        // For the Program.Id.OpenTraining program, the last action in the adapter, the More action
        // added in setupDetailsOverviewRow, is removed.
        if (program.id == Program.Id.OpenTraining.value) {
            // Remove the last action
            adapter.removeItems(adapter.size() - 1, 1)
        }
    }

    /**
     * Narrows the Long count to Int and uses it both to pick the plural form and as its format
     * argument.
     */
    private fun getCount(countLong: Long): String {
        val count = countLong.toInt()
        return resources.getQuantityString(R.plurals.workouts_number, count, count)
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {
        // Returns only when rows is null; a row not found gives -1 and falls into the overview
        // branch.
        val indexRow = rows?.indexOf(row) ?: return
        // Selecting any lower row blurs and tints the background, and returning to the overview
        // row clears both; isBlurred keeps each transition from restarting on every item selection
        // within the same area.
        if (indexRow > 0) {
            if (!isBlurred) {
                // The color string passed is program.color with "46" prepended, darkened by 20
                // through ColorHelper.
                view?.setBackgroundColor(ColorHelper.darkenHexColor("46" + program.color, 20))

                blurBackground()

                isBlurred = true
            }
        } else {
            if (isBlurred) {
                view?.setBackgroundColor(Color.TRANSPARENT)

                removeBlurBackground()

                isBlurred = false
            }
        }

        // Forward the selection to the row's data adapter
        val listRow = row as? ListRow
        // Only ListRows backed by a DataAdapter receive the selection; the overview row forwards
        // nothing.
        val dataAdapter = listRow?.adapter as? DataAdapter<*, *>
        dataAdapter?.onItemSelected(item)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {
        // Clicked on a workout
        if (item is FitnessVideoResourceV1Dto) {
            // With no user or no roles, the click does nothing: neither tracking nor navigation
            // happens.
            val user = App.instance.injection.accountManager.user

            // Tracking gets whether any of the user's roles matches any of the workout's roles,
            // both wrapped in Role before comparing.
            user?.roles?.let { userRoles ->
                tracking.workoutCardOpen(
                    TrackingPosition.PROGRAM_DETAIL,
                    item.title,
                    item.id,
                    userRoles.map { Role(it) }.containsAny(item.roles.map { Role(it.name) })
                )

                startActivity(WorkoutTvDetailActivity.createIntent(requireContext(),Workout.Id(item.id)))
            }
        }
    }

    /**
     * With both drawables cached, cross-fades from normal to blurred over 500 ms; without a cached
     * normal drawable, Glide loads and blurs the image with the same radius as prepareBlur.
     */
    private fun blurBackground() {
        val normal = normalBackground
        if (normal != null) {
            blurredBackground?.let {
                val transition = TransitionDrawable(arrayOf(normal, it))
                transition.isCrossFadeEnabled = true

                controller.background.setImageDrawable(transition)

                transition.startTransition(500)
            }
        } else {
            Glide.with(this)
                .load(program.backgroundUrl)
                .apply(RequestOptions().centerCrop())
                .transform(BlurTransformation(30))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(controller.background)
        }
    }

    /**
     * The reverse of blurBackground: cross-fades blurred to normal when both are cached, or
     * reloads the sharp image through Glide when only the normal one is.
     */
    private fun removeBlurBackground() {
        normalBackground?.let { normal ->
            blurredBackground?.let {
                val transition = TransitionDrawable(arrayOf(it, normal))
                transition.isCrossFadeEnabled = true

                controller.background.setImageDrawable(transition)

                transition.startTransition(500)
            } ?: Glide.with(this)
                .load(program.backgroundUrl)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(controller.background)
        }
    }

    /**
     * Starts both loads at once; each target shows its result only if it matches the current
     * isBlurred state, so whichever finishes out of turn is just cached.
     */
    override fun changeBackground() {
        prepareBlur()
        loadBackground()
    }

    /**
     * Start the blurry background process.
     * Step #1
     */
    private fun prepareBlur() {
        // The blur radius 30 matches the fallback in blurBackground so both paths produce the same
        // image.
        Glide.with(this)
            .load(program.backgroundUrl)
            .apply(RequestOptions().centerCrop())
            .transform(BlurTransformation(30))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    blurredBackground = null
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    blurredBackground = resource

                    // Only shown while still in the blurred state; otherwise it is kept for the
                    // next cross-fade.
                    if (isBlurred) controller.background.setImageDrawable(blurredBackground)
                }
            })
    }

    /**
     * Start the normal background process.
     * Step #2
     */
    private fun loadBackground() {
        Glide.with(this)
            .load(program.backgroundUrl)
            .centerCrop()
            .into(object : CustomTarget<Drawable>() {
                // Nulling the field stops later transitions from using a drawable Glide has
                // released.
                override fun onLoadCleared(placeholder: Drawable?) {
                    normalBackground = null
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    normalBackground = resource

                    if (!isBlurred) controller.background.setImageDrawable(normalBackground)
                }
            })
    }

    private fun setupDetailsOverviewRowPresenter() {
        // The overview row is darkened by 20 and its action bar by 10, so the actions stand out
        // slightly lighter.
        detailsPresenter?.setBackgroundColor(
            ColorHelper.darkenHexColor(
                program.color,
                20
            )
        ) // Set background color to this row
        detailsPresenter?.setActionsBackgroundColor(
            ColorHelper.darkenHexColor(
                program.color,
                10
            )
        ) // Set background color to actions details

        // The overview row starts in the half-height state.
        detailsPresenter?.initialState = FullWidthDetailsOverviewRowPresenter.STATE_HALF

        detailsPresenter?.setOnActionClickedListener { action ->
            when (action.id) {
                // The start is tracked before consumePaidContent runs; whether the callback that
                // fetches active plans and opens the wizard is called is left to
                // consumePaidContent.
                ACTION_START_PROGRAM -> {
                    tracking.programStart(program.title, program.id)
                    controller.consumePaidContent(
                        program.isFree,
                        position = TrackingPosition.PROGRAM_DETAIL,
                        callback = {
                            controller.fetchActivePlansAndOpenWizard()
                        })
                }
                // Index 1 is the first row after the overview row, as set up in
                // setupDetailsOverviewRow.
                ACTION_MORE -> setSelectedPosition(1)
            }
        }
    }

    override fun onPause() {
        // Cancels the related-workouts adapter's pending work before the fragment pauses.
        relatedWorkouts?.cancel()
        super.onPause()
    }

    companion object {
        /**
         * The arguments bundle stays empty; the program is read from the host activity's intent
         * under ARGS_PROGRAM instead.
         */
        fun newInstance(): ProgramTvDetailFragment {
            val fragment = ProgramTvDetailFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }

        const val ARGS_PROGRAM = "program"
    }
}
