/*
 * Shows the detail screen for one training program, passed in by id, as a collapsing header with
 * accent colors, info badges, a workout-type breakdown bar, a tools list, related workouts, a
 * start button and a Compose shop section. The view model publishes Loading, Result or Error
 * states, which collectScreenState turns into view updates. refreshUI then fills every section in
 * a fixed order and handles any event attached to the Result last, so navigation happens after the
 * UI is up to date. The shared counter adjustLayoutInfoBarWeights is rebuilt during each refresh
 * to decide how the info badges share width.
 */
package com.beltelio.presentation.features.program

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.beltelio.common.extensions.cleanedUpTools
import com.beltelio.common.models.Level
import com.beltelio.common.models.Program
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.data.common.delegates.argument
import com.beltelio.data.common.extensions.getDrawableRes
import com.beltelio.data.common.extensions.getTitleRes
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.openUrlInCustomTab
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.itemdecoration.DividerItemDecoration
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.appbar.addTitleScrollVisibilityListener
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.Close
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.NavigateToGoPremium
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.NavigateToMultipleProgramWarning
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.NavigateToStartProgramOrOpenTraining
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.ShowMaxProgramsError
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent.ShowNetworkError
import com.beltelio.presentation.features.program.ProgramDetailScreenState.Error
import com.beltelio.presentation.features.program.ProgramDetailScreenState.Loading
import com.beltelio.presentation.features.program.ProgramDetailScreenState.Result
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.detail.RelatedWorkoutAdapter
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProgramsDetailBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.ShopItem
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.cards.BannerCard

/**
 * Host screen for one program; most UI work only runs when the hosting activity is a
 * ProgramDetailActivity, because several steps go through controller.
 */
class ProgramDetailFragment :
    Fragment(R.layout.fragment_programs_detail) {
    /**
     * Tracking wrapper built when the fragment is constructed and used for workout-card and
     * shop-open events.
     */
    private val tracking = ProgramDetailTracking(App.instance.injection.tracking(this))

    /**
     * Set through newInstance before the fragment is shown, and read by the view model factory and
     * isOpenTraining.
     */
    private var programId: Long by argument()
    /**
     * Lazy, so programId is read only on first use rather than at construction; true hides the
     * goal, level, info bar and breakdown sections.
     */
    private val isOpenTraining by lazy { programId == Program.Id.OpenTraining.value }

    /**
     * One adapter kept for the fragment's lifetime; refreshes only replace its workouts list.
     */
    private val relatedWorkoutAdapter =
        RelatedWorkoutAdapter { workout, accessScope ->
            tracking.workoutCardOpen(TrackingPosition.PROGRAM_DETAIL, workout.title, workout.id.value)
            // Wraps the tapped workout with the access scope reported by the adapter, so the
            // detail screen knows what the user may open.
            startActivity(
                WorkoutDetailActivity.newIntent(
                    ResourceData(
                        workout = workout,
                        resourceAccessScope = accessScope
                    )
                )
            )
        }

    /**
     * Created during field initialisation, which registers it before the fragment is created, as
     * activity-result launchers require.
     */
    private val openTrainingLauncher: ActivityResultLauncher<UserProgramSelectionEnum> =
        createOpenTrainingLauncher()

    /**
     * View model is created through a factory keyed by programId, so programId must be set before
     * the view model is first accessed.
     */
    private val viewModel: MobileProgramDetailViewModel by viewModel {
        provideProgramDetailViewModelFactory(programId)
    }

    private val binding by viewBinding(FragmentProgramsDetailBinding::bind)

    /**
     * Counts how many info badges (goal, level, duration) were shown in the current refresh;
     * refreshUI resets it to 0 before the badge methods increment it.
     */
    private var adjustLayoutInfoBarWeights = 0

    /**
     * Runs for as long as the view lifecycle keeps the collecting coroutine alive; collectLatest
     * drops the handling of an older state when a newer one arrives.
     */
    private suspend fun collectScreenState() {
        viewModel.stateFlow.collectLatest { state ->
            binding.apply {
                // The spinner and the content are toggled together, so exactly one of them is
                // visible for any state.
                progressBar.isVisible = state is Loading

                // These views are nullable in the binding, so they exist only in some layout
                // variants; the safe calls skip them elsewhere.
                contentGroup?.isGone = (state is Loading)
                contentLayout?.isGone = (state is Loading)
            }

            // Loading needs only the visibility changes above; other state types fall through
            // without any action.
            if (state is Loading) {
                // nothing to do
            } else if (state is Result) {
                fetchSucceeded(state)
            } else if (state is Error) {
                fetchFailed()
            }
        }
    }

    /**
     * A failed load is treated as fatal for this screen: the user sees a toast and the host
     * activity closes.
     */
    private fun fetchFailed() {
        Toast.makeText(activity, SharedR.string.network_issue, Toast.LENGTH_LONG).show()

        // Does nothing when the fragment is not hosted by ProgramDetailActivity, leaving the
        // screen open after the toast.
        controller?.finish()
    }

    /**
     * UI is refreshed only through controller, so with a different host or no activity a Result
     * changes nothing on screen.
     */
    private fun fetchSucceeded(result: Result) {
        controller?.apply {
            // Rebuilds the activity menu so items that depend on the loaded program can update.
            invalidateOptionsMenu()

            refreshUI(result)
        }
    }

    /**
     * Dispatches one-off events delivered inside a Result; event types not listed here are
     * ignored.
     */
    private fun handleEvent(event: ProgramDetailScreenEvent) {
        if (event is Close) {
            activity?.finish()
        } else if (event is NavigateToStartProgramOrOpenTraining) {
            // Launches the start flow through openTrainingLauncher so the selection result comes
            // back to this fragment.
            navigateToStartProgramOrOpenTraining(
                openTrainingLauncher = openTrainingLauncher,
                program = event.program,
                userSelection = event.userSelection,
                workoutDays = event.workoutDays
            )
        } else if (event is NavigateToGoPremium) {
            navigateToGoPremium(accessScope = event.accessScope, position = "program_list")
        } else if (event is NavigateToMultipleProgramWarning) {
            navigateToMultipleProgramWarning(program = event.program)
        } else if (event is ShowMaxProgramsError) {
            showMaxProgramsError()
        } else if (event is ShowNetworkError) {
            Toast.makeText(activity, SharedR.string.network_issue, Toast.LENGTH_LONG).show()
        }

        // Called for every event, even unhandled ones, so the view model can drop the event after
        // it is dispatched.
        viewModel.clearEvent()
    }

    private fun onGoToMyPlanClicked() {
        viewModel.openDeepLink("plan")
    }

    /**
     * Fills all sections from a successful load; called again on every new Result, so each step
     * must tolerate repeated runs.
     */
    private fun refreshUI(result: Result) {
        // Destructures the Result by position: the first component is the program, the second the
        // call-to-action text.
        val (program, goPremiumCTA) = result
        val color = program.goal.color

        binding.apply {
            layoutVoucher?.setup(color, program.tools)

            layoutProgramAccentColor?.setBackgroundColor(color)

            // Both images are loaded with Glide from the program's URLs and scaled with fitCenter
            // into their views.
            Glide.with(requireContext()).load(program.image.background.large.toString()).fitCenter()
                .into(imgBackground)

            Glide.with(requireContext()).load(program.image.logo.rectUrl.toString()).fitCenter()
                .into(imgTitle)

            // Collapsing toolbar exists only in some layouts; scrims and background all use the
            // goal color so collapsed and expanded states match.
            collapsingToolbar?.run {
                setContentScrimColor(color)
                setStatusBarScrimColor(color)
                setBackgroundColor(color)

                // Show title only if it's collapsed
                addTitleScrollVisibilityListener(appbar, program.title)
            }

            toolbar.title = program.title

            if (deviceIsTablet) {
                appbar.setBackgroundColor(color)
                toolbar.title = program.title
            }

            txtDescription?.text = program.description

            // The three badge methods below increment this counter, so it must be reset first and
            // read only after all three have run. Example: a normal program with a goal drawable
            // counts 3; open training counts 1 (duration only), so no reweighting happens.
            adjustLayoutInfoBarWeights = 0
            refreshGoalUI(result.goalDrawableRes, program.goal.name)
            refreshLevelUI(program.difficultyLevel)
            refreshDurationUI(program)
            adjustLayoutInfoBarWeights()
            refreshToolsUI(program)
            refreshWorkoutsBarUI(program.statistics)
            showRelatedWorkouts(result.relatedWorkouts)

            // For open training the whole info bar is hidden, even though refreshDurationUI has
            // already filled the duration badge.
            if (isOpenTraining) {
                layoutInfo.isVisible = false
            }

            setupButton(program, goPremiumCTA)

            // Handle event
            result.event?.let { handleEvent(it) }
        }
    }

    /**
     * Draws a horizontal bar whose segment widths follow the four workout-type percentages, plus
     * matching colored dots in a legend.
     */
    private fun FragmentProgramsDetailBinding.refreshWorkoutsBarUI(statistics: Program.Statistics?) {
        breakdown.run {
            // Returning from inside run exits the whole function, so no segment or dot is touched
            // when the bar is hidden.
            if (statistics == null || isOpenTraining) {
                layoutWorkoutBreakdown.isVisible = false
                return
            }

            // Widths use boosted minimums while the labels later show the raw values. Example:
            // strength 5, cardio 40, coordination 0, mobility 55 gives weights 10, 40, 0, 55 and a
            // weightSum of 105; strength is drawn at 10/105 of the width but labelled 5%, and
            // coordination is hidden.
            val strength = statistics.strength.getMinimumValue()
            val cardio = statistics.cardio.getMinimumValue()
            val coordination = statistics.coordination.getMinimumValue()
            val mobility = statistics.mobility.getMinimumValue()

            // All zero or null means there is nothing to draw, and a weightSum of 0 would give
            // meaningless weights.
            if (strength == 0 && cardio == 0 && coordination == 0 && mobility == 0) {
                layoutWorkoutBreakdown.isVisible = false
                return
            }

            val weightSum = (strength + cardio + coordination + mobility).toFloat()
            layoutWorkoutBreakdown.weightSum = weightSum

            txtStrength.showSegment(strength, statistics.strength)
            txtCardio.showSegment(cardio, statistics.cardio)
            txtCoordination.showSegment(coordination, statistics.coordination)
            txtMobility.showSegment(mobility, statistics.mobility)

            // Create the progress bar colored circles
            mapOf(
                circle1 to txtStrength,
                circle2 to txtCardio,
                circle3 to txtCoordination,
                circle4 to txtMobility
            ).forEach { (view, textView) ->
                val color = (textView.background as ColorDrawable).color
                val drawable = ShapeDrawable(OvalShape())
                drawable.paint.color = color
                view.background = drawable
            }
        }
    }

    /**
     * With weight above 0 the view gets zero width and that weight, so the row divides its width
     * in proportion to the weights; otherwise the segment is hidden.
     */
    private fun TextView.showSegment(weight: Int, value: Int?) {
        if (weight > 0) {
            layoutParams = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                weight.toFloat()
            )
            // The label shows the raw percentage, or 0 when it is null, not the boosted weight.
            text = resources.getString(
                R.string.percent,
                value ?: 0
            )
        } else {
            isVisible = false
        }
    }

    /**
     * Null becomes 0, and 1 to 9 are raised to 10; 0 and values of 10 or more are returned
     * unchanged. Example: 3 becomes 10, 25 stays 25.
     */
    private fun Int?.getMinimumValue(): Int {
        var value = this ?: 0
        if (value in 1..9) {
            // colors should be visible even if the value is less then 10%
            value = 10
        }

        return value
    }

    /**
     * Level badge; counts toward the info-bar weights only when it is shown.
     */
    private fun FragmentProgramsDetailBinding.refreshLevelUI(level: Level) {
        txtLevel.run {
            if (isOpenTraining) {
                isVisible = false
                return
            }

            adjustLayoutInfoBarWeights++
            text = string(level.getTitleRes())

            // The icon sits beside the text on landscape tablets and above it everywhere else.
            val iconDrawable = Draw.loadVector(level.getDrawableRes())
                .colorRes(R.color.white)
                .direction(if (deviceIsTablet && !root.context.orientationIsPortrait) DrawableDirection.START else DrawableDirection.TOP)

            iconDrawable.into(this)
        }
    }

    /**
     * Infinite programs show the endless text; others show the week count and the plural word.
     * Example: 8 weeks is formatted as "8" plus the plural string for 8, using the system locale
     * for the number.
     */
    private fun getDurationString(program: Program): String = if (program.isInfinite) {
        resources.getString(SharedR.string.endless)
    } else {
        String.format(
            App.systemLocale,
            "%d %s",
            program.durationInWeeks,
            resources.getQuantityString(
                SharedR.plurals.weeks,
                program.durationInWeeks
            )
        )
    }

    /**
     * Infinite programs get the infinity icon, all others a calendar icon, both tinted white.
     */
    private fun getDurationIcon(program: Program): Drawable? = if (program.isInfinite) {
        Draw.loadVector(SharedR.drawable.ic_infinite).colorRes(R.color.white).render()
    } else {
        Draw.loadVector(SharedR.drawable.ic_calendar).colorRes(R.color.white).render()
    }

    /**
     * Goal badge, hidden for open training or when no goal drawable was resolved; only a visible
     * badge increments the counter.
     */
    private fun FragmentProgramsDetailBinding.refreshGoalUI(goalDrawableRes: Int?, goalName: String) {
        txtGoal.run {
            if (isOpenTraining || goalDrawableRes == null) {
                isVisible = false
                return
            }

            adjustLayoutInfoBarWeights++
            text = goalName

            val iconDrawable = Draw.loadVector(goalDrawableRes)
                .colorRes(R.color.white)
                .direction(if (deviceIsTablet && !root.context.orientationIsPortrait) DrawableDirection.START else DrawableDirection.TOP)

            iconDrawable.into(this)
        }
    }

    /**
     * Duration badge; it is always counted, so after a refresh the counter is at least 1.
     */
    private fun FragmentProgramsDetailBinding.refreshDurationUI(program: Program) {
        txtDuration.run {
            adjustLayoutInfoBarWeights++

            text = getDurationString(program)

            val durationIcon = getDurationIcon(program)

            // mutate gives this drawable its own state, so the color filter does not change other
            // users of the same resource.
            durationIcon?.mutate()?.apply {
                colorFilter = PorterDuffColorFilter(
                    requireContext().color(R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }

            val isLandscapeTablet = deviceIsTablet && !root.context.orientationIsPortrait

            // An infinite program puts the icon at the start even in portrait, unlike goal and
            // level, which use the top in portrait.
            if (isLandscapeTablet || program.isInfinite) {
                setCompoundDrawablesWithIntrinsicBounds(durationIcon, null, null, null)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, durationIcon, null, null)
            }
        }
    }

    /**
     * With two or more badges counted, every child of the info bar gets wrap-content size and
     * weight 1 so they share the spare width equally; with one or none the layout's own parameters
     * stay.
     */
    private fun FragmentProgramsDetailBinding.adjustLayoutInfoBarWeights() {
        layoutProgramAccentColor?.also { viewGroup ->
            viewGroup.takeIf { adjustLayoutInfoBarWeights > 1 }?.let { layoutGoal ->
                (0 until layoutGoal.childCount).forEach { ix ->
                    val newLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.weight = 1f
                    }

                    layoutGoal.getChildAt(ix).layoutParams = newLayoutParams
                }
            }
        }
    }

    /**
     * Shows the tools list only when the cleaned-up tools list is not empty, and hides the whole
     * tools block otherwise.
     */
    private fun FragmentProgramsDetailBinding.refreshToolsUI(program: Program) {
        val tools = program.tools.cleanedUpTools

        if (tools.isNotEmpty()) {
            changeToolsVisibility(View.VISIBLE)
            listTools?.apply {
                // Dividers are drawn between rows and also before the first and after the last.
                if (itemDecorationCount == 0) addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        R.drawable.divider_shape,
                        showFirstDivider = true,
                        showLastDivider = true
                    )
                )

                // controller is not null here, because refreshUI only runs through fetchSucceeded
                // on a ProgramDetailActivity.
                layoutManager = LinearLayoutManager(controller)

                // A new adapter is created on each refresh with the current tools list.
                adapter = ToolsAdapter(tools)
            }
        } else {
            changeToolsVisibility(View.GONE)
        }
    }

    private fun FragmentProgramsDetailBinding.changeToolsVisibility(visibility: Int) {
        layoutTools?.visibility = visibility
    }

    /**
     * An active program sends the user to their plan; any other program shows the view model's
     * call-to-action text and asks it to try starting, with the outcome returned as a screen
     * event.
     */
    private fun FragmentProgramsDetailBinding.setupButton(program: Program, goPremiumCTA: Text) {
        btnStartProgram.apply {
            if (program.isActive) {
                text = getString(SharedR.string.go_to_my_plan)
                setOnClickListener {
                    onGoToMyPlanClicked()
                }
            } else {
                text = goPremiumCTA.toString(requireContext())
                setOnClickListener {
                    viewModel.tryToStartProgram()
                }
            }
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity; every use is null-safe.
     */
    private val controller: ProgramDetailActivity?
        get() = activity as? ProgramDetailActivity

    /**
     * For an empty list nothing is changed, so the section keeps whatever visibility the layout or
     * an earlier refresh gave it.
     */
    private fun FragmentProgramsDetailBinding.showRelatedWorkouts(relatedWorkouts: List<Workout>) {
        if (relatedWorkouts.isNotEmpty()) {
            relatedWorkouts.also { workouts ->
                val textRes = getString(SharedR.string.workouts_in_this_program, workouts.size.toString())

                related.txtRelatedWorkouts.text = textRes
            }
            related.layoutRelatedWorkouts.visibility = View.VISIBLE

            relatedWorkoutAdapter.workouts = relatedWorkouts
            related.listRelatedWorkouts.apply {
                // Item animations are turned off, so replacing the list redraws it without
                // animating items.
                setHasFixedSize(true)
                itemAnimator = null
                adapter = relatedWorkoutAdapter
            }
        }
    }

    /**
     * Makes the binding's toolbar the activity's action bar and moves window-inset handling from
     * the collapsing toolbar onto the toolbar.
     */
    private fun setupToolbar() {
        controller?.setSupportActionBar(binding.toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        controller?.invalidateActivityOptionsMenu()

        binding.collapsingToolbar?.setOnApplyWindowInsetsListener(null)

        // The top system inset becomes the toolbar's top margin so it sits below the status bar;
        // the insets are returned unconsumed so other views still receive them.
        binding.toolbar.setOnApplyWindowInsetsListener { _, insets ->
            (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                insets.systemWindowInsetTop
            insets
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracks a screen view on every resume, including returns from screens opened here.
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Puts the button into its default enabled Start state before any program data arrives.
        binding.resetPrimaryButton()

        lifecycleScope.launch {
            // Collection starts once the view exists and is cancelled when the view is destroyed,
            // so binding is only touched while a view is present.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectScreenState()
            }
        }

        binding.shopItems.run {
            // Ties the composition to the fragment view's lifecycle, so it is disposed with the
            // view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                BeltelioTheme {
                    val shopUrl = stringResource(SharedR.string.beltelio_shop)
                    ShopItemsSection(
                        shopItems = viewModel.shopItemsFlow.collectAsState().value,
                        onItemClick = {
                            tracking.shopOpen(position = RECOMMENDED_ITEM, id = it.id)
                            requireContext().openUrlInCustomTab(url = it.url)
                        },
                        onBannerClick = {
                            tracking.shopOpen(position = PROMOTIONAL_BANNER)
                            requireContext().openUrlInCustomTab(url = shopUrl)
                        },
                    )
                }
            }
        }
    }

    /**
     * Restores the button's visibility, text, enabled state, opacity and text color to their
     * defaults.
     */
    private fun FragmentProgramsDetailBinding.resetPrimaryButton() {
        btnStartProgram.apply {
            visibility = View.VISIBLE
            text = context.getText(SharedR.string.start_now)
            isEnabled = true
            alpha = 1.0f
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    companion object {
        /**
         * Position labels sent with shop-open tracking to tell the banner apart from recommended
         * items.
         */
        private const val PROMOTIONAL_BANNER = "promotional_banner"
        private const val RECOMMENDED_ITEM = "recommended_item"

        /**
         * programId is assigned right after construction, before the fragment is attached, so the
         * view model factory sees it.
         */
        fun newInstance(programId: Long): ProgramDetailFragment {
            return ProgramDetailFragment().also { it.programId = programId }
        }
    }
}

/**
 * Shows a row of recommended shop items when there are any, otherwise a single promotional banner;
 * items and banner report clicks through separate callbacks.
 */
@Composable
internal fun ShopItemsSection(
    shopItems: List<ShopItem>,
    onItemClick: (ShopItem) -> Unit,
    onBannerClick: () -> Unit
) {
    // Tablets get 24dp side padding, phones 16dp, applied to both the row and the banner.
    val horizontalPadding = when {
        isTablet() -> 24.dp
        else -> 16.dp
    }

    if (shopItems.isNotEmpty()) {
        ItemRow(shopItems, onItemClick, horizontalPadding)
    } else {
        BannerCard(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            onBannerClick = onBannerClick
        )
    }
}

/**
 * A title above a horizontally scrolling row of 166dp-wide cards; the row's content padding keeps
 * the first and last card aligned with the title.
 */
@Composable
private fun ItemRow(
    shopItems: List<ShopItem>,
    onItemClick: (ShopItem) -> Unit,
    horizontalPadding: Dp
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.program_detail_shop_title),
            modifier = Modifier.padding(horizontal = horizontalPadding),
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onSurface
        )

        val cardModifier = Modifier.width(166.dp)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
            contentPadding = PaddingValues(horizontal = horizontalPadding)
        ) {
            // Banner items render as image cards with a title and product items as product cards;
            // any other ShopItem type renders nothing.
            items(shopItems) { item ->
                when (item) {
                    is ShopItem.Banner -> BannerCard(
                        title = item.title,
                        imagePainter = painterResource(R.drawable.background_waves_blue),
                        modifier = cardModifier.aspectRatio(AspectRatios.Kodak),
                        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(10.dp)),
                        onClick = { onItemClick(item) }
                    )
                    is ShopItem.ProductCard -> ProductCard(
                        imageUrl = item.imageUrl,
                        title = item.title,
                        modifier = cardModifier,
                        onItemClick = { onItemClick(item) }
                    )
                    else -> {}
                }
            }
        }
    }
}

/**
 * Promotional card with a cropped background image behind a title, subtitle and a button that
 * triggers onBannerClick.
 */
@Composable
private fun BannerCard(
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(12.dp)),
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // matchParentSize makes the image take the Box's size from the text column, so the
            // text sets the card height and the image is cropped to fit.
            Image(
                painter = painterResource(id = R.drawable.shop_banner),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.program_detail_shop_banner_title),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.h6.bold
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(id = R.string.program_detail_shop_banner_subtitle),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.height(16.dp))

                BeltelioPrimaryButton(
                    text = stringResource(id = R.string.program_detail_shop_banner_cta),
                    onClick = onBannerClick
                )
            }
        }
    }
}

/**
 * Product tile with a rounded image and a title of up to two lines; only the image reacts to
 * clicks, and a placeholder is shown when the image fails to load.
 */
@Composable
internal fun ProductCard(
    imageUrl: String,
    title: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AsyncImage(
            model = imageUrl,
            contentScale = ContentScale.Crop,
            error = painterResource(R.drawable.background_waves),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(AspectRatios.Kodak)
                .clip(MaterialTheme.shapes.medium.copy(all = CornerSize(10.dp)))
                .clickable { onItemClick() }
        )

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onPrimary,
            maxLines = 2
        )
    }
}
