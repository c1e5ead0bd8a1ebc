/*
 * Loads the weekly fitness target once when the view model is created and lets the screen replace
 * it. Both coroutines share stateFlow: loading moves it through Loading to Success or Error, and
 * setTarget reads the id and goal that a Success left behind.
 */
package com.beltelio.presentation.features.progress.target

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.progress.GetFitnessTargetUseCase
import com.beltelio.common.usecases.progress.SetFitnessTargetUseCase
import com.beltelio.logger.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TargetEditViewModelImpl(
    private val getTarget: GetFitnessTargetUseCase,
    private val setTarget: SetFitnessTargetUseCase,
) : TargetEditViewModel() {

    override val stateFlow: MutableStateFlow<TargetEditScreenState> =
        MutableStateFlow(TargetEditScreenState.Idle)

    init {
        viewModelScope.launch {
            try {
                stateFlow.value = TargetEditScreenState.Loading
                val target = getTarget()
                // A missing target still gives Success, with a null id and goal.
                stateFlow.value = TargetEditScreenState.Success(target?.id, target?.goal)
            } catch (cause: Throwable) {
                Logger.e(cause, "Failed to load weekly target")
                stateFlow.value = TargetEditScreenState.Error(cause)
            }
        }
    }

    override fun setTarget(value: Int) {
        viewModelScope.launch {
            try {
                // Only a Success state supplies the id and previous goal; from any other state
                // both are null.
                val success = stateFlow.value as? TargetEditScreenState.Success
                val currentId = success?.id
                val previousTarget = success?.target
                // The two values are read first because after this line the state is no longer
                // Success.
                stateFlow.value = TargetEditScreenState.Loading
                setTarget.invoke(currentId, value)
                stateFlow.value = TargetEditScreenState.Updated(previousTarget, value)
            } catch (cause: Throwable) {
                Logger.e(cause, "Failed to set weekly target")
                stateFlow.value = TargetEditScreenState.Error(cause)
            }
        }
    }
}
