/*
 * Supplies the sign-in version of the shared code-login screen. It sets the title and instruction
 * strings and a login-with-email button, and it asks for a code for login rather than
 * registration.
 */
package com.beltelio.presentation.features.auth

import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.features.onboarding.PreLoginEvent
import com.beltelio.shared.R

class LoginTvFragment : LoginAndRegisterBaseFragment() {
    override val screenTitleRes: Int
        get() = R.string.onboarding_tv_login_code_login_title
    override val instructionsSubtitleRes: Int
        get() = R.string.onboarding_tv_login_step_one_subtitle
    override val credentialsOptionTitleRes: Int
        get() = R.string.onboarding_tv_login
    override val credentialsOptionButtonRes: Int
        get() = R.string.onboarding_tv_login_with_email

    override fun getCredentialsButtonAction() = sendCoordinatorEvent(PreLoginEvent.LoginWithEmailClicked)

    /**
     * The onboarding flag is ignored here: any successful code login goes on with a single
     * LoginSuccess event.
     */
    override fun proceedToPostLogin(isOnboardingComplete: Boolean) {
        sendCoordinatorEvent(PreLoginEvent.LoginSuccess)
    }

    override fun fetchLoginOrRegisterCode() = loginWithCodeViewModel.fetchCodeLogin(isSignUp = false)
}
