/*
 * Wraps an AuthCallback so an authentication flow reports progress to a NetworkController and a
 * NetworkUI. execute cancels any earlier flow, stores the controller and UI, marks the call
 * started, shows the login text and then gets the flow from buildFlow. Results come back through
 * this object's own AuthCallback methods. Each one marks the call finished and updates the UI, and
 * only auth failure and auth success are forwarded to the wrapped callback.
 */
package de.beltelio.app.beltelio.com.network

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.auth.AuthCallback
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow

import beltelio.rest.dto.common.OnboardingStatus
import beltelio.rest.dto.v1.user.UserV1Dto

abstract class AuthCallBuilder(private val callback: AuthCallback) : AuthCallback, NetworkCallBuilder {
    private var authFlow: AuthFlow? = null
    private var networkUI: NetworkUI? = null
    private var networkController: NetworkController? = null

    override fun execute(controller: NetworkController?, ui: NetworkUI?) {
        // Cancelling before the new controller is stored means the previous call's controller
        // receives onCallFinished.
        cancel()
        this.networkUI = ui
        this.networkController = controller
        networkController?.onCallStarted()
        networkUI?.displayNetworkProgress(getNetworkProgressString())
        authFlow = buildFlow()
    }

    override fun cancel() {
        authFlow?.let {
            it.cancel()
            networkController?.onCallFinished()
        }
    }

    override fun onFailure(error: Throwable) {
        networkController?.onCallFinished()
        networkUI?.displayNetworkError()
    }

    override fun onAuthFailure(reason: AuthCallback.Reason, authRealm: String) {
        networkController?.onCallFinished()
        networkUI?.displayContent()
        callback.onAuthFailure(reason, authRealm)
    }

    override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
        networkController?.onCallFinished()
        callback.onAuthSuccess(user, onboardingStatus)
    }

    override fun isCallEssentialToRender(): Boolean = false

    override fun getNetworkProgressString(): Int = R.string.network_login

    protected abstract fun buildFlow(): AuthFlow
}
