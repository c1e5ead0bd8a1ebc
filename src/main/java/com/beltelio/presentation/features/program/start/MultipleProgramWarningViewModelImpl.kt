/*
 * Keeps a warning state in step with the user's active plans. On creation it collects the plans
 * flow on the given dispatcher, and each emitted list sets workoutDays from the first plan's
 * training days and isReplaceable by whether any plan exists. If the flow fails, collection stops
 * and isReplaceable is left false.
 */
package com.beltelio.presentation.features.program.start

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Plan
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MultipleProgramWarningViewModelImpl(
    dispatcher: CoroutineDispatcher,
    getActivePlansUseCase: GetActivePlansUseCase
) : MultipleProgramWarningViewModel() {

    /**
     * Holds the default state until the first emission or failure arrives, and each update copies
     * the current value.
     */
    override val plansState = MutableStateFlow(MultipleProgramWarningState())

    init {
        // Runs in viewModelScope, so collection is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            getActivePlansUseCase()
                .catch { error ->
                    // Loading the active plans failed, so no popup is shown
                    plansState.update { it.copy(isReplaceable = false) }
                }
                .collect { plans ->
                    plansState.update { it.withPlans(plans) }
                }
        }
    }

    /**
     * An empty list hides the replace button and leaves workoutDays null.
     */
    private fun MultipleProgramWarningState.withPlans(plans: List<Plan>) = copy(
        workoutDays = plans.firstOrNull()?.trainingDays,
        isReplaceable = plans.isNotEmpty()
    )
}
