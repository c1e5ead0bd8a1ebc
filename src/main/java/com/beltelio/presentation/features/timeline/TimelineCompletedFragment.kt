/*
 * Hosts the shared paging timeline screen, backed by the view model from
 * provideTimelineCompletedViewModel.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.presentation.features.base.viewModel

class TimelineCompletedFragment : TimelinePagingFragment() {

    override val timelinePagingViewModel: TimelinePagingViewModel by viewModel {
        provideTimelineCompletedViewModel()
    }
}
