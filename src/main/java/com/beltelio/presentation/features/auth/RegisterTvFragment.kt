/*
 * Supplies the registration version of the shared code-login screen. It sets the sign-up title and
 * strings and a register-with-email button, and it requests a code for sign-up.
 */
package com.beltelio.presentation.features.auth

import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.features.onboarding.PreLoginEvent
import com.beltelio.shared.R

class RegisterTvFragment : LoginAndRegisterBaseFragment() {

    override val screenTitleRes = R.string.onboarding_tv_login_code_signup_title
    override val credentialsOptionTitleRes = R.string.onboarding_tv_register
    override val instructionsSubtitleRes = R.string.onboarding_tv_login_step_one_subtitle
    override val credentialsOptionButtonRes = R.string.onboarding_tv_register_with_email

    override fun fetchLoginOrRegisterCode() {
        // true: request a code for registration
        loginWithCodeViewModel.fetchCodeLogin(true)
    }

    override fun getCredentialsButtonAction() {
        sendCoordinatorEvent(PreLoginEvent.RegisterWithEmailClicked)
    }

    /**
     * A sign-up code can lead to an account whose onboarding is already finished. That case goes
     * on as a login; otherwise it goes on as a new registration.
     */
    override fun proceedToPostLogin(isOnboardingComplete: Boolean) {
        if (isOnboardingComplete) {
            sendCoordinatorEvent(PreLoginEvent.LoginSuccess)
        } else {
            sendCoordinatorEvent(PreLoginEvent.RegisterSuccess)
        }
    }
}
