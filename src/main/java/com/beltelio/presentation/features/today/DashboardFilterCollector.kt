package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardFilterCollector(
    private val collector: FlowCollector<Dashboard?>,
    private val viewModel: TodayViewModelImpl,
) : FlowCollector<Any?> {

    // Only premium users with at least one workout get the dashboard; everyone else gets null.
    override suspend fun emit(value: Any?) {
        // Unchecked cast: a null or non-Dashboard value throws ClassCastException and ends
        // collection.
        val dashboard = value as Dashboard
        // Because of short-circuiting, isPremium is only queried when workouts exist.
        val filtered = if (dashboard.workouts.isNotEmpty() && viewModel.accountManager.isPremium()) {
            dashboard
        } else {
            null
        }

        collector.emit(filtered)
    }
}
