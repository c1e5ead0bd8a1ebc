/*
 * Each operation writes to its own private MutableLiveData and exposes it read-only. The chosen
 * items are the shared state: fetchAllData seeds them, selectItems edits them, and both dry runs,
 * updatePlan and startProgram turn them into PlanConfiguration.Filters through filters(). Work
 * runs in viewModelScope, switched to the injected dispatcher for use cases, and results are set
 * back on the scope's main context.
 */
package com.beltelio.presentation.features.opentraining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.SingleUseEvent
import com.beltelio.common.usecases.opentraining.GetDryRunUseCase
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.program.GetProgramLegacyUseCase
import com.beltelio.data.common.toErrorDto
import com.beltelio.domain.usecases.GetOpenTrainingConfigurationUseCase
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import beltelio.rest.dto.v1.program.ProgramV1Dto
import java.time.DayOfWeek
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The phone's open-training flow, shared by its steps through the activity: the options and the
 * chosen items, the dry run of the choice, and the start or update of the open-training plan. The
 * TV's wizard uses OpenTrainingViewModel.
 */
class MobileOpenTrainingViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getDryRunUseCase: GetDryRunUseCase,
    private val planRepository: PlanRepository,
    private val getProgramLegacyUseCase: GetProgramLegacyUseCase,
    private val getOpenTrainingConfigurationUseCase: GetOpenTrainingConfigurationUseCase,
    private val getActivePlansUseCase: GetActivePlansUseCase,
    private val finishPlanUseCase: FinishPlanUseCase,
) : ViewModel() {
    private val listItems = MutableLiveData<LoadStatus<OpenTrainingConfiguration>>()
    val listItemsLiveData: LiveData<LoadStatus<OpenTrainingConfiguration>> = listItems

    /**
     * Starts as an empty set, never null; fetchAllData only seeds it while empty, so a choice made
     * before a reload survives.
     */
    private val selection = MutableLiveData<Set<OpenTrainingItem>>(emptySet())
    val selectionLiveData: LiveData<Set<OpenTrainingItem>> = selection

    private val dryRun = MutableLiveData<Long?>()
    /**
     * The number of workouts that the choice yields; null while unknown.
     */
    val dryRunLiveData: LiveData<Long?> = dryRun

    private val navigationEvent = MutableLiveData<SingleUseEvent<OpenTrainingNavEvent>>()
    val navigationEventLiveData: LiveData<SingleUseEvent<OpenTrainingNavEvent>> = navigationEvent

    private val program = MutableLiveData<LoadStatus<ProgramV1Dto>>()
    val programLiveData: LiveData<LoadStatus<ProgramV1Dto>> = program

    private val startProgram = MutableLiveData<LoadStatus<Plan>>()
    val startProgramLiveData: LiveData<LoadStatus<Plan>> = startProgram

    private val updatePlan = MutableLiveData<LoadStatus<Plan>>()
    val updatePlanLiveData: LiveData<LoadStatus<Plan>> = updatePlan

    /**
     * Loads the options; the items of the plan being edited are chosen unless a choice was made.
     */
    fun fetchAllData(planId: UUID?) {
        viewModelScope.launch {
            getOpenTrainingConfigurationUseCase(planId)
                .flowOn(dispatcher)
                .catch { emit(LoadStatus.Error(it.toErrorDto())) }
                .collect { status ->
                    if (status is LoadStatus.Result && selection.value.isNullOrEmpty()) {
                        selection.value = status.data.preselectedItems
                    }
                    listItems.value = status
                }
        }
    }

    /**
     * Takes the state of every item of one check list.
     */
    fun selectItems(items: List<Pair<Boolean, OpenTrainingItem>>) {
        // Read as (current - all items of the list) + checked ones, so items of other lists stay.
        // Example: selection {A, B} and items [(false, A), (true, C)] gives {B} + C = {B, C}.
        selection.value = selection.value.orEmpty() - items.map { it.second }.toSet() +
            items.filter { it.first }.map { it.second }
    }

    fun sendNavigationEvent(event: OpenTrainingNavEvent) {
        navigationEvent.value = SingleUseEvent(event)
    }

    /**
     * Only Goal items count here, so filters() falls back to the full duration range and empty
     * intensities and categories.
     */
    fun performGoalDryRun() = performDryRun(selection.value.orEmpty().filterIsInstance<OpenTrainingItem.Goal>())

    fun performFullDryRun() = performDryRun(selection.value.orEmpty())

    private fun performDryRun(items: Collection<OpenTrainingItem>) {
        viewModelScope.launch {
            // Takes the first emission only; a failure stores null, which observers treat like an
            // unknown count.
            dryRun.value = runCatching {
                getDryRunUseCase(PlanConfiguration(Program.Id.OpenTraining.value, null, filters(items)))
                    .flowOn(dispatcher)
                    .first()
            }.getOrNull()
        }
    }

    /**
     * Each call builds a new flow and LiveData that emits Loading first; a null plan becomes
     * NotFound, and an error becomes Error.
     */
    fun getPlan(planId: UUID): LiveData<LoadStatus<Plan>> =
        planRepository.getById(planId)
            .map { plan -> plan?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound }
            .onStart { emit(LoadStatus.Loading) }
            .catch { emit(LoadStatus.Error(it.toErrorDto())) }
            .flowOn(dispatcher)
            .asLiveData()

    /**
     * Uses the selection as it stands at the time of the call.
     */
    fun updatePlan(planId: UUID, trainingDays: List<DayOfWeek>) = load(updatePlan) {
        planRepository.update(planId, PlanConfiguration(Program.Id.OpenTraining.value, trainingDays, filters()))
    }

    fun fetchProgram() {
        // Set before launching so observers see Loading at once. The use case's own status is
        // stored as it is; only a thrown exception becomes Error.
        program.value = LoadStatus.Loading
        viewModelScope.launch {
            program.value = runCatching {
                withContext(dispatcher) { getProgramLegacyUseCase(Program.Id.OpenTraining.value) }
            }.getOrElse { LoadStatus.Error(it.toErrorDto()) }
        }
    }

    /**
     * A single program replaces the running plan; one more program runs beside it.
     */
    fun startProgram(userSelection: UserProgramSelectionEnum, trainingDays: List<DayOfWeek>) = load(startProgram) {
        // Only the first plan of the first emission is finished, and only when one exists. If
        // finishing throws, the start is skipped and load() reports Error.
        if (userSelection == UserProgramSelectionEnum.SINGLE) {
            getActivePlansUseCase().first().firstOrNull()?.let { finishPlanUseCase(it.id) }
        }
        planRepository.start(PlanConfiguration(Program.Id.OpenTraining.value, trainingDays, filters()))
    }

    private fun <T : Any> load(target: MutableLiveData<LoadStatus<T>>, block: suspend () -> T) {
        // Loading first, then Result on success or Error for any exception thrown by the block.
        target.value = LoadStatus.Loading
        viewModelScope.launch {
            target.value = runCatching { withContext(dispatcher) { block() } }
                .fold({ LoadStatus.Result(it) }, { LoadStatus.Error(it.toErrorDto()) })
        }
    }

    private fun filters(items: Collection<OpenTrainingItem> = selection.value.orEmpty()): PlanConfiguration.Filters {
        // Only the first chosen Duration counts. With none chosen, the bounds are 0 and
        // durationMax in whole seconds, which is Int.MAX_VALUE. Goal and category ids are narrowed
        // to Int.
        val duration = items.filterIsInstance<OpenTrainingItem.Duration>().firstOrNull()
        return PlanConfiguration.Filters(
            items.filterIsInstance<OpenTrainingItem.Goal.Value>().map { it.goalId.toInt() },
            items.filterIsInstance<OpenTrainingItem.Intensity>().map { it.level },
            duration?.minValue ?: 0,
            duration?.maxValue ?: OpenTrainingDuration.durationMax.inWholeSeconds.toInt(),
            items.filterIsInstance<OpenTrainingItem.Category>().map { it.categoryId.toInt() },
        )
    }
}
