/*
 * Wraps a source flow so that each collection sends its values through DashboardFilterCollector. A
 * Dashboard is passed on only for a premium user with workouts, and null otherwise.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardFilterFlow(
    private val sourceFlow: Flow<Any?>,
    private val viewModel: TodayViewModelImpl,
) : Flow<Dashboard?> {

    override suspend fun collect(collector: FlowCollector<Dashboard?>) {
        sourceFlow.collect(DashboardFilterCollector(collector, viewModel))
    }
}
