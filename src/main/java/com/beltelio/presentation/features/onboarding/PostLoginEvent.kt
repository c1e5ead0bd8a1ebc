/*
 * ProgramSelected carries the id and title that PostLoginCoordinator passes to tracking;
 * NoProgramSelected carries nothing.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.common.models.Program
import com.beltelio.presentation.common.coordinator.CoordinatorEvent

/**
 * Outcomes of the TV's post-login program recommendation.
 */
sealed class PostLoginEvent : CoordinatorEvent {
    object NoProgramSelected : PostLoginEvent()
    class ProgramSelected(val programId: Program.Id, val title: String) : PostLoginEvent()
}
