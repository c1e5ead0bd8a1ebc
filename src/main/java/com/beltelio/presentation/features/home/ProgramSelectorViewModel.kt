package com.beltelio.presentation.features.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.plans.GetActivePlansUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class ProgramSelectorViewModel(
    dispatcher: CoroutineDispatcher,
    getActivePlansUseCase: GetActivePlansUseCase
) : ViewModel() {

    private val state = MutableStateFlow<ProgramSelectorState>(ProgramSelectorState.Idle)
    /**
     * Read-only view, so only this class can change the state.
     */
    val dashboardState = state.asStateFlow()

    init {
        // Started in init, so loading begins when the view model is created and is cancelled with
        // viewModelScope.
        viewModelScope.launch(dispatcher) {
            // onStart sets Loading before the first emission, so the state goes Idle, Loading,
            // then one Result per emitted list, or Error if the flow fails.
            getActivePlansUseCase
                .invoke()
                .onStart { state.value = ProgramSelectorState.Loading }
                // A failure ends loading with Error, so the spinner does not stay.
                .catch { state.value = ProgramSelectorState.Error }
                .collectLatest { plans ->
                    state.value = ProgramSelectorState.Result(plans)
                }
        }
    }
}
