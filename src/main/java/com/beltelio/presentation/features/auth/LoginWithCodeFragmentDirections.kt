/*
 * Exposes the navigation actions reachable from the login-with-code screen. Each function passes
 * its arguments unchanged to the matching function of NavigationGraphAccountDirections and returns
 * the resulting NavDirections. The private constructor leaves only the companion functions for
 * callers.
 */
package com.beltelio.presentation.features.auth

import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphAccountDirections

class LoginWithCodeFragmentDirections private constructor() {
  companion object {
    fun toDeleteAccount(): NavDirections = NavigationGraphAccountDirections.toDeleteAccount()

    fun toEditPicture(isFullscreen: Boolean = true): NavDirections = NavigationGraphAccountDirections.toEditPicture(isFullscreen)

    fun toEditProfile(isFullscreen: Boolean = true): NavDirections = NavigationGraphAccountDirections.toEditProfile(isFullscreen)

    /**
     * The default urlResId is a string resource id from the shared R class, not a URL itself; the
     * four web view routes differ only in that default.
     */
    fun toFeedBackWebView(urlResId: Int = R.string.beltelio_feedback, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toFeedBackWebView(urlResId, isFullscreen)

    fun toImprintWebView(urlResId: Int = R.string.beltelio_imprint, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toImprintWebView(urlResId, isFullscreen)

    /**
     * These defaults match those of LoginWithCodeFragmentArgs.
     */
    fun toLoginWithCode(code: String? = null, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphAccountDirections.toLoginWithCode(code, isFullscreen)

    fun toPrivacyWebView(urlResId: Int = R.string.beltelio_data_privacy, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toPrivacyWebView(urlResId, isFullscreen)

    fun toTermsWebView(urlResId: Int = R.string.beltelio_terms, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toTermsWebView(urlResId, isFullscreen)
  }
}
