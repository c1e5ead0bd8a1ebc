/*
 * Shows the upcoming-workouts timeline page, reusing the paging fragment with the upcoming view
 * model.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.presentation.features.base.viewModel

class TimelineUpcomingFragment : TimelinePagingFragment() {

    override val timelinePagingViewModel: TimelinePagingViewModel by viewModel {
        provideTimelineUpcomingViewModel()
    }
}
