/*
 * Renders a plan progress section through PlanProgress and wires each of its four actions to its
 * own HomeEvent on the shared callback. The section is stored as the general Section type and
 * narrowed on each composition.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.beltelio.compose.misc.Callback

internal class HomeContentPlanProgressSection(
    private val section: HomeViewData.Section,
    private val callback: Callback<HomeEvent>,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws ClassCastException for any other section kind, so only PlanProgress
        // sections may be passed in.
        val section = section as HomeViewData.Section.PlanProgress
        // Each handler is remembered keyed on callback, so recompositions reuse the same lambdas
        // until the callback instance changes.
        PlanProgress(
            title = section.title,
            items = section.items,
            onEdit = remember(callback) {
                { plan -> callback.submit(HomeEvent.EditPlan(plan)) }
            },
            onDetails = remember(callback) {
                { plan -> callback.submit(HomeEvent.OpenPlanDetail(plan)) }
            },
            onStartSecondProgram = remember(callback) {
                { shouldShowAllPlans -> callback.submit(HomeEvent.OpenProgramList(shouldShowAllPlans)) }
            },
            onHomeBannerClick = remember(callback) {
                { banner -> callback.submit(HomeEvent.NavigateFromBanner(banner)) }
            },
            modifier = modifier,
        )
    }
}
