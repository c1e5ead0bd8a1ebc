/*
 * Shows a TV guided-step screen where the user picks weekdays for the workout program passed in
 * the arguments, then starts that program through StartProgramViewModel. The weekday rows use
 * their DayOfWeek ordinal (0–6) as their action id, and the info, start and back rows use ids
 * 100–102, so a click id maps back to a day or a command. Each day click changes the shared
 * selectedDays set, rewrites the info row and checks the start button again. The view model's
 * state flow shows or hides a progress overlay placed over the actions; on Finish it sets the goal
 * and moves to home. Non-premium users never choose days: the plan starts as soon as the view is
 * created.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.extensions.calculateWorkoutDays
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.common.extensions.getDaySelectionState
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.getWorkoutPerWeekText
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.entities.longName
import com.beltelio.presentation.entities.shortName
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BaseTvWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.guidancestylist.TextAndImageGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.program.StartProgramScreenState
import com.beltelio.presentation.features.program.StartProgramViewModel

import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ViewWizardProgressBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

import java.time.DayOfWeek
import java.util.EnumSet

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StartProgramWizardFragment : BaseTvWizardFragment() {

    // Injects
    private val tracking = App.instance.injection.tracking(this)

    // Lazy initializations
    private val program: ProgramV1Dto by lazy {
        // Expects the Serializable put there by newInstance; if the key is missing, casting null
        // to a non-null type throws.
        requireArguments().getSerializable(ARG_PROGRAM) as ProgramV1Dto
    }

    /**
     * A mutable set seeded from the program's default days. Toggling changes it in place, and its
     * contents are sent as workoutDays when the program starts.
     */
    private val selectedDays: EnumSet<DayOfWeek> by lazy {
        program.calculateWorkoutDays()
    }

    private val backgroundColor: Int by lazy {
        program.color.toColorInteger()
    }

    // View references
    private lateinit var progressBinding: ViewWizardProgressBinding

    // Local Vars
    private lateinit var userProgramSelection: UserProgramSelectionEnum

    private val startProgramViewModel: StartProgramViewModel by viewModel<StartProgramViewModel, TvViewModelMetaFactory> {
        provideStartProgramViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here and not lazily because startProgram needs it on the first click.
        // setupNetworkProgressUi must come before setupViewModels, because the state collector
        // uses progressBinding.
        userProgramSelection = requireArguments().getSerializable(ARG_SELECTION) as UserProgramSelectionEnum
        setupNetworkProgressUi(view)
        setupViewModels()
        // Freemium users skip day selection: a fixed two-day plan is started right away.
        if (!App.instance.injection.accountManager.isPremium()) {
            handleFreemiumUser()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return createGuidance(
            title = program.title,
            description = program.getWorkoutPerWeekText(requireContext())
        )
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return TextAndImageGuidanceStylist(
            imageUrl = { program.titleImageUrl }
        )
    }

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val backgroundView = super.onCreateBackgroundView(inflater, container, savedInstanceState)
        backgroundView.setBackgroundColor(backgroundColor)
        return backgroundView
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // A row that is not focusable and only shows information. Its description lists the chosen
        // days and is rebuilt after each toggle.
        val instructionsAction = GuidedAction.Builder(activity)
            .id(DAYS_ID)
            .title(R.string.title_select_workout_days)
            .infoOnly(true)
            .editable(false)
            .focusable(false)
            .description(buildWorkoutDaysList())
            .build()
        actions.add(instructionsAction)

        // Ids equal the ordinal, so MONDAY is 0 and SUNDAY is 6, well below 100–102. A checkSetId
        // of -1 is GuidedAction.CHECKBOX_CHECK_SET_ID, which makes each day an independent
        // checkbox.
        enumValues<DayOfWeek>().forEach { day ->
            val action = GuidedAction.Builder(activity)
                .id(day.ordinal.toLong())
                .title(day.longName)
                .editable(false)
                .checkSetId(-1)
                .checked(day in selectedDays)
                .build()
            actions.add(action)
        }

        val mainAction = GuidedAction.Builder(activity)
            .title(R.string.start_program)
            .editable(false)
            .id(MAIN_ACTION_ID)
            .build()
        actions.add(mainAction)

        val backAction = GuidedAction.Builder(activity)
            .title(R.string.back)
            .editable(false)
            .id(BACK_ID)
            .build()
        actions.add(backAction)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        // Passed as a lambda, so the stylist reads the program colour when it needs it.
        return BrandedGuidedActionsStylist { backgroundColor }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == MAIN_ACTION_ID) {
            tracking.trainingChangeTrainingDays()
            startProgram(userProgramSelection)
        } else if (action.id == BACK_ID) {
            finishGuidedStepSupportFragments()
        } else {
            // Only ids below 7 are days. For example, id 2 indexes enumValues to WEDNESDAY; ids
            // 100 and up fall through without effect.
            if (action.id < enumValues<DayOfWeek>().size) {
                val day = enumValues<DayOfWeek>()[action.id.toInt()]
                toggleWorkoutDay(day)
                // The description is changed on the action object, so notifyActionChanged is
                // needed for the list to rebind and show the new text.
                findActionById(DAYS_ID).description = buildWorkoutDaysList()
                notifyActionChanged(findActionPositionById(DAYS_ID))
                updateStartButton()
            }
        }
    }

    private fun toggleWorkoutDay(day: DayOfWeek) {
        // If the day is already selected it is removed, otherwise it is added. This keeps
        // selectedDays in step with the checkbox the framework just toggled.
        val selectedDay = if (day in selectedDays) day else null
        if (selectedDay != null) {
            selectedDays.remove(selectedDay)
        } else {
            selectedDays.add(day)
        }
    }

    /**
     * Goes through days in enum order, not click order, so selecting Friday then Monday gives
     * Monday's short name, a comma, then Friday's. With no day selected the result is an empty
     * string.
     */
    private fun buildWorkoutDaysList(): String {
        val sb = StringBuilder()
        with(sb) {
            enumValues<DayOfWeek>().forEach { day ->
                if (day in selectedDays) {
                    // Refers to the StringBuilder through with(sb), so no separator comes before
                    // the first name.
                    if (isNotEmpty()) {
                        append(", ")
                    }
                    append(getString(day.shortName))
                }
            }
        }

        return sb.toString()
    }

    /**
     * Enables or disables start based only on how many days are selected. It runs only after a
     * toggle, so before the first click the button stays as onCreateActions built it.
     */
    private fun updateStartButton() {
        val action = findActionById(MAIN_ACTION_ID)
        // When the program rejects that count, the error text replaces the button title, so the
        // user sees why the button is disabled.
        when (val state = program.getDaySelectionState(requireContext(), selectedDays.size)) {
            is DaySelectionState.DaySelectionError -> {
                action.title = state.errorString
                action.isEnabled = false
            }
            is DaySelectionState.DaySelectionSuccess -> {
                action.title = getString(R.string.start_program)
                action.isEnabled = true
            }
        }
        notifyActionChanged(findActionPositionById(MAIN_ACTION_ID))
    }

    /**
     * A given configuration is used by the freemium path. Otherwise the chosen days are sent as a
     * list, and EnumSet iteration keeps them in Monday-to-Sunday order.
     */
    private fun startProgram(userProgramSelection: UserProgramSelectionEnum, planConfiguration: PlanConfiguration? = null) {
        if (planConfiguration != null) {
            startProgramViewModel.startPlanWithConfig(planConfiguration)
        } else {
            startProgramViewModel.replaceOrStartProgram(
                programId = program.id.toLong(),
                workoutDays = selectedDays.toList(),
                userSelection = userProgramSelection
            )
        }
    }


    private fun setupViewModels() {
        // Launched in the fragment's lifecycleScope. repeatOnLifecycle on the view lifecycle stops
        // collecting when the view is stopped and starts again when it is started.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectScreenState()
            }
        }
    }

    private suspend fun collectScreenState() {
        // collectLatest cancels the block for an older state when a newer one arrives.
        startProgramViewModel.stateFlow.collectLatest { state ->
            when (state) {
                StartProgramScreenState.Idle -> {
                    displayContent()
                }
                StartProgramScreenState.Loading -> {
                    displayNetworkProgress()
                }
                // On failure the overlay is hidden, so the user can change days and press start
                // again.
                StartProgramScreenState.Error -> {
                    displayContent()
                    Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
                }
                // The overlay stays visible while the program's goal is set as current, the
                // free-week flag is set for non-premium users, and HomeFactoryActivity takes over.
                StartProgramScreenState.Finish -> {
                    displayNetworkProgress()
                    App.instance.injection.useCaseFactory.setCurrentGoalUseCase(Goal.getGoalById(program.goal.id.toLong()))
                    triggerShowFreeWeek()
                    HomeFactoryActivity.startActivityAndFinishAffinity(activity)
                }
            }
        }
    }

    private fun displayContent() {
        progressBinding.root.isVisible = false
    }

    private fun displayNetworkProgress() {
        // The title is set each time, so the overlay always shows the plan-updating text.
        progressBinding.txtTitle.setText(R.string.network_updating_plan)
        progressBinding.root.isVisible = true
    }

    private fun handleFreemiumUser() {
        // Builds a plan of two training days counted from today; the third constructor argument is
        // passed as null by position.
        val configuration = PlanConfiguration(
            programId = program.id.toLong(),
            trainingDays = WorkoutDaysHelper.getTrainingDaysFromToday(numberOfWorkDays = 2),
            null,
        )
        // MULTIPLE is passed, but with a configuration present startProgram ignores the selection
        // and calls startPlanWithConfig.
        startProgram(UserProgramSelectionEnum.MULTIPLE, configuration)
    }

    private fun triggerShowFreeWeek() {
        if (App.instance.injection.accountManager.isPremium().not()) {
            App.instance.injection.useCaseFactory.setHasFreeWeekFragmentUseCase(true)
        }
    }

    private fun setupNetworkProgressUi(view: View) {
        // The overlay is inflated without attaching and then added last to the actions root, so it
        // draws above the action rows. It gets the program colour so it hides them completely.
        val rootView: FrameLayout = view.findViewById(de.beltelio.app.beltelio.R.id.action_fragment_root)
        progressBinding = ViewWizardProgressBinding.inflate(LayoutInflater.from(view.context), rootView, false)
        progressBinding.root.setBackgroundColor(backgroundColor)
        rootView.addView(progressBinding.root)
    }

    companion object {
        private const val ARG_SELECTION = "ARG_SELECTION"
        private const val ARG_PROGRAM = "ARG_PROGRAM"

        private const val DAYS_ID = 100L
        private const val MAIN_ACTION_ID = 101L
        private const val BACK_ID = 102L

        /**
         * Both values go into the arguments Bundle as Serializables; the lazy program property and
         * onViewCreated read them back under the same keys.
         */
        fun newInstance(program: ProgramV1Dto, userProgramSelection: UserProgramSelectionEnum): StartProgramWizardFragment {
            return StartProgramWizardFragment().apply {
                arguments = bundleOf(
                    ARG_PROGRAM to program,
                    ARG_SELECTION to userProgramSelection
                )
            }
        }
    }
}
