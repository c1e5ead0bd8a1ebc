/*
 * Forwards a count edited for one milestone to the view model, keyed by that milestone's id.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import com.beltelio.common.models.Count

internal class UpdateMilestoneCount(
    private val viewModel: WorkoutCompletedMilestonesViewModel,
    private val milestone: MilestonePresentation,
) : (Count) -> Unit {
    override fun invoke(count: Count) {
        viewModel.updateCount(milestone.id, count)
    }
}
