/*
 * Builds a leanback home screen of rows from dashboard data that a view model publishes as load
 * states. onViewCreated registers the fragment as its own click and selection listener and starts
 * observing the dashboard state. Each loaded dashboard sets the background and rebuilds the click
 * listener from the current plans and user, then picks a layout. The layout either clears and
 * refills the rows or launches another activity. Recommended-content and recipe rows begin with
 * placeholders, and their own LiveData observers fill them through handleResultForRow or remove
 * them. Clicks are forwarded to itemViewClicked, which is replaced on every dashboard load.
 */
package com.beltelio.presentation.features.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Role
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.planLogoUrls
import com.beltelio.common.models.containsAny
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.extensions.filterPaused
import com.beltelio.data.common.extensions.getPlansPauseStatus
import com.beltelio.data.common.extensions.isPaused
import com.beltelio.data.common.extensions.isSupposedToFinish
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.PlansPauseStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.IconCard
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.entities.ProgramItem
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BackgroundController
import com.beltelio.presentation.features.base.BaseRowsSupportFragment
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.base.LogoController
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.PresenterSelectorProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.SettingsPromoTvFragment
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.program.ProgramTvDetailActivity
import com.beltelio.presentation.features.recipe.RecipeTvDetailActivity
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.WorkoutTvDetailActivity
import com.beltelio.shared.R
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import java.net.URL
import kotlinx.coroutines.launch

/**
 * The Home screen for the leanback app - shows the dashboard content: upcoming and done workouts
 * of the user's programs, recommended content for users without any training, and popular recipes.
 *
 * Depending on the state of the user's plans it shows different layouts.
 */
class HomeFragment : BaseRowsSupportFragment<MenuTvActivity>(),
    OnItemViewClickedListener,
    OnItemViewSelectedListener {

    /**
     * Set from outside through setBackgroundController; updateBackground calls it with ?., so
     * while it is null background updates do nothing.
     */
    private var backgroundController: BackgroundController? = null
    /**
     * Assigned in onDashboardLoaded, so it must be set by a loaded dashboard before onItemClicked
     * reads it; being lateinit, reading it earlier throws.
     */
    private lateinit var itemViewClicked: BaseOnItemViewClickedListener<Row>
    private var logoController: LogoController? = null
    /**
     * Presenter for every row except the settings and statistics icon row.
     */
    private val normalPresenter = VerticallyCenteredListRowPresenter().apply { shadowEnabled = true }
    /**
     * The icon row turns off shadow and the dim-on-select effect that the normal rows keep.
     */
    private val iconPresenter = VerticallyCenteredListRowPresenter().apply {
        shadowEnabled = false
        selectEffectEnabled = false
    }

    private val homeViewModel by viewModel<HomeTvViewModel, TvViewModelMetaFactory> { provideHomeViewModel() }
    private val tracking: Tracking = App.instance.injection.tracking(this)

    /**
     * Registering the fragment as both listeners means every click reaches onItemClicked and from
     * there whichever listener the latest dashboard built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onItemViewSelectedListener = this
        onItemViewClickedListener = this
        // The dashboard observer is set up once for each view.
        setupDashboardObserver()
    }

    /**
     * A null controller turns off background changes, because every use goes through ?.
     */
    fun setBackgroundController(backgroundController: BackgroundController?) {
        this.backgroundController = backgroundController
    }

    fun setLogoController(logoController: LogoController?) {
        this.logoController = logoController
    }

    /**
     * Picks a presenter by ListRow id: only the row with ICON_CARD_ID (100) gets iconPresenter.
     * Items that are not ListRows have a null id and get normalPresenter, as do rows from addRow,
     * whose ids are 0, 1, 2 and so on.
     */
    private fun createAdapter(): ArrayObjectAdapter {
        val presenterSelector = object : PresenterSelector() {
            override fun getPresenter(item: Any): Presenter =
                when (if (item is ListRow) item.id else null) {
                    ICON_CARD_ID -> iconPresenter
                    else -> normalPresenter
                }

            // Lists both presenters so the adapter knows every presenter this selector can return.
            override fun getPresenters(): Array<Presenter> =
                arrayOf(normalPresenter, iconPresenter)
        }
        return ArrayObjectAdapter(presenterSelector)
    }

    override fun changeBackground() {
        // the background is set through the background controller in updateBackground
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Selection changes have no effect on this screen.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }

    /**
     * Forwards the click to the listener built from the most recent dashboard load.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) = itemViewClicked.onItemClicked(itemViewHolder, item, rowViewHolder, row)

    /**
     * The lambda captures usersPlans and user, so a click always acts on the data from the
     * dashboard load that created it. Items are dispatched by type or by banner identity, and
     * unknown items, including placeholders, are ignored.
     */
    private fun createOnItemViewClickedListener(
        usersPlans: List<Plan>,
        user: User
    ): BaseOnItemViewClickedListener<Row> {
        return BaseOnItemViewClickedListener { _, item, _, row ->
            when (item) {
                is IconCard -> handleIconCardProviderClick(user, item, usersPlans)
                is ProgramV1Dto -> onProgramClicked(item, user.roles)
                is ProgramItem -> onProgramClicked(item.program, user.roles)
                is RecipeV1Dto -> startActivity(RecipeTvDetailActivity.newIntent(item))
                // Both the freemium workouts banner and the upcoming-row premium banner lead to
                // the same upgrade flow, tracked at the dashboard position.
                DashboardBanner.UnlockWorkouts,
                    DashboardBanner.GoPremium -> {
                    controller?.navigateToGoPremium(position = TrackingPosition.DASHBOARD)
                }
                // Resumes the first paused plan and does nothing if none is paused.
                DashboardBanner.ResumePausedProgram -> continuePausedProgram(usersPlans)
                DashboardBanner.RunSecondProgram -> handleTwoProgramsElementClick()
                is DashboardWorkout -> startActivity(
                    WorkoutTvDetailActivity.createIntent(
                        requireContext(),
                        item.workout.id
                    )
                )
                is DashboardUserWorkout -> startActivity(
                    WorkoutTvDetailActivity.createIntent(
                        requireContext(),
                        item.userWorkout.workout.id,
                        item.userWorkout.id
                    )
                )
                else -> {}
            }
        }
    }

    /**
     * Destructures the result into dashboard, user and completed workouts; Idle, Loading, Error
     * and NotFound leave the screen as it is.
     */
    private fun setupDashboardObserver() {
        homeViewModel.dashboardState.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadStatus.Result -> {
                    val (dashboard, user, doneWorkouts) = status.data
                    onDashboardLoaded(dashboard, user, doneWorkouts)
                }
                is LoadStatus.Unauthorised -> askForReLogin()
                // Do nothing on other states.
                else -> {}
            }
        }
    }

    /**
     * Maps the program's role names to Role values, and isEnabled is true when they share at least
     * one role with the user. The open is tracked before the detail activity starts.
     */
    private fun onProgramClicked(item: ProgramV1Dto, userRoles: List<Role>) {
        val roles = item.roles.map { Role(it.name) }
        tracking.programCardOpen(
            position = TrackingPosition.UNKNOWN,
            name = item.title,
            id = item.id.toLong(),
            isEnabled = roles.containsAny(userRoles)
        )
        startActivity(ProgramTvDetailActivity.newIntent(item))
    }

    /**
     * Opens the menu activity on the programs entry.
     */
    private fun handleTwoProgramsElementClick() {
        startActivity(MenuTvActivity.newIntent(MenuItemEnum.PROGRAMS))
    }

    /**
     * Starts the training wizard for the first paused plan with request code 100; an empty or
     * unpaused list starts nothing.
     */
    private fun continuePausedProgram(plans: List<Plan>) {
        plans.filterPaused().firstOrNull()?.let { plan ->
            startActivityForResult(TrainingWizardActivity.newIntent(plan), 100)
        }
    }

    /**
     * Settings card: a premium user with more than one plan gets the program selector, one plan
     * opens the wizard for plans.first(), and a non-premium user gets the settings promo popup.
     * plans is non-empty here because the icon row is added only in the active training layout,
     * which needs at least one plan. Statistics card: premium opens the statistics fragment after
     * tracking it, and anyone else is sent to upgrade. Other ids are ignored.
     */
    private fun handleIconCardProviderClick(
        user: User,
        item: IconCard,
        plans: List<Plan>
    ) {
        when (item.id) {
            PROGRAM_NAV_SETTINGS_ID -> {
                if (user.isPremium) {
                    if (plans.size > 1) {
                        LoaderTvActivity.newIntent(ProgramSelectorFragment::class.java, null).let {
                            startActivityForResult(it, 100)
                        }
                    } else {
                        startActivityForResult(TrainingWizardActivity.newIntent(plans.first()), 100)
                    }
                } else {
                    startActivity(
                        PopUpTvActivity.newPopupIntent(SettingsPromoTvFragment::class.java)
                    )
                }
            }
            PROGRAM_NAV_STATS_ID -> {
                if (user.isPremium) {
                    tracking.statisticsScreenOpen()
                    controller?.showFragmentInContainer(TrainingStatisticsFragment.newInstance())
                } else {
                    controller?.navigateToGoPremium(position = TrackingPosition.STATS_UNLOCK_TV_HOME)
                }
            }
        }
    }

    /**
     * The first plan that isSupposedToFinish takes priority: the completion popup is launched with
     * that plan and an empty Bundle, and the rows, background and click listener are left
     * unchanged.
     */
    private fun onDashboardLoaded(
        dashboard: Dashboard,
        user: User,
        doneWorkouts: List<UserWorkout>
    ) {
        val programToFinish = dashboard.plans.firstOrNull { it.isSupposedToFinish() }

        if (programToFinish != null) {
            val args = Bundle()
            startActivity(
                PopUpTvActivity.newPopupIntent(ProgramCompletedTvFragment::class.java, args, programToFinish)
            )
        } else {

            // Set the adapter on the first data load, then keep using the previous one.
            if (adapter == null) {
                adapter = createAdapter()
            }
            // The user's goal id is only used when the first plan gives no program background.
            updateBackground(dashboard, user.trainingPreferences.goalId.value)
            // Rebuilt before the rows change so clicks on the new rows see the same plans and
            // user.
            itemViewClicked = createOnItemViewClickedListener(dashboard.plans, user)

            // No plans shows the generic home layout; any plan leads to the pause-dependent
            // training layout.
            if (dashboard.plans.isEmpty()) {
                prepareHomeLayout(user, doneWorkouts)
            } else {
                prepareTrainingLayout(dashboard, user, doneWorkouts)
            }
        }
    }

    /**
     * A program background from the first plan wins, shown as its URL with that program goal's
     * overlay. Otherwise the current goal, or the default goal when the use case returns null,
     * supplies a gender-specific drawable and its overlay, shown blurred. The !! asserts that the
     * goal's background drawable resolved.
     */
    private fun updateBackground(dashboard: Dashboard, goalId: Long) {
        val backgroundUrlOverlay = getBackgroundUrlToOverlayOrNull(dashboard)
        if (backgroundUrlOverlay != null) {
            backgroundController?.changeBackground(backgroundUrlOverlay.first, overlayDrawable = backgroundUrlOverlay.second)
        } else {
            val currentGoal =
                App.instance.injection.useCaseFactory.getCurrentGoalUseCase(goalId) ?: Goal.getDefaultGoal()

            val backgroundUrl = currentGoal.getBackgroundDrawableByGender().let {
                AppCompatResources.getDrawable(requireContext(), it)
            }
            val overlayUrl = AppCompatResources.getDrawable(requireContext(), currentGoal.overlayDrawable)
            backgroundController?.changeBackground(backgroundUrl!!, blurred = true, overlayDrawable = overlayUrl)
        }
    }

    /**
     * Yields null when there is no first plan, its program is null, or the goal's overlay drawable
     * resolves to null; otherwise pairs the small TV background URL with that overlay.
     */
    private fun getBackgroundUrlToOverlayOrNull(dashboard: Dashboard): Pair<URL, Drawable>? {
        return dashboard.plans.firstOrNull()?.program?.let { program ->
            val programGoal = Goal.getById(program.goal.id.value)
            val background = program.image.backgroundTv.small
            val programGoalOverlay = AppCompatResources.getDrawable(requireContext(), programGoal.overlayDrawable)

            programGoalOverlay?.run {
                background to this
            }
        }
    }

    /**
     * ONE_PAUSED_AND_MORE_ACTIVE and ALL_ACTIVE build rows. ALL_PAUSED leaves the rows untouched
     * and launches a separate screen.
     */
    private fun prepareTrainingLayout(dashboard: Dashboard, user: User, doneWorkouts: List<UserWorkout>) {

        when (dashboard.plans.getPlansPauseStatus()) {
            PlansPauseStatus.ONE_PAUSED_AND_MORE_ACTIVE,
            PlansPauseStatus.ALL_ACTIVE -> {
                prepareActiveTrainingLayout(dashboard, user, doneWorkouts)
            }
            PlansPauseStatus.ALL_PAUSED -> {
                prepareAllPausedTrainingLayout(dashboard.plans)
            }
        }
    }

    /**
     * Clears the program logos, since no plan is active. The update runs in lifecycleScope, so it
     * is tied to the fragment's lifecycle.
     */
    private fun prepareHomeLayout(user: User, doneUserWorkouts: List<UserWorkout>) {
        lifecycleScope.launch {
            logoController?.updateLogos(emptyList())
        }
        rows.clear()
        addRecommendedProgramsRow(user)
        addRecommendedWorkoutsRow(user)
        // The completed row is added only when there is at least one done workout, between
        // recommended workouts and recipes.
        val doneWorkouts: List<UserWorkout>? = doneUserWorkouts.takeUnless { it.isEmpty() }
        if (doneWorkouts != null) {
            addDoneUserWorkouts(doneWorkouts)
        }
        addPopularRecipesRow()
    }

    /**
     * Exactly one plan opens the paused-training popup for that plan. A null list, an empty list
     * or two or more plans open the program selector instead; for example, three paused plans lead
     * to the selector.
     */
    private fun prepareAllPausedTrainingLayout(plans: List<Plan>?) {
        val launchPlan = plans?.takeIf {
            it.size == 1
        }?.first()
        val intent = launchPlan?.let { plan ->
            PopUpTvActivity.newPopupIntent(TrainingPausedTvFragment::class.java, Bundle(), plan)
        } ?: LoaderTvActivity.newIntent(ProgramSelectorFragment::class.java, null)

        startActivity(intent)
    }

    /**
     * Rows are, in order: upcoming workouts, recommended workouts, completed workouts if any,
     * popular recipes and the settings and statistics icons.
     */
    private fun prepareActiveTrainingLayout(dashboard: Dashboard, user: User, doneUserWorkouts: List<UserWorkout>) {
        lifecycleScope.launch {
            logoController?.updateLogos(dashboard.planLogoUrls)
        }

        rows.clear()

        addUpcomingUserWorkoutsRow(dashboard.schedules, dashboard.plans, user)
        addRecommendedWorkoutsRow(user)
        val doneWorkouts: List<UserWorkout>? = doneUserWorkouts.takeUnless { it.isEmpty() }
        if (doneWorkouts != null) {
            addDoneUserWorkouts(doneWorkouts)
        }
        addPopularRecipesRow()
        addSettingsAndOverview()

        // Example: with no done workouts there are 4 rows, so a kept selectedPosition of 4 falls
        // back to 0.
        if (selectedPosition >= rows.size() || selectedPosition == -1) {
            // point to the first row when the selection is unset or out of range
            selectedPosition = 0
        }
    }

    /**
     * Casts the adapter that onDashboardLoaded creates before any layout runs; every row builder
     * depends on that order.
     */
    private val rows: ArrayObjectAdapter
        get() = adapter as ArrayObjectAdapter

    /**
     * The row has no id, so createAdapter gives it the normal presenter.
     */
    private fun addDoneUserWorkouts(doneUserWorkouts: List<UserWorkout>) {
        val doneWorkoutsRowAdapter = ArrayObjectAdapter(PresenterSelectorProvider.getUserWorkoutPresenterSelector()).apply {
            addAll(0, doneUserWorkouts.map { DashboardUserWorkout(it) })
        }
        val doneWorkoutsRow = ListRow(HeaderItem(getString(R.string.home_completed_workouts)), doneWorkoutsRowAdapter)
        rows.add(doneWorkoutsRow)
    }

    /**
     * Finds the row by identity of its item adapter, because only the adapter is kept by the
     * observers. The first match is removed, and no match leaves rows unchanged.
     */
    private fun removeRow(row: ArrayObjectAdapter) {
        (0 until rows.size()).map { rows.get(it) }
            .firstOrNull { it is ListRow && it.adapter === row }
            ?.let { rows.remove(it) }
    }

    /**
     * At most one banner comes first, by precedence: non-premium users always get GoPremium, even
     * with paused plans; then any paused plan gives ResumePausedProgram; then the second-program
     * check. Example: a premium user with one active plan and the card not dismissed sees
     * RunSecondProgram followed by the schedules.
     */
    private fun addUpcomingUserWorkoutsRow(
        schedules: List<UserWorkout>,
        plans: List<Plan>,
        user: User
    ) {
        val userWorkoutRowAdapter = ArrayObjectAdapter(PresenterSelectorProvider.getUserWorkoutPresenterSelector())

        val banner = when {
            !user.isPremium -> DashboardBanner.GoPremium
            plans.any { it.isPaused() } -> DashboardBanner.ResumePausedProgram
            shouldShowRunSecondProgram(plans) -> DashboardBanner.RunSecondProgram
            else -> null
        }
        if (banner != null) {
            userWorkoutRowAdapter.add(banner)
        }
        // Appending at the current size (0 or 1) keeps the schedules after any banner.
        userWorkoutRowAdapter.addAll(userWorkoutRowAdapter.size(), schedules.map { DashboardUserWorkout(it) })
        val doneWorkoutsRow = ListRow(HeaderItem(getString(R.string.home_upcoming_workouts)), userWorkoutRowAdapter)
        rows.add(doneWorkoutsRow)
    }

    /**
     * Has a side effect: outside the dismissed and single-plan cases, it records card 2 as
     * dismissed. A user who once had several plans will therefore not see the card again after
     * returning to one plan.
     */
    private fun shouldShowRunSecondProgram(plans: List<Plan>): Boolean {
        val isDismissed = App.instance.injection.useCaseFactory.getPromotionalCardDismissedUseCase(2)
        return if (isDismissed) {
            false
        } else if (plans.size == 1) {
            true
        } else {
            // With any other number of plans, mark this card as dismissed
            App.instance.injection.useCaseFactory.addPromotionalCardDismissedUseCase(2)
            false
        }
    }

    /**
     * The row id ICON_CARD_ID makes createAdapter use iconPresenter. The card ids are what
     * handleIconCardProviderClick dispatches on.
     */
    private fun addSettingsAndOverview() {
        val iconCardAdapter = ArrayObjectAdapter(IconCardPresenter()).apply {
            add(0, IconCard(PROGRAM_NAV_SETTINGS_ID, Draw.loadVector(de.beltelio.app.beltelio.R.drawable.ic_nav_settings).colorRes(de.beltelio.app.beltelio.R.color.beige).render()))
            add(1, IconCard(PROGRAM_NAV_STATS_ID, Draw.loadVector(R.drawable.ic_graph).colorRes(de.beltelio.app.beltelio.R.color.beige).render()))
        }

        val settingsAndStatsRow = ListRow(ICON_CARD_ID, HeaderItem(getString(R.string.title_training_settings_overview)), iconCardAdapter)
        rows.add(settingsAndStatsRow)
    }

    /**
     * Adds ROW_SIZE placeholders so the row shows before its data arrives, and handleResultForRow
     * later removes exactly that many from the start. The id is the row count before insertion, so
     * a third row added gets id 2.
     */
    private fun addRow(row: ArrayObjectAdapter, titleResId: Int) {
        // temporary placeholders until the row's data is loaded
        for (i in 0 until ROW_SIZE) {
            row.add(DashboardPlaceholder())
        }
        val headerTitle = HeaderItem(getString(titleResId))
        val listRow = ListRow(rows.size().toLong(), headerTitle, row)
        rows.add(rows.size(), listRow)
    }

    private fun addRecommendedWorkoutsRow(user: User) {
        val row = ArrayObjectAdapter(PresenterSelectorProvider.getDashboardRecommendedWorkouts())
        // The header title depends on premium status; the observer is attached after the row
        // exists so results land in this adapter.
        addRow(row, if (user.isPremium) R.string.home_recommended_workouts_premium else R.string.home_recommended_workouts_freemium)
        setRecommendedWorkoutsObserver(row, user)
    }

    private fun addRecommendedProgramsRow(user: User) {
        val row = ArrayObjectAdapter(PresenterSelectorProvider.forPrograms(user.isPremium))
        addRow(row, if (user.isPremium) R.string.home_recommended_programs_premium else R.string.home_recommended_programs_freemium)
        setRecommendedProgramsObserver(row)
    }

    private fun addPopularRecipesRow() {
        val row = ArrayObjectAdapter(PresenterSelectorProvider.forRecipes())
        addRow(row, R.string.home_popular_recipes)
        setPopularRecipesObserver(row)
    }

    /**
     * Old observers are removed first because each layout rebuild makes a new row adapter.
     * Otherwise stale observers would keep writing into discarded adapters. A new observer
     * receives the current value right away, so a row rebuilt after data already loaded fills
     * immediately.
     */
    private fun setRecommendedWorkoutsObserver(row: ArrayObjectAdapter, user: User) {
        homeViewModel.recommendedWorkouts.removeObservers(viewLifecycleOwner)
        homeViewModel.recommendedWorkouts.observe(viewLifecycleOwner) { status ->
            handleResultForRow(status, row) { workouts ->
                row.addAll(0, workouts.map { com.beltelio.presentation.features.home.DashboardWorkout(it) })
                // Freemium users get an unlock banner after the workouts, which leads to the
                // upgrade flow when clicked.
                if (!user.isPremium) {
                    row.add(DashboardBanner.UnlockWorkouts)
                }
            }
        }
    }

    private fun setRecommendedProgramsObserver(row: ArrayObjectAdapter) {
        homeViewModel.recommendedPrograms.removeObservers(viewLifecycleOwner)
        homeViewModel.recommendedPrograms.observe(viewLifecycleOwner) { status ->
            handleResultForRow(status, row) { programs ->
                row.addAll(0, programs.map { ProgramItem(it) })
            }
        }
    }

    private fun setPopularRecipesObserver(row: ArrayObjectAdapter) {
        homeViewModel.popularRecipes.removeObservers(viewLifecycleOwner)
        homeViewModel.popularRecipes.observe(viewLifecycleOwner) { status ->
            handleResultForRow(status, row) { recipes -> row.addAll(0, recipes) }
        }
    }

    /**
     * Result replaces the placeholders with the data at the front of the row, and Idle and Loading
     * keep the placeholders. Error and NotFound remove the whole row from the screen, and
     * Unauthorised asks the user to log in again.
     */
    private inline fun <T : Any> handleResultForRow(
        loadStatus: LoadStatus<T>,
        row: ArrayObjectAdapter,
        onSuccess: (T) -> Unit
    ) {
        when (loadStatus) {
            is LoadStatus.Result -> {
                // Assumes the first ROW_SIZE items are still the placeholders that addRow
                // inserted.
                row.removeItems(0, ROW_SIZE)
                onSuccess(loadStatus.data)
            }
            LoadStatus.Idle,
            LoadStatus.Loading -> {}
            is LoadStatus.Error,
            LoadStatus.NotFound -> removeRow(row)
            LoadStatus.Unauthorised -> askForReLogin()
        }
    }

    companion object {
        const val RESULT_REFRESH_PLAN = 6001

        /**
         * ICON_CARD_ID is the row id createAdapter checks, and ROW_SIZE is the placeholder count
         * that addRow adds and handleResultForRow removes.
         */
        private const val ICON_CARD_ID = 100L
        private const val ROW_SIZE = 3
        /**
         * Ids of the two icon cards, matched in handleIconCardProviderClick.
         */
        private const val PROGRAM_NAV_SETTINGS_ID = 901
        private const val PROGRAM_NAV_STATS_ID = 902

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
