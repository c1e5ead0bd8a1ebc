/*
 * Runs the post-login onboarding flow on TV. The activity shows a fragment container layout and
 * hands navigation to a PostLoginCoordinator. That coordinator is built from a FlowNavigator over
 * this activity and a tracking object taken from the app's injection. The flow is started only on
 * a fresh create, not when the activity is recreated from saved state.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Intent
import android.os.Bundle
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.coordinator.CoordinatorHost
import com.beltelio.presentation.common.coordinator.FlowNavigator
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R

class OnboardingPostLoginActivity : BaseTvActivityCompat(), CoordinatorHost<PostLoginEvent> {

    /**
     * Resolved while the activity object is constructed, so App.instance must already be set up by
     * then.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)

    /**
     * Lazy, so the FlowNavigator is first created when the flow starts or gets its first event.
     */
    override val coordinator: PostLoginCoordinator by lazy {
        PostLoginCoordinator(FlowNavigator(this), tracking)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_fragment_container)
        // A null bundle means a first launch. After recreation, onStart is not called again, so
        // the flow does not restart.
        if (savedInstanceState == null) {
            coordinator.onStart()
        }
    }

    companion object {
        fun newIntent(): Intent =
            com.beltelio.presentation.common.extensions.newIntent(OnboardingPostLoginActivity::class.java)
    }
}
