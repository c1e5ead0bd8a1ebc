/*
 * Hosts the Today screen as a Compose view inside a fragment and routes the screen's actions to
 * navigation, activities and the view model. onCreateView builds a player navigator over a cast
 * session and renders TodayScreen from the view model's state flow, and onResume reloads the data
 * each time the fragment comes back. User actions arrive as TodayEvent values in the callback from
 * rememberTodayCallback, which mostly navigates through the navigation graph or delegates to the
 * view model. One-off ui events of the loaded state go through HandleEvents, and each handler that
 * acts on an event reports it consumed to the view model so the next state no longer carries it.
 * Both activity result launchers are registered as fields, because registerForActivityResult has
 * to be called before the fragment is created.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.PromotionType
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.dataconsent.MetricsConsentDialog
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.launch
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.workout.PresenterContextProvider
import com.beltelio.presentation.common.workout.UserWorkoutBehaviorDelegate
import com.beltelio.presentation.features.account.RestoreAccountDialog
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.challenges.ChallengeCompletedSummaryActivity
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingActivity
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsActivity
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.presentation.features.popup.PopupIntentHelper
import com.beltelio.presentation.features.popup.programcompleted.ProgramCompletedFragment
import com.beltelio.presentation.features.home.TodayCompletedChallenge
import com.beltelio.presentation.features.today.TodayEvent
import com.beltelio.presentation.features.today.TodayScreen
import com.beltelio.presentation.features.today.TodayScreenState
import com.beltelio.presentation.features.today.TodayTracking
import com.beltelio.presentation.features.today.TodayUiEvent
import com.beltelio.presentation.features.today.TodayViewData
import com.beltelio.presentation.features.today.TodayViewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import de.beltelio.app.beltelio.NavigationGraphDirections
import kotlinx.coroutines.launch

class TodayFragment : Fragment(), PresenterContextProvider {

    internal val viewModel: TodayViewModel by obtainViewModel()
    /**
     * Resolved once at construction and shared by TodayTracking and by the
     * UserWorkoutBehaviorDelegate built during composition.
     */
    internal val baseTracking: Tracking = App.instance.injection.tracking(this)
    /**
     * Lazy, so the wrapper is built on the first tracking call rather than at construction.
     */
    private val tracking: TodayTracking by lazy {
        TodayTracking(baseTracking)
    }
    /**
     * Holds the restore dialog once shown; HandleEvents may call showRestoreAccountDialog on every
     * recomposition, and this reference keeps it to one dialog. Nothing here resets it to null, so
     * the dialog appears at most once per fragment instance.
     */
    private var dialog: RestoreAccountDialog? = null

    /**
     * The summary returns a boolean, and only true leads on to the Challenges tab of the fitness
     * dashboard.
     */
    private val completedChallengeLauncher: ActivityResultLauncher<TodayCompletedChallenge> =
        registerForActivityResult(
            ChallengeCompletedSummaryActivity.contract()
        ) {
            if (it) {
                navigateToChallenges()
            }
        }

    /**
     * Takes no input; it is registered through the NutritionOnboardingActivity helper, with the
     * fragment as receiver.
     */
    private val nutritionOnboarding: ActivityResultLauncher<Unit> =
        with(NutritionOnboardingActivity) {
            this@TodayFragment.registerForNutritionPlanResult(contract())
        }

    /**
     * Runs on each recomposition while the state is Loaded, so every branch must tolerate being
     * reached repeatedly with the same data.
     */
    @Composable
    internal fun HandleEvents(data: TodayViewData) {
        // Remembered across recompositions until the ui event changes. Once the account-restore
        // dialog or the conversion popup sets it, the ui event block below is skipped, so those
        // two take precedence.
        var handledEvent by remember(data.uiEvent) { mutableStateOf(false) }

        if (data.isAccountDeleted) {
            handledEvent = true
            showRestoreAccountDialog()
        }

        // The flag passed is true only for a Discount or Trial promotion whose showPopup is set;
        // for example, a Trial with showPopup false passes false. The conversion popup is
        // considered only when no promotion intent comes back.
        if (PopupIntentHelper.getPromotionIntent(data.promotionType.run {
                (this as? PromotionType.Discount)?.showPopup == true ||
                        (this as? PromotionType.Trial)?.showPopup == true
            }) == null) {
            // Only the first plan is checked; an empty plan list skips the conversion popup.
            data.plans.firstOrNull()?.run {
                PopupIntentHelper.getConversionCompletedIntent(this)?.let {
                    // getAndSet(false) lets the popup open once, even though this composable
                    // runs again on every recomposition.
                    if (viewModel.showPromotionPopup.getAndSet(false)) {
                        handledEvent = true
                        findNavController().navigate(NavigationGraphDirections.toConversionCompleted(this))
                    }
                }
            }
        }

        if (!handledEvent && data.uiEvent != null) {
            handledEvent = true
            // Events other than these four are marked handled for this ui event but trigger
            // nothing.
            when (val event = data.uiEvent) {
                is TodayUiEvent.OpenCompletedChallenge -> ShowCompletedChallenge(event.challenge)
                is TodayUiEvent.OpenFitnessCheck -> openFitnessCheck()
                is TodayUiEvent.ShowErrorToast -> {
                    // The message comes from the google_fit module's resources, and the event is
                    // consumed right after the toast.
                    toast(de.beltelio.google_fit.R.string.network_error)
                    viewModel.uiEventConsumed()
                }
                is TodayUiEvent.OpenProgramCompleted -> {
                    // Only tracking happens here; the program-completed popup itself opens through
                    // the OpenProgramCompleted TodayEvent in the callback.
                    tracking.trackProgramCompletedDialogShown()
                }
                else -> {}
            }
        }
    }

    /**
     * Launching, ignoring and consuming happen inside LaunchedEffect so they run once while this
     * composable stays in composition, not on each recomposition.
     */
    @Composable
    private fun ShowCompletedChallenge(challenge: TodayCompletedChallenge) {
        LaunchedEffect(Unit) {
            completedChallengeLauncher.launch(challenge)
            // Marking the challenge ignored before consuming keeps a later load from offering the
            // same completed challenge again.
            viewModel.ignoreCompletedChallenge(challenge.challengeId)
            viewModel.uiEventConsumed()
        }
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    internal fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    /**
     * Shared by the Challenges event and by the completed-challenge result.
     */
    private fun navigateToChallenges() {
        findNavController().navigate(
            NavigationGraphDirections.toFitnessDashboard(
                FitnessTab.Challenges
            )
        )
    }

    /**
     * Consumes the ui event after navigating, so the same event cannot open the fitness check a
     * second time.
     */
    private fun openFitnessCheck() {
        findNavController().navigate(NavigationGraphDirections.toFitnessCheck())
        viewModel.uiEventConsumed()
    }

    /**
     * Object events are matched with == and events that carry data with is; when several
     * conditions match, the first one wins. A null navigator turns OpenVideoPlayer into a no-op.
     */
    @Composable
    internal fun rememberTodayCallback(
        navigator: PlayerNavigator?,
    ): Callback<TodayEvent> = rememberCallback { event: TodayEvent ->
        when {
            event is TodayEvent.Unauthorised -> askForReLogin()
            event is TodayEvent.ResumePlan -> viewModel.resumePlan(event.uuid)
            event == TodayEvent.OpenFitnessPlanSettings -> {
                findNavController().navigate(NavigationGraphDirections.toTrainingSettings())
            }
            event == TodayEvent.OpenTimeline -> {
                findNavController().navigate(NavigationGraphDirections.toTimeline())
            }
            event == TodayEvent.OpenNutritionPlanSettings -> {
                findNavController().navigate(NavigationGraphDirections.toNutritionPlanSettings())
            }
            event == TodayEvent.OpenNutritionPlanPoints -> {
                tracking.nutritionOpenEntryPoints()
                findNavController().navigate(NavigationGraphDirections.toNutritionEnterPoints())
            }
            event == TodayEvent.OpenNutritionPlanStats -> {
                tracking.nutritionStatisticsOpen()
                startActivity(NutritionStatsActivity.newIntent())
            }
            event == TodayEvent.OpenChallenges -> navigateToChallenges()
            event is TodayEvent.OpenVideoPlayer -> {
                // Runs in lifecycleScope, so the launch is cancelled together with the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    navigator?.openPlayer(event.workoutId)
                }
            }
            event is TodayEvent.OpenWorkoutDetail -> {
                findNavController().navigate(
                    NavigationGraphDirections.toWorkoutDetail(
                        event.workoutId.value
                    )
                )
            }
            event is TodayEvent.OpenChallenge -> {
                findNavController().navigate(
                    NavigationGraphDirections.toChallengeDetail(
                        event.challengeId
                    )
                )
            }
            event is TodayEvent.GoPremium -> {
                // Without a connection a long snackbar appears in place of the premium screen.
                if (hasAnyConnection()) {
                    navigateToGoPremium(event.trackingPosition)
                } else {
                    val snackbar = Snackbar.make(
                        requireView(), com.beltelio.shared.R.string.network_issue,
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.asPrimary().show()
                }
            }
            event is TodayEvent.OpenFitnessCheck -> {
                tracking.fitnessCheckStart()
                // Without vital data consent only the consent dialog is shown; granting consent
                // there does not open the fitness check.
                if (event.storeVitalDataAllowed) {
                    openFitnessCheck()
                } else {
                    showPopupToTurnVitalDataConsentOn()
                }
            }
            event is TodayEvent.OpenNutritionInfo -> {
                // Premium users get the onboarding activity; others go to the nutrition dashboard,
                // which is given the argument 1.
                if (event.isPremium) {
                    nutritionOnboarding.launch()
                } else {
                    findNavController().navigate(NavigationGraphDirections.toNutritionDashboard(1))
                }
            }

            event == TodayEvent.OpenProgramList -> {
                findNavController().navigate(
                    NavigationGraphDirections.toFitnessDashboard(
                        FitnessTab.Programs
                    )
                )
            }
            event is TodayEvent.OpenProgress -> {
                tracking.trackGoToProgress(event.trackingPosition)
                findNavController().navigate(NavigationGraphDirections.toProgress())
            }
            // Acts only when the activity implements FitnessTrackingProvider and exposes a
            // controller; otherwise the event is dropped.
            event == TodayEvent.ConnectFit -> {
                (activity as? FitnessTrackingProvider)
                    ?.fitnessTrackingController?.requestFitnessTrackingPermissions()
            }
            event is TodayEvent.DismissPromotionCard ->
                viewModel.dismissPromotionCard(event.promotionCardType)
            // Cancelling the program-completed dialog is tracked before the plan is finished.
            event is TodayEvent.FinishPlan -> {
                tracking.trackProgramCompletedDialogCancelled()
                viewModel.finishPlan(event.planId)
            }
            event is TodayEvent.OpenProgramCompleted -> {
                // The plan is finished before the popup opens with the plan of the event.
                viewModel.finishPlan(event.plan.id)
                startActivity(PopupActivity.newIntent(ProgramCompletedFragment::class.java, event.plan))
            }
            event is TodayEvent.OpenPromotedProgram -> {
                tracking.programRecommendationCardOpen(event.program.title, event.program.id.value)
                findNavController().navigate(
                    NavigationGraphDirections.toProgramDetail(
                        event.program.id.value
                    )
                )
            }
            // These two use the fragment's own directions instead of the global
            // NavigationGraphDirections.
            event is TodayEvent.OpenHomeScreen -> {
                findNavController().navigate(TodayFragmentDirections.toHomeScreen())
            }
            event is TodayEvent.OpenOnboardingScreen -> {
                findNavController().navigate(TodayFragmentDirections.toOnboarding())
            }
        }
    }

    private fun showPopupToTurnVitalDataConsentOn() {
        // With no context attached, no dialog is shown.
        context?.let {
            MetricsConsentDialog(it).apply {
                setPositiveButtonListener {
                    // Only the positive button reports consent to the view model.
                    viewModel.vitalConsentGiven()
                }
                show()
            }
        }
    }

    private fun showRestoreAccountDialog() {
        if (dialog == null) {
            val restoreAccountDF = RestoreAccountDialog()
            restoreAccountDF.show(parentFragmentManager, null)
            dialog = restoreAccountDF
        }
    }

    private fun toast(resId: Int) {
        // Uses the long duration, and context can be null if the fragment is detached.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        // All child fragments are removed in a single transaction before the view is torn down. An
        // empty child list commits an empty transaction. A tab left for another one has its state
        // saved by then, so the removal allows that state loss.
        val transaction = childFragmentManager.beginTransaction()
        // Every child fragment currently present is added to the same transaction.
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including a return from the activities and screens launched
        // above.
        viewModel.loadData()
        trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(inflater.context).apply {
        // A new cast session and navigator are built for each created view and bound to the
        // fragment's lifecycle.
        val castSession = CastSessionManagerImpl(inflater.context, lifecycle)
        val navigator = PlayerNavigator(inflater.context, castSession)
        setContent {
            BeltelioTheme {
                val onEvent = rememberTodayCallback(navigator = navigator)

                // collectAsState recomposes this block on every new state emitted by the view
                // model.
                val screenState = viewModel.stateFlow.collectAsState().value

                val isLoaded = screenState is TodayScreenState.Loaded
                // Null when the state is not Loaded, and such states always count as renderable.
                val isOnline =
                    (screenState as? TodayScreenState.Loaded)?.data?.isOnline

                // Render only when the cached online state matches the current connectivity
                val hasAnyConnection = isOnline == null || isOnline == hasAnyConnection()

                // Rebuilt on each recomposition, with the view model standing in for both the
                // favorite and the download delegate.
                val userWorkoutBehaviorDelegate = UserWorkoutBehaviorDelegate(
                    tracking = baseTracking,
                    coroutineScope = lifecycleScope,
                    presenterContextProvider = this@TodayFragment,
                    favoriteViewModelDelegate = viewModel,
                    downloadViewModelDelegate = viewModel,
                    replaceUserWorkoutUseCase = App.instance.injection.useCaseFactory.replaceUseWorkoutUseCase,
                    navController = findNavController(),
                    playerNavigator = navigator,
                )

                // For example, a Loaded state with isOnline false while the device is online gives
                // false, so nothing is rendered until the state matches connectivity again.
                if (hasAnyConnection) {
                    TodayScreen(
                        state = screenState,
                        callback = onEvent,
                        workoutClickListener = userWorkoutBehaviorDelegate,
                    )

                    if (screenState is TodayScreenState.Unauthorised) {
                        // Called on each recomposition for as long as the state stays
                        // Unauthorised.
                        askForReLogin()
                    } else if (isLoaded) {
                        // Ui events are handled only in the Loaded state, after TodayScreen has
                        // been composed.
                        HandleEvents(data = (screenState as TodayScreenState.Loaded).data)
                    }
                }
            }
        }
    }
}
