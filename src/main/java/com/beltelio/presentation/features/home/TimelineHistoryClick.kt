/*
 * Summarises a weekly overview section into an OpenTimelineHistory event that holds its count of
 * completed days and whether today is completed.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class TimelineHistoryClick(
    private val callback: Callback<HomeEvent>,
    private val section: HomeViewData.Section,
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the section is a WeeklyOverview; if no day is flagged isToday,
        // isTodayCompleted is false.
        val days = (section as HomeViewData.Section.WeeklyOverview).days
        callback.submit(
            HomeEvent.OpenTimelineHistory(
                daysCompleted = days.count { it.isCompleted },
                isTodayCompleted = days.firstOrNull { it.isToday }?.isCompleted == true,
            )
        )
    }
}
