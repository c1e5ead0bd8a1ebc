/*
 * Shows the timeline paging screen for history and sends the empty-state button to the fitness
 * dashboard.
 */
package com.beltelio.presentation.features.timeline

import androidx.navigation.fragment.findNavController

import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.FitnessTab

import de.beltelio.app.beltelio.NavigationGraphDirections

class TimelineHistoryFragment : TimelinePagingFragment() {

    override val timelinePagingViewModel: TimelinePagingViewModel by viewModel {
        provideTimelineCompletedViewModel()
    }

    /**
     * Opens the Workouts tab of the fitness dashboard through the app-wide navigation graph
     * action.
     */
    override fun noResultButtonPressed() {
        findNavController().navigate(
            NavigationGraphDirections.toFitnessDashboard(FitnessTab.Workouts)
        )
    }
}
