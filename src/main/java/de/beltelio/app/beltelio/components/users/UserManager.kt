/*
 * Starts login, registration and guest upgrade through AuthFlow objects built from credentials or
 * provider tokens, and hands each flow back to the caller. Every public method picks a flow and
 * routes it through one of three private helpers that wrap the caller's callback. Registration
 * clears stored guest credentials before the request starts, while plain login clears them only on
 * success. Anonymous registration stores the generated pair on success. Upgrade records the
 * returned user and clears guest credentials, and starts nothing when no current user exists.
 */
package de.beltelio.app.beltelio.components.users

import de.beltelio.app.beltelio.com.auth.AuthCallback
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow
import de.beltelio.app.beltelio.com.auth.flow.CredentialsAuthFlow
import de.beltelio.app.beltelio.com.auth.flow.DelegateAuthCallback
import de.beltelio.app.beltelio.com.auth.flow.ExternalAuthFlow
import de.beltelio.app.beltelio.com.auth.flow.GoogleAuthFlow
import de.beltelio.app.beltelio.service.ServiceLocator
import beltelio.rest.dto.common.OnboardingStatus
import beltelio.rest.dto.v1.user.UserV1Dto
import java.util.UUID

class UserManager {

    fun loginWithCredentials(username: String, password: String, callback: AuthCallback): AuthFlow {
        return loginWithFlow(CredentialsAuthFlow(username, password), callback)
    }

    fun loginWithFacebook(accessToken: String, callback: AuthCallback): AuthFlow {
        // ExternalAuthFlow takes the access token plus a provider name string; the Amazon variants
        // use the same class with a different name.
        return loginWithFlow(ExternalAuthFlow(accessToken, "facebook"), callback)
    }

    fun loginWithAmazon(accessToken: String, callback: AuthCallback): AuthFlow {
        return loginWithFlow(ExternalAuthFlow(accessToken, "amazon"), callback)
    }

    fun loginWithGoogle(authToken: String, callback: AuthCallback): AuthFlow {
        // Google uses its own flow class, which takes an auth token rather than an access token.
        return loginWithFlow(GoogleAuthFlow(authToken), callback)
    }

    private fun loginWithFlow(flow: AuthFlow, callback: AuthCallback): AuthFlow {
        // Any stored guest login is cleared once a real login succeeds, so a failed login keeps
        // the guest credentials.
        flow.login(object : UserManagerAuthCallback(callback) {
            override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
                ServiceLocator.oAuthManager.clearGuestCredentials()
                super.onAuthSuccess(user, onboardingStatus)
            }
        })
        return flow
    }

    // register and login methods

    fun registerAndLoginWithCredentials(username: String, password: String, callback: AuthCallback): AuthFlow {
        // The flag is set before the flow starts and is not reset here, so it stays true whether
        // registration succeeds or fails. The anonymous path does not set it.
        ServiceLocator.userSettings.isRegisterUserLogin = true
        return registerAndLoginWithFlow(CredentialsAuthFlow(username, password), callback)
    }

    fun registerAndLoginWithFacebook(accessToken: String, callback: AuthCallback): AuthFlow {
        ServiceLocator.userSettings.isRegisterUserLogin = true
        return registerAndLoginWithFlow(ExternalAuthFlow(accessToken, "facebook"), callback)
    }

    fun registerAndLoginWithAmazon(accessToken: String, callback: AuthCallback): AuthFlow {
        ServiceLocator.userSettings.isRegisterUserLogin = true
        return registerAndLoginWithFlow(ExternalAuthFlow(accessToken, "amazon"), callback)
    }

    fun registerAndLoginWithGoogle(authToken: String, callback: AuthCallback): AuthFlow {
        ServiceLocator.userSettings.isRegisterUserLogin = true
        return registerAndLoginWithFlow(GoogleAuthFlow(authToken), callback)
    }

    private fun registerAndLoginWithFlow(flow: AuthFlow, callback: AuthCallback): AuthFlow {
        // Clearing happens before the request, so a registration that fails still leaves no stored
        // guest credentials.
        ServiceLocator.oAuthManager.clearGuestCredentials()
        flow.registerAndLogin(UserManagerAuthCallback(callback))
        return flow
    }

    fun registerAndLoginWithAnonymous(callback: AuthCallback): CredentialsAuthFlow {
        // The username is a random UUID with a fixed suffix, and the password is a second random
        // UUID, so each call registers a new account.
        val guestUserName = UUID.randomUUID().toString() + "@gymondoanon"
        val guestPassword = UUID.randomUUID().toString()

        val flow = CredentialsAuthFlow(guestUserName, guestPassword)
        // The helper clears old guest credentials first, and this callback stores the new pair
        // only on success, so afterwards the stored pair matches the account just created.
        registerAndLoginWithFlow(flow, object : UserManagerAuthCallback(callback) {
            override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
                (ServiceLocator.oAuthManager).setGuestCredentials(guestUserName, guestPassword)
                super.onAuthSuccess(user, onboardingStatus)
            }
        })
        // Returns the concrete CredentialsAuthFlow type, unlike the other public methods.
        return flow
    }

    // upgrade guest methods

    fun upgradeFromGuestToLimitedUserWithCredentials(username: String, password: String, callback: AuthCallback): AuthFlow {
        val flow = CredentialsAuthFlow(username, password)
        upgradeFromGuestToLimitedUserWithFlow(flow, callback)
        return flow
    }

    fun upgradeFromGuestToLimitedUserWithFacebook(accessToken: String, callback: AuthCallback): AuthFlow {
        val flow = ExternalAuthFlow(accessToken, "facebook")
        upgradeFromGuestToLimitedUserWithFlow(flow, callback)
        return flow
    }

    fun upgradeFromGuestToLimitedUserWithGoogle(authToken: String, callback: AuthCallback): AuthFlow {
        val flow = GoogleAuthFlow(authToken)
        upgradeFromGuestToLimitedUserWithFlow(flow, callback)
        return flow
    }

    fun upgradeFromGuestToLimitedUserWithAmazon(accessToken: String, callback: AuthCallback): AuthFlow {
        val flow = ExternalAuthFlow(accessToken, "amazon")
        upgradeFromGuestToLimitedUserWithFlow(flow, callback)
        return flow
    }

    /**
     * Needs the current user's id. If accountManager.user is null, the flow is never started and
     * the callback is never invoked, yet the public methods still return the unstarted flow.
     */
    private fun upgradeFromGuestToLimitedUserWithFlow(flow: AuthFlow, callback: AuthCallback) {
        val user = ServiceLocator.accountManager.user
        user?.let {
            flow.upgradeFromGuestToLimitedUser(it.id, object : DelegateAuthCallback(callback) {
                override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
                    // The second argument is true only when onboarding status is FINISHED, for
                    // example false for any unfinished status.
                    ServiceLocator.accountManager.setUser(user, onboardingStatus == OnboardingStatus.FINISHED)
                    ServiceLocator.oAuthManager.clearGuestCredentials()
                    super.onAuthSuccess(user, onboardingStatus)
                }
            })
        }
    }

}
