/*
 * Keeps the progress screen's selected tab in a state flow that starts on achievements, and each
 * tab selection replaces the whole state object.
 */
package com.beltelio.presentation.features.progress

import kotlinx.coroutines.flow.MutableStateFlow

internal class ProgressViewModelImpl : ProgressViewModel() {
    override val stateFlow: MutableStateFlow<ProgressScreenState> =
        MutableStateFlow(
            ProgressScreenState(
                selectedTab = ProgressTab.ACHIEVEMENTS,
            ),
        )

    override fun selectTab(tab: ProgressTab) {
        stateFlow.value = ProgressScreenState(
            selectedTab = tab,
        )
    }
}
