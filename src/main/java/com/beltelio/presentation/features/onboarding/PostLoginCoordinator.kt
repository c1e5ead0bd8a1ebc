/*
 * Starts with the recommendation fragment as the new root. Any later event ends the flow at
 * HomeFactoryActivity, and only a chosen program is reported to tracking first.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.presentation.common.coordinator.Coordinator
import com.beltelio.presentation.common.coordinator.FlowNavigator
import com.beltelio.presentation.common.coordinator.Screen
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.tracking.Tracking

/**
 * The TV's post-login flow: the program recommendation, then home.
 */
class PostLoginCoordinator(
    override val flowNavigator: FlowNavigator,
    private val tracking: Tracking,
) : Coordinator<PostLoginEvent> {

    override fun onStart() {
        flowNavigator.newRootScreen(Screen(OnboardingRecommendationFragment::class.java, null))
    }

    override fun onEvent(event: PostLoginEvent) {
        if (event is PostLoginEvent.ProgramSelected) {
            tracking.programStart(event.title, event.programId.value)
        }
        // Runs for both events, so NoProgramSelected also ends at home, just without tracking.
        flowNavigator.finishFlow(Screen(null, HomeFactoryActivity::class.java))
    }
}
