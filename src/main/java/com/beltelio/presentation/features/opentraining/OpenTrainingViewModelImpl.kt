/*
 * Drives a step-by-step wizard that configures an open-training plan for one program. Goals and
 * workout options load once, then the starting selections are seeded, either from the plan being
 * edited or from the program's workout days, and a Start event is emitted. The view pulls each
 * step's content from getViewData and reports choices through selectionChanged. Each choice
 * triggers a dry run that counts matching workouts and decides whether the user may go forward.
 * startProgram turns the collected index sets into a PlanConfiguration, and every outcome reaches
 * the view as an event on activityEventFlow.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Goal
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.goals.GetGoalsUseCase
import com.beltelio.common.usecases.opentraining.GetDryRunUseCase
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.program.StartProgramUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutOptionsUseCase
import com.beltelio.data.common.extensions.containsMaxAllowed
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.DaySelectionState.DaySelectionError
import com.beltelio.presentation.common.extensions.calculateWorkoutDays
import com.beltelio.presentation.common.extensions.getDaySelectionState
import com.beltelio.presentation.common.extensions.isDaySelectionValid
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.entities.longName
import com.beltelio.presentation.features.opentraining.OpenTrainingActivityEvent.Finish
import com.beltelio.presentation.features.opentraining.OpenTrainingActivityEvent.ShowError
import com.beltelio.presentation.features.opentraining.OpenTrainingActivityEvent.Start
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.StartProgram
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.Step
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.Step.Days
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.Step.Duration
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.Step.Goals
import com.beltelio.presentation.features.opentraining.OpenTrainingStep.Step.Levels
import com.beltelio.shared.R
import java.time.DayOfWeek
import java.util.UUID
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OpenTrainingViewModelImpl(
    private val program: Program,
    private val userProgramSelection: UserProgramSelectionEnum,
    private val planToUpdate: Plan?,
    private val dispatcher: CoroutineDispatcher,
    private val getGoalsUseCase: GetGoalsUseCase,
    private val getDryRunUseCase: GetDryRunUseCase,
    private val getActivePlansUseCase: GetActivePlansUseCase,
    private val startProgramUseCase: StartProgramUseCase,
    private val finishPlanUseCase: FinishPlanUseCase,
    private val getWorkoutOptionsUseCase: GetWorkoutOptionsUseCase,
    private val planRepository: PlanRepository,
) : OpenTrainingViewModel() {
    /**
     * Holds at most one pending event, with null meaning none. A StateFlow does not re-emit a
     * value equal to the current one, so eventConsumed must reset it before a second identical
     * event, such as a repeated ShowError, can be seen.
     */
    override val activityEventFlow: MutableStateFlow<OpenTrainingActivityEvent?> = MutableStateFlow(null)
    override val fragmentUpdateFlow: MutableStateFlow<OpenTrainingFragmentUpdate?> = MutableStateFlow(null)

    /**
     * Assigned inside loadData's combine block. getViewData, getItems, planConfigurationFilters
     * and the plan-filter overload of setDefaultPlanSelections all read it, so calling any of them
     * before loading finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var data: OpenTrainingSetupData

    private var stepIndex: Int = 0
    /**
     * StartProgram is the only entry that is not a Step, so the progress total is 4. getViewData
     * must only run while one of the first four entries is current, because it casts to Step.
     */
    private val steps: List<OpenTrainingStep> = listOf(
        Goals,
        Levels,
        Duration,
        Days,
        StartProgram,
    )

    /**
     * Both maps hold sets of indices into the list getItems returns for a step. The default set is
     * copied into the live set whenever a step is entered.
     */
    private val defaultSelectedItems = mutableMapOf<OpenTrainingStep, Set<Int>>()
    private val selectedItems = mutableMapOf<OpenTrainingStep, Set<Int>>()

    /**
     * Duration indices in selectedItems and defaultSelectedItems point into this list, which is
     * also the one passed into data.
     */
    private val durations = OpenTrainingDuration.createDurations()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch(dispatcher) {
            // firstOrNull collects only the first combined emission and then cancels both upstream
            // flows, so setup runs once per view model. Any exception from either flow or from the
            // block becomes ShowError.
            getGoalsUseCase.invoke().combine(getWorkoutOptionsUseCase()) { goals, workoutOptions ->
                val allowedGoals = goals.filter { it.id in ALLOWED_GOAL_IDS }
                data = OpenTrainingSetupData(
                    allowedGoals,
                    workoutOptions.intensities,
                    durations,
                    DayOfWeek.entries,
                )
                // Must follow the assignment of data, because plan defaults are resolved by
                // searching data.goals and data.intensities.
                setDefaultPlanSelections()
                startWizard()
            }.catch {
                activityEventFlow.value = ShowError
            }.firstOrNull()
        }
    }

    private fun startWizard() {
        // stepIndex is still 0 here, so this seeds the Goals selection before the view is started
        // on it.
        applyDefaultSelections()
        activityEventFlow.value = Start(steps.first())
    }

    override fun getViewData(context: Context): OpenTrainingFragmentSetup {
        val step = getCurrentStep() as Step
        return with(program) {
            OpenTrainingFragmentSetup(
                programTitle = title,
                stepDescription = step.descriptionRes,
                stepTitle = step.titleRes,
                stepIndex = stepIndex,
                totalSteps = steps.filterIsInstance<Step>().size,
                imageUrl = image.background.medium.toString(),
                theme = goal.color,
                selectionItems = getItems(step).map { it.toString(context) },
                selection = selectedItems.getOrDefault(step, emptySet()),
                isSingleChoice = step.isSingleChoice
            )
        }
    }

    /**
     * Stores the whole index set for the current step and then refreshes the result for that same
     * step.
     */
    override fun selectionChanged(selectedIndices: Set<Int>) {
        selectedItems[getCurrentStep()] = selectedIndices
        performDryRun(stepIndex)
    }

    override fun increaseStep(): Pair<Int, OpenTrainingStep> {
        // No bounds check is made, so advancing from StartProgram would make steps[stepIndex]
        // throw IndexOutOfBoundsException.
        stepIndex++
        applyDefaultSelections()
        return Pair(stepIndex, steps[stepIndex])
    }

    override fun decreaseStep() {
        // The current choice is saved as this step's default so it comes back when the user moves
        // forward again. The live set is cleared so that a later step's choice no longer narrows
        // planConfigurationFilters. The earlier step keeps its live selection and is not
        // refreshed.
        defaultSelectedItems[getCurrentStep()] = selectedItems[getCurrentStep()] ?: emptySet()
        selectedItems[getCurrentStep()] = emptySet()
        stepIndex--
    }

    private fun performDryRun(stepToRefresh: Int) {
        viewModelScope.launch(dispatcher) {
            val step = steps[stepToRefresh]
            // Despite its name this counts the selected items of whichever step is refreshed, not
            // only days.
            val daysSelected = selectedItems.getOrDefault(step, emptySet()).count()
            // Only an empty Goals step skips the dry run. It then shows no count and cannot go
            // forward.
            val shouldBypassDryRun = daysSelected == 0 && stepToRefresh == 0

            val workoutCount: Long? = if (shouldBypassDryRun.not()) {
                runCatching {
                    // The dry run never passes days. It filters only by the current goal, level
                    // and duration selections.
                    getDryRunUseCase(PlanConfiguration(program.id.value, emptyList(), planConfigurationFilters)).first()
                }.getOrElse {
                    activityEventFlow.value = ShowError
                    return@launch
                }
            } else {
                null
            }

            // A positive state needs at least one selected item, a valid day count when on Days,
            // and a dry-run count of at least MIN_WORKOUTS, the same threshold getInfoText uses
            // for the result text.
            val shouldShowPositive =
                (step is Days && program.isDaySelectionValid(daysSelected).not()).not() && daysSelected > 0 &&
                    workoutCount != null && workoutCount >= MIN_WORKOUTS

            // The text is a lambda, so it is built with the view's Context when shown. It reads
            // the step that is current at that moment, not stepToRefresh. Example: on Goals with
            // one goal selected, a count of 3 gives canGoForward false and the dry_run_error text
            // with "3", while a count of 5 gives true and dry_run_result.
            fragmentUpdateFlow.value = OpenTrainingFragmentUpdate(
                stepToRefresh, canGoForward = shouldShowPositive
            ) { context ->
                getInfoText(context, workoutCount)
            }
        }
    }

    /**
     * An invalid day count on the Days step wins over the workout count. Without a count the
     * result is empty.
     */
    private fun getInfoText(context: Context, workoutCount: Long?): Spanned {
        if (getCurrentStep() is Days) {
            val programDaysSelected = selectedItems[Days]?.count() ?: 0
            val daySelectionState = program.getDaySelectionState(context, programDaysSelected)
            if (daySelectionState is DaySelectionError) {
                return SpannedString.valueOf(daySelectionState.errorString)
            }
        }
        workoutCount?.let {
            val text = context.getString(
                if (it >= MIN_WORKOUTS) R.string.dry_run_result else R.string.dry_run_error,
                it.toString()
            )
            return text.toHtml()
        }
        return SpannedString.valueOf("")
    }

    /**
     * The item order here defines what each stored index means.
     */
    private fun getItems(step: Step): List<Text> {
        return when (step) {
            is Goals -> data.goals.map { goal -> Text(goal.name) }
            is Levels -> data.intensities.map { intensity -> Text(intensity.name) }
            is Duration -> data.durations.map { duration -> Text(duration.titleRes) }
            is Days -> data.days.map { day -> Text(day.longName) }
        }
    }

    override fun startProgram() {
        // Indices come from DayOfWeek.entries, so index 0 is MONDAY, and DayOfWeek.of is 1-based.
        // Example: {0, 4} gives MONDAY and FRIDAY. If Days never received a selection the list is
        // null.
        val selectedDays = selectedItems[Days]?.map { DayOfWeek.of(it + 1) }
        val planConfig = PlanConfiguration(
            program.id.value,
            selectedDays,
            planConfigurationFilters
        )
        viewModelScope.launch(dispatcher) {
            // Editing an existing plan takes precedence over the selection mode.
            if (planToUpdate != null) {
                updatePlan(planToUpdate.id, planConfig)
            } else if (userProgramSelection == UserProgramSelectionEnum.SINGLE) {
                // If finishing fails, no new plan is started.
                runCatching { finishActivePlan() }.onFailure {
                    activityEventFlow.value = ShowError
                    return@launch
                }
                startPlanWithConfig(planConfig)
            } else if (userProgramSelection == UserProgramSelectionEnum.MULTIPLE) {
                startPlanWithConfig(planConfig)
            }
        }
    }

    private suspend fun updatePlan(planId: UUID, planConfig: PlanConfiguration) {
        runCatching {
            planRepository.update(planId, planConfig)
        }.onFailure {
            activityEventFlow.value = ShowError
        }.onSuccess {
            activityEventFlow.value = Finish
        }
    }

    /**
     * Starts only when the program is not already active and the active plans are not at the
     * allowed maximum. Otherwise it reports ShowError, as any failed call does.
     */
    private suspend fun startPlanWithConfig(planConfig: PlanConfiguration) {
        runCatching {
            getActivePlansUseCase().first()
        }.onFailure {
            activityEventFlow.value = ShowError
        }.onSuccess { activePlans ->
            val activeProgramIds = activePlans.map { it.program.id.value }
            if (planConfig.programId !in activeProgramIds && !activePlans.containsMaxAllowed()) {
                runCatching {
                    startProgramUseCase(planConfig)
                }.onFailure {
                    activityEventFlow.value = ShowError
                }.onSuccess {
                    activityEventFlow.value = Finish
                }
            } else {
                activityEventFlow.value = ShowError
            }
        }
    }

    /**
     * Only the first plan in the active list is finished.
     */
    private suspend fun finishActivePlan() {
        // With no active plan there is nothing to finish.
        val planId = getActivePlansUseCase().first().firstOrNull()?.id ?: return
        finishPlanUseCase(planId)
    }

    override fun eventConsumed() {
        activityEventFlow.value = null
    }

    private fun applyDefaultSelections() {
        val currStep = steps[stepIndex]
        // Overwrites any live selection for the step being entered. A step with no saved default
        // starts empty.
        selectedItems[currStep] = defaultSelectedItems[steps[stepIndex]] ?: emptySet()
    }

    private fun getCurrentStep() = steps[stepIndex]

    /**
     * Recomputed from the live selections on every access. A step with no selection adds an empty
     * list, and with no duration chosen the range is 0 to durationMax in seconds. Only the first
     * selected duration index is used.
     */
    private val planConfigurationFilters: PlanConfiguration.Filters
        get() {

            val selectedGoalIds = selectedItems[Goals]?.map { data.goals[it].id.value.toInt() }
            val selectedIntensities = selectedItems[Levels]?.map { data.intensities[it].level }

            val selectedDuration = selectedItems[Duration]?.firstOrNull()?.let {
                data.durations[it]
            }

            val minDuration = selectedDuration?.minimum?.inWholeSeconds?.toInt() ?: 0
            val maxDuration = (selectedDuration?.maximum ?: OpenTrainingDuration.durationMax).inWholeSeconds.toInt()

            return PlanConfiguration.Filters(
                selectedGoalIds ?: emptyList(),
                selectedIntensities ?: emptyList(),
                minDuration,
                maxDuration,
                emptyList()
            )
        }

    /**
     * Days defaults come from the edited plan when it has open-training filters. If that yields
     * none, the program's computed workout days are used, and their ordinals match
     * DayOfWeek.entries indices, so MONDAY and WEDNESDAY become {0, 2}.
     */
    private fun setDefaultPlanSelections() {
        if (planToUpdate != null) {
            planToUpdate.openTrainingFilters?.let {
                setDefaultPlanSelections(it, planToUpdate.trainingDays)
            }
        }
        val defaultSelectedDays = defaultSelectedItems[Days]
        if (defaultSelectedDays.isNullOrEmpty()) {
            val defaultDays = program.calculateWorkoutDays().map { day -> day.ordinal }.toSet()
            defaultSelectedItems[Days] = defaultDays
        }
    }

    private fun setDefaultPlanSelections(filters: Plan.OpenTrainingFilters, trainingDays: List<DayOfWeek>) {
        // Ids not present in the filtered goal list map to -1 and are dropped, so a stored goal
        // outside ALLOWED_GOAL_IDS is silently deselected.
        defaultSelectedItems[Goals] =
            filters.goalIds.map { goalId -> data.goals.indexOfFirst { goal -> goal.id.value == goalId.toLong() } }
                .filter { it >= 0 }.toSet()
        defaultSelectedItems[Levels] =
            filters.intensityLevelIds.map { intensityLevel ->
                data.intensities.indexOfFirst { intensity ->
                    intensity.level == intensityLevel
                }
            }.filter { it >= 0 }.toSet()
        // A match needs both bounds to be equal. With no match, indexOfFirst returns -1, which max
        // turns into 0, so the first duration is preselected.
        val durationIndex = durations.indexOfFirst { duration ->
            duration.minimum == filters.minDurationInSeconds.toDuration(DurationUnit.SECONDS) &&
                duration.maximum == filters.maxDurationInSeconds.toDuration(DurationUnit.SECONDS)
        }
        defaultSelectedItems[Duration] = setOf(max(durationIndex, 0))
        defaultSelectedItems[Days] =
            trainingDays.map { day -> DayOfWeek.entries.indexOfFirst { it == day } }.filter { it >= 0 }.toSet()
    }

    companion object {
        val ALLOWED_GOAL_IDS = listOf(Goal.Id.BodyMind, Goal.Id.GainMuscles, Goal.Id.LoseWeight, Goal.Id.TightenUp)

        @Deprecated(message = "Move out of companion object")
        const val MIN_WORKOUTS = 5
    }
}
