/*
 * Offers a logged-out user two leanback guided actions, log in and sign up, and turns each click
 * into a PreLoginEvent sent to the coordinator. The coordinator then picks the next screen, so
 * this fragment does no navigation itself.
 */
package com.beltelio.presentation.features.onboarding

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.features.base.BaseTvWizardFragment
import com.beltelio.presentation.features.guidancestylist.OnboardingGuidanceStylist
import com.beltelio.shared.R

/**
 * The first TV screen of a logged-out user: log in or sign up.
 */
class OnboardingWelcomeWizardFragment : BaseTvWizardFragment() {

    override fun onCreateGuidanceStylist(): GuidanceStylist =
        OnboardingGuidanceStylist(R.string.welcome_general, R.string.onboarding_tv_login_step_one_subtitle)

    override fun onCreateActionsStylist(): GuidedActionsStylist = GuidedActionsStylist()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_LOGIN).title(R.string.onboarding_tv_login).build()
        actions += GuidedAction.Builder(context).id(ACTION_REGISTER).title(R.string.onboarding_tv_register).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // The action may be null; a null action or an unknown id sends nothing.
        when (action?.id) {
            ACTION_LOGIN -> sendCoordinatorEvent(PreLoginEvent.LoginClicked)
            ACTION_REGISTER -> sendCoordinatorEvent(PreLoginEvent.RegisterClicked)
        }
    }

    /**
     * These ids only need to differ from each other inside this screen's action list, since
     * onGuidedActionClicked compares against them.
     */
    private companion object {
        const val ACTION_LOGIN = 1L
        const val ACTION_REGISTER = 2L
    }
}
