/*
 * Turns each possibly null dashboard into a loaded Today state for offline use, reading premium
 * status, welcome message and offline card visibility from the view model on every emission.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import com.beltelio.presentation.features.today.widgets.RecommendedWorkoutsLayout
import com.beltelio.presentation.features.workout.toListModel
import kotlinx.coroutines.flow.FlowCollector

internal class OfflineDashboardCollector(
    private val collector: FlowCollector<TodayScreenState.Loaded>,
    private val viewModel: TodayViewModelImpl,
) : FlowCollector<Dashboard?> {
    override suspend fun emit(value: Dashboard?) {
        // A null dashboard yields empty schedule and workout lists, the plan state is always
        // NO_PLAN, and every other section stays empty, false or null.
        collector.emit(
            TodayScreenState.Loaded(
                data = TodayViewData(
                    false,
                    viewModel.accountManager.isPremium(),
                    viewModel.getWelcomeMessage(),
                    listOf(),
                    value?.schedules ?: listOf(),
                    value?.workouts?.map { it.toListModel() } ?: listOf(),
                    null,
                    RecommendedWorkoutsLayout.DashboardState.NO_PLAN,
                    false,
                    null,
                    null,
                    viewModel.getOfflineCardVisibility(value?.workouts ?: listOf(), value?.schedules ?: listOf()),
                    null,
                    listOf(),
                    setOf(),
                    null,
                    listOf(),
                    null,
                ),
            ),
        )
    }
}
