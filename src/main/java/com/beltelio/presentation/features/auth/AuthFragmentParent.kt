/*
 * Defines the calls that authentication screens make on their host. These cover navigating between
 * auth steps, reporting login or registration results, controlling the toolbar and back-press
 * actions, and pausing or resuming video.
 */
package com.beltelio.presentation.features.auth

import androidx.appcompat.app.ActionBar
import com.beltelio.presentation.common.base.CustomBackAction

interface AuthFragmentParent {
    fun goToOnboardingScreen()
    fun goToLoginScreen()
    fun goToRegisterScreen()
    /**
     * Both flags are passed in so the host can choose where the user goes after login.
     */
    fun onLoginSuccess(isOnboardingFinished: Boolean, isPremium: Boolean)
    fun onRegistrationSuccess(isOnboardingFinished: Boolean)
    fun setTitle(resId: Int)
    fun hideToolbar()
    fun showToolbar(withTitle: Boolean)
    fun goToPasswordRecoveryScreen()
    fun goToPasswordRecoveryConfirmation()
    fun popBackStack()
    fun goToUrl(url: String)
    fun addCustomOnBackPressAction(action: CustomBackAction)
    fun removeCustomOnBackPressAction(action: CustomBackAction)
    fun pauseVideo()
    fun resumeVideo()
    fun configureActionBar(block: ActionBar.() -> Unit)
}
