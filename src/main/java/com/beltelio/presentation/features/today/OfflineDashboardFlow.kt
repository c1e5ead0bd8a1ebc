/*
 * Wraps a flow of optional dashboards as a flow of loaded Today states, and each collect call
 * collects the upstream through a new OfflineDashboardCollector.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OfflineDashboardFlow(
    private val upstream: Flow<Dashboard?>,
    private val viewModel: TodayViewModelImpl,
) : Flow<TodayScreenState.Loaded> {
    override suspend fun collect(collector: FlowCollector<TodayScreenState.Loaded>) {
        upstream.collect(OfflineDashboardCollector(collector, viewModel))
    }
}
