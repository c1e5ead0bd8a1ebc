/*
 * Registration screen opened from settings. It supplies the shared register-credentials fragment
 * with flows that upgrade the current guest to a limited user through Facebook, Google, or a
 * username and password, and it offers no flow for Amazon. After a successful upgrade it pops
 * itself off the back stack, which returns to the previous screen.
 */
package de.beltelio.app.beltelio.ui.settings

import android.os.Bundle
import android.view.View

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.login_and_registration.BaseRegisterCredentialsFragment

import beltelio.rest.dto.common.OnboardingStatus
import beltelio.rest.dto.v1.user.UserV1Dto

class SettingsRegisterFragment : BaseRegisterCredentialsFragment<SettingsActivity>() {
    override val viewLayoutId: Int
        get() = R.layout.fragment_register_credentials

    override val titleRes: Int
        get() = R.string.register

    override fun getAuthFlowForAmazon(authToken: String): AuthFlow? {
        return null
    }

    override fun getAuthFlowForFacebook(accessToken: AccessToken): AuthFlow {
        return ServiceLocator.userManager.upgradeFromGuestToLimitedUserWithFacebook(accessToken.token, this)
    }

    override fun getAuthFlowForGoogle(account: GoogleSignInAccount): AuthFlow {
        // The Google account must carry a server auth code, because the !! throws if it is null.
        return ServiceLocator.userManager.upgradeFromGuestToLimitedUserWithGoogle(account.serverAuthCode!!, this)
    }

    override fun getAuthFlowForCredentials(username: String, password: String): AuthFlow {
        return ServiceLocator.userManager.upgradeFromGuestToLimitedUserWithCredentials(username, password, this)
    }

    /**
     * When the fragment manager is null, the success is ignored and this fragment stays on screen.
     */
    override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
        (fragmentManager ?: return).popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkText()
    }
}
