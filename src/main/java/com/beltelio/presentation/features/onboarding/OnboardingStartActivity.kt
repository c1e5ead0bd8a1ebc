/*
 * Hosts the TV's pre-login screens in a single fragment container and hands their flow to a
 * PreLoginCoordinator. As a CoordinatorHost it exposes that coordinator for PreLoginEvents, and
 * the coordinator moves between screens through a FlowNavigator bound to this activity.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Intent
import android.os.Bundle
import com.beltelio.presentation.common.coordinator.CoordinatorHost
import com.beltelio.presentation.common.coordinator.FlowNavigator
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import de.beltelio.app.beltelio.R

/**
 * The TV's log-in and sign-up flow, before the post-login onboarding.
 */
class OnboardingStartActivity : BaseTvActivityCompat(), CoordinatorHost<PreLoginEvent> {

    /**
     * Lazy, so the coordinator and its navigator are built on first access, once the activity
     * exists.
     */
    override val coordinator: PreLoginCoordinator by lazy {
        PreLoginCoordinator(FlowNavigator(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_fragment_container)
        // Only on first creation: after a restore, the fragment manager brings back the shown
        // screens, and starting again would reset the flow to its first screen.
        if (savedInstanceState == null) {
            coordinator.onStart()
        }
    }

    companion object {
        fun newIntent(): Intent =
            com.beltelio.presentation.common.extensions.newIntent(OnboardingStartActivity::class.java)
    }
}
