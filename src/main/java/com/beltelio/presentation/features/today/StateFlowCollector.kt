/*
 * Writes each emitted Today state straight into the view model's state flow, replacing the
 * previous value.
 */
package com.beltelio.presentation.features.today

import kotlinx.coroutines.flow.FlowCollector

internal class StateFlowCollector(
    private val viewModel: TodayViewModelImpl,
) : FlowCollector<TodayScreenState> {
    override suspend fun emit(value: TodayScreenState) {
        viewModel.stateFlow.value = value
    }
}
