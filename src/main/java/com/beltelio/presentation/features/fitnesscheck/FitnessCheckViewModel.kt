/*
 * Runs a step-by-step fitness check and reports progress through one state flow. On construction
 * it loads the program and keeps its steps sorted by order. The view answers the current step
 * through saveResultAndContinue. That call records a result and then either advances the step
 * index or, once every step has a result, submits all results with the program id. Loading and
 * saving are cancellable jobs that collect use case flows on the injected dispatcher.
 */
package com.beltelio.presentation.features.fitnesscheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.fitnesscheck.GetFitnessCheckProgramUseCase
import com.beltelio.common.usecases.fitnesscheck.SaveFitnessCheckResultUseCase
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram.Step
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult.StepResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * This [FitnessCheckViewModel] loads the fitness check program, walks through its steps and saves the
 * results. All outcomes are reported to the view through [FitnessCheckViewState].
 *
 *
 * @property dispatcher used for collecting the use case flows
 * @property getFitnessCheckProgramUseCase fetches the fitness check program.
 * @property saveFitnessCheckResultUseCase saves the collected step results.
 *
 */
class FitnessCheckViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getFitnessCheckProgramUseCase: GetFitnessCheckProgramUseCase,
    private val saveFitnessCheckResultUseCase: SaveFitnessCheckResultUseCase
) : ViewModel() {

    /**
     * Index into sortedSteps of the step being answered; it becomes -1 once it moves past the last
     * step.
     */
    var currentStepKey: Int = 0
        private set
    private var fitnessCheckProgramId: Int = 0
    /**
     * Both jobs are kept so that starting a new load or save cancels the previous one first.
     */
    private var loadProgramJob: Job? = null
    private var saveResultJob: Job? = null
    private val _programState: MutableStateFlow<FitnessCheckViewState> =
        MutableStateFlow(FitnessCheckViewState.Idle)

    val programState: StateFlow<FitnessCheckViewState> = _programState.asStateFlow()

    /**
     * Holds one result per answered step, in step order, so its size is the number of steps
     * answered so far.
     */
    private val fitnessCheckResult: MutableList<StepResult> = mutableListOf()
    private val sortedSteps: MutableList<Step> = mutableListOf()

    /*
    * the check is finished once there are steps and a result was recorded for each of them.
    * */
    private fun hasFinishedFitnessCheck(): Boolean =
        sortedSteps.isNotEmpty() && fitnessCheckResult.size == sortedSteps.size

    private fun loadFitnessCheckProgram() {
        loadProgramJob?.cancel()
        loadProgramJob = viewModelScope.launch {
            _programState.value = FitnessCheckViewState.Loading
            // Known network failures become Error or Unauthorised states; any other cause is
            // rethrown as an IllegalStateException by error(), which fails the coroutine.
            getFitnessCheckProgramUseCase.invoke().catch { cause ->
                when (cause) {
                    is NoInternetConnection -> _programState.value =
                        FitnessCheckViewState.Error(cause)
                    is NotFound -> _programState.value = FitnessCheckViewState.Error(cause)
                    is Unauthorised -> _programState.value = FitnessCheckViewState.Unauthorised
                    is NetworkError -> _programState.value = FitnessCheckViewState.Error(cause)
                    else -> error("Unexpected exception while fetching: ${cause.stackTrace}")
                }
            }.flowOn(dispatcher).collect { program ->
                if (program == null) return@collect
                // Sorting by the order field makes currentStepKey follow that order rather than
                // the order in which the program lists its steps.
                sortedSteps.addAll(program.steps.sortedBy { it.order })

                _programState.value = FitnessCheckViewState.Loaded(program)

                // Read by saveResult; it stays 0 until a non-null program has been collected.
                fitnessCheckProgramId = program.id
            }
        }
    }

    val currentStep get() = sortedSteps[currentStepKey]

    private fun moveToNextStep() {
        // With 3 steps and key 2, the key becomes 3, which has no step, so it is set to -1.
        currentStepKey++
        currentStepKey = if (sortedSteps.getOrNull(currentStepKey) == null) -1 else currentStepKey

        // StateFlow ignores a value equal to its current one, so resetting to Idle right after
        // Proceed lets the next Proceed be emitted again.
        _programState.value = FitnessCheckViewState.Proceed
        _programState.value = FitnessCheckViewState.Idle
    }

    private fun saveResult() {
        saveResultJob?.cancel()
        saveResultJob = viewModelScope.launch {
            _programState.value = FitnessCheckViewState.Loading

            // Sends every collected step result together with the id of the loaded program.
            saveFitnessCheckResultUseCase.invoke(LegacyFitnessCheckResult(fitnessCheckProgramId.toLong(), fitnessCheckResult))
                .catch { cause ->
                    when (cause) {
                        is NoInternetConnection -> _programState.value =
                            FitnessCheckViewState.Error(cause)
                        is NotFound -> _programState.value = FitnessCheckViewState.Error(cause)
                        is NetworkError -> _programState.value = FitnessCheckViewState.Error(cause)
                        is Unauthorised -> _programState.value =
                            FitnessCheckViewState.Unauthorised
                        else -> error("Unexpected exception while saving: ${cause.stackTrace}")
                    }
                }.flowOn(dispatcher).collect { report ->
                    if (report == null) return@collect
                    _programState.value = FitnessCheckViewState.Complete(report)
                }
        }
    }

    fun getSteps(): MutableList<Step> = sortedSteps

    /**
     * True when the index points at the final step, e.g. index 2 with 3 steps gives 2 + 1 == 3.
     */
    val isLastStep get() = currentStepKey + 1 == sortedSteps.size

    fun saveResultAndContinue(result: Int) {
        // If every step already has a result, as on a retry after a failed save, the last result
        // is replaced rather than appended. This keeps the count equal to the step count, so the
        // save below runs again.
        if (hasFinishedFitnessCheck()) {
            fitnessCheckResult[fitnessCheckResult.lastIndex] = StepResult(currentStep.id, result)
        } else {
            fitnessCheckResult.add(StepResult(currentStep.id, result))
        }
        // Saving starts only when the result count reaches the step count; otherwise the index
        // advances.
        if (hasFinishedFitnessCheck()) {
            saveResult()
        } else {
            moveToNextStep()
        }
    }

    init {
        loadFitnessCheckProgram()
    }
}
