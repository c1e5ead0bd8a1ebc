/*
 * Shows and edits the settings of one plan inside a parent training settings fragment. When the
 * view is created, the fragment subscribes to the plan load, to the pause, resume and update
 * results, and to the day selector, all tied to the view lifecycle. Every load result passes
 * through handleLoadStatus, and each successful load or status change redraws the screen with
 * setupUI. The screen state lives in two fields: plan, which must be assigned before any click or
 * day selection handler reads it, and internalWorkoutDays, the baseline used to skip updates that
 * change nothing. The parent drives the screen through onApplyChangesClicked, onEndPlanClicked and
 * onError.
 */
package com.beltelio.presentation.features.plansettings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.extensions.getDaySelectionState
import com.beltelio.presentation.common.extensions.getRecommendedWorkoutsPerWeekSpannable
import com.beltelio.presentation.common.extensions.navigateFullScreen
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.progress.progressTracking
import com.beltelio.shared.R as coreR
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPlanSettingsBinding
import de.beltelio.app.beltelio.databinding.IncludePlanSettingsChangeBinding
import java.time.DayOfWeek
import java.util.UUID

/**
 * Hosted as a child of TrainingSettingsFragment. The controller it gets from BaseChildFragment is
 * used only to ask for a new login.
 */
@Suppress("TooManyFunctions")
/** Used to display [Plan] settings */
class PlanSettingsFragment : BaseChildFragment<NavigationActivity, TrainingSettingsFragment>() {

    companion object {
        /** Key to access if the plan changed, contains a boolean in [Bundle] extras */
        internal const val KEY_PLAN_CHANGED = "PlanChanged"
        /** Key to access the fragment result */
        internal const val RESULT_PLAN_SETTINGS = "PlanSettingsResult"

        /**
         * planId and position go through the argument delegate, but the day selection listener is
         * a plain field. Every use of it is a null-safe call, so a missing listener just skips
         * those calls.
         */
        fun newInstance(
            planId: UUID,
            daySelectionStateListener: DaySelectionStateListener,
            position: String
        ) = PlanSettingsFragment().also {
            it.planId = planId
            it.daySelectionCallback = daySelectionStateListener
            it.position = position
        }
    }

    override fun getViewLayoutId(): Int = R.layout.fragment_plan_settings

    /**
     * Valid only while the view exists, so it is read only from view callbacks and from observers
     * bound to viewLifecycleOwner.
     */
    private val binding by viewBinding(FragmentPlanSettingsBinding::bind)

    private val viewModel by viewModel<PlanSettingsViewModel> {
        providePlanSettingsViewModel()
    }

    private val tracking by progressTracking(this)

    private var daySelectionCallback: DaySelectionStateListener? = null

    private var planId: UUID by argument()

    private var position: String by argument()

    /**
     * Reading this before the first successful load throws UninitializedPropertyAccessException.
     * That covers setupUI, the click handlers and the day selection observer.
     */
    lateinit var plan: Plan

    // Use for checking if the user changed the days selection while the plan are changed, avoiding API calls if
    // nothing changed
    internal var internalWorkoutDays: List<DayOfWeek> = listOf()

    /**
     * Both callbacks do nothing until the parent assigns them through the public setters below.
     */
    private var onEndPlanClicked: () -> Unit = {}
    private var onError: () -> Unit = {}

    /**
     * Copies the plan's open training filters into the configuration type, field by field and in
     * the order of the constructor's parameters.
     */
    private fun getFilters(filters: Plan.OpenTrainingFilters): PlanConfiguration.Filters =
        PlanConfiguration.Filters(
            filters.goalIds,
            filters.intensityLevelIds,
            filters.minDurationInSeconds,
            filters.maxDurationInSeconds,
            filters.categoryIds
        )

    /**
     * Unauthorised sends the user to log in again. NotFound and Error both call the parent's
     * onError. Only a Result reaches the success block. Any other status, such as one still in
     * progress, is ignored.
     */
    private fun <T : Any> handleLoadStatus(loadStatus: LoadStatus<out T>, result: (T) -> Unit) {
        if (loadStatus == LoadStatus.Unauthorised) {
            controller?.askForReLogin()
        } else if (loadStatus == LoadStatus.NotFound) {
            onError()
        } else if (loadStatus is LoadStatus.Error) {
            onError()
        } else if (loadStatus is LoadStatus.Result) {
            result(loadStatus.data)
        }
    }

    /**
     * A status other than running, paused or ended leaves the screen unchanged.
     */
    private fun handleProgramState(planStatus: Plan.Status) {
        when (planStatus) {
            Plan.Status.RUNNING -> handleProgramStateRunning(binding.includeChangeSettings)
            Plan.Status.PAUSED -> handleProgramStatePaused(binding.includeChangeSettings)
            Plan.Status.ENDED -> handleProgramStateFinished()
            else -> Unit
        }
    }

    /**
     * The ended state changes no views. It only removes the program from the day selection
     * listener.
     */
    private fun handleProgramStateFinished() {
        daySelectionCallback?.removeProgram(plan.program.id.value)
    }

    /**
     * Turns the toggle into a resume action and hides the day selector and its error text. It also
     * removes the program from the day selection listener.
     */
    private fun handleProgramStatePaused(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        includeChangeSettings.txtPauseResumeProgram.setText(coreR.string.plan_resume)
        includeChangeSettings.txtRecommendedWorkoutsPerWeek.setText(coreR.string.paused_settings_text)
        includeChangeSettings.widgetDaySelector.visibility = View.GONE
        includeChangeSettings.txtSelectionError.visibility = View.GONE
        daySelectionCallback?.removeProgram(plan.program.id.value)
    }

    /**
     * The recommendation text is built from the number of the program's optimal training days; for
     * example, three optimal days passes 3. The selector starts with the goal color and the plan's
     * current training days.
     */
    private fun handleProgramStateRunning(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        includeChangeSettings.txtRecommendedWorkoutsPerWeek.text = plan
            .getRecommendedWorkoutsPerWeekSpannable(
                requireContext(),
                plan.program.optimalTrainingDays.size
            )

        includeChangeSettings.txtPauseResumeProgram.setText(coreR.string.action_program_pause)
        includeChangeSettings.widgetDaySelector.visibility = View.VISIBLE
        includeChangeSettings.widgetDaySelector.initialize(
            plan.program.goal.color,
            plan.trainingDays
        )
    }

    private fun loadPlan() {
        // Each Result from the view model replaces both the plan and the baseline, then redraws
        // the screen.
        viewModel.getPlan(planId).observe(viewLifecycleOwner) { planResult ->
            handleLoadStatus(planResult) {
                // Baseline for onApplyChangesClicked. Pause and resume do not refresh it, so only
                // a fresh load or a successful update moves it.
                internalWorkoutDays = it.trainingDays
                plan = it
                setupUI()
            }
        }
    }

    private fun observeDaySelection(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        // Runs on every change of the selector. It checks only the number of selected days against
        // the plan, then forwards the widget's current selection to the listener.
        includeChangeSettings.widgetDaySelector.selectedDaysLiveData.observe(viewLifecycleOwner) { days ->
            val daySelectionStateError =
                plan.getDaySelectionState(requireContext(), days.size)

            includeChangeSettings.txtSelectionError.isVisible =
                daySelectionStateError is DaySelectionState.DaySelectionError
            includeChangeSettings.txtSelectionError.text =
                (daySelectionStateError as? DaySelectionState.DaySelectionError)?.errorString

            // Sends the widget's selectedDays, not the emitted value, even though the check above
            // used the emitted value's size.
            daySelectionCallback?.changeDays(plan.program.id.value, includeChangeSettings.widgetDaySelector.selectedDays)
        }
    }

    private fun observePlanPaused() {
        // On success the plan is copied locally with PAUSED status instead of being reloaded.
        // setupUI then redraws the screen in the paused layout.
        viewModel.pausePlanLiveData.observe(viewLifecycleOwner) { pauseStatus ->
            handleLoadStatus(pauseStatus) {
                Toast.makeText(
                    context,
                    coreR.string.program_paused,
                    Toast.LENGTH_SHORT
                ).show()
                plan = plan.copy(status = Plan.Status.PAUSED)
                setupUI()
            }
        }
    }

    private fun observePlanResumed() {
        viewModel.resumePlanLiveData.observe(viewLifecycleOwner) { pauseStatus ->
            handleLoadStatus(pauseStatus) {
                Toast.makeText(
                    context,
                    coreR.string.program_resumed,
                    Toast.LENGTH_SHORT
                ).show()

                // Mirrors the pause path: a local copy switches the plan back to RUNNING, and the
                // redraw shows the day selector again.
                plan = plan.copy(status = Plan.Status.RUNNING)
                setupUI()
            }
        }
    }

    private fun observePlanUpdated() {
        viewModel.updatePlanLiveData.observe(viewLifecycleOwner) { status ->
            handleLoadStatus(status) {
                Toast.makeText(
                    context,
                    coreR.string.workout_days_changed,
                    Toast.LENGTH_SHORT
                ).show()
                // The selection is copied with toList, so later changes in the widget do not alter
                // the new baseline. This stops onApplyChangesClicked from sending the same days
                // twice.
                internalWorkoutDays = binding.includeChangeSettings.widgetDaySelector.selectedDays.toList()
            }
        }
    }

    private fun onEditTrainingClicked() {
        tracking.trackEditOpenTraining()
        findNavController().navigateFullScreen(
            NavigationGraphDirections.toOpenTrainingNavigationFragment(
                plan.id
            )
        )
    }

    /**
     * The single pause/resume button acts on the current status. Running pauses and paused
     * resumes. Ended only records a tracking event and sends no request.
     */
    private fun onPauseClick() {
        when (plan.status) {
            Plan.Status.RUNNING -> {
                pausePlan()
            }
            Plan.Status.PAUSED -> {
                resumePlan()
            }
            Plan.Status.ENDED -> tracking.trackEndProgram(plan.id, position)
            else -> Unit
        }
    }

    /**
     * The plan-changed result is set right after the request is sent, before the server replies.
     * The parent is flagged even if the pause later fails.
     */
    private fun pausePlan() {
        tracking.trackPauseProgram(plan.id, position)
        viewModel.pausePlan(plan.id)
        setPlanChangedResult()
    }

    /**
     * Ends the plan only through the parent's callback. No view model call is made here.
     */
    private fun removePlanSettings() {
        tracking.trainingProgramSettingsEnd()
        setPlanChangedResult()
        onEndPlanClicked()
    }

    private fun resumePlan() {
        tracking.trackResumeProgram(plan.id, position)
        viewModel.resumePlan(plan.id)
        setPlanChangedResult()
    }

    /**
     * Posted on the parent's parent fragment manager. If there is no parent fragment, nothing is
     * posted.
     */
    private fun setPlanChangedResult() {
        parentFragment?.parentFragmentManager?.setFragmentResult(
            RESULT_PLAN_SETTINGS,
            bundleOf(KEY_PLAN_CHANGED to true)
        )
    }

    /**
     * setupUI runs again after each load and status change. setOnClickListener replaces the
     * earlier listener, so clicks are not handled twice.
     */
    private fun setupListeners(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        includeChangeSettings.txtPauseResumeProgram.setOnClickListener {
            onPauseClick()
        }
        includeChangeSettings.txtCancelProgram.setOnClickListener {
            removePlanSettings()
        }
    }

    /**
     * Shows the edit button only for the open training program. It is never hidden here, so other
     * programs keep the layout's default visibility.
     */
    private fun setupOpenTrainingButtonAndListener(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        if (Program.Id.OpenTraining == plan.program.id) {
            includeChangeSettings.txtEditTraining.visibility = View.VISIBLE
            includeChangeSettings.txtEditTraining.setOnClickListener {
                onEditTrainingClicked()
            }
        }
    }

    private fun setupPlanTitle(includeChangeSettings: IncludePlanSettingsChangeBinding) {
        includeChangeSettings.txtProgramTitle.setTextColor(plan.program.goal.color)
        includeChangeSettings.txtProgramTitle.text = plan.program.title
    }

    @VisibleForTesting
    internal fun setupUI() {
        val includeChangeSettings = binding.includeChangeSettings

        setupListeners(includeChangeSettings)
        setupOpenTrainingButtonAndListener(includeChangeSettings)
        setupPlanTitle(includeChangeSettings)
        handleProgramState(plan.status)
    }

    /**
     * Change workout days: while the plan is running, the selected days are sent to the server if they differ from
     * the training days the plan was loaded with
     */
    fun onApplyChangesClicked() {
        // Does nothing unless the plan is running. The selection is compared with the baseline
        // from the last load or successful update; if they are equal, nothing is tracked or sent.
        if (plan.status == Plan.Status.RUNNING) {
            val days = binding.includeChangeSettings.widgetDaySelector.selectedDays
            if (days == internalWorkoutDays) {
                return
            }

            tracking.trackChangeTrackingDays(position)
            // Filters are null when the plan has no open training filters.
            val filters = plan.openTrainingFilters?.let { filters ->
                getFilters(filters)
            }

            val planConfiguration = PlanConfiguration(
                null,
                days,
                filters
            )
            // The outcome comes back through updatePlanLiveData. That observer shows a toast and
            // moves the baseline.
            viewModel.updatePlan(plan.id, planConfiguration)
        }
    }

    /**
     * Assign a callback to the end program button
     */
    fun onEndPlanClicked(action: () -> Unit) {
        onEndPlanClicked = action
    }

    /**
     * Assign a callback to error prompt
     */
    fun onError(block: () -> Unit) {
        onError = block
    }

    /**
     * Each observer is bound to this view's lifecycle, so it is registered once per view created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadPlan()
        observePlanPaused()
        observePlanResumed()
        observePlanUpdated()
        val includeChangeSettings = binding.includeChangeSettings

        observeDaySelection(includeChangeSettings)
    }
}
