/*
 * Builds NavDirections for account screens through companion functions, each forwarding its
 * arguments unchanged to the NavigationGraphAccountDirections function of the same name. The
 * private constructor leaves the companion as the only entry point. Defaults supply a string
 * resource and full-screen mode, so most callers can pass nothing.
 */
package com.beltelio.presentation.features.account

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphAccountDirections

class DeleteAccountActivityDirections private constructor() {
    companion object {
        fun toDeleteAccount(): NavDirections = NavigationGraphAccountDirections.toDeleteAccount()
        /**
         * urlResId is a string resource id, R.string.beltelio_imprint by default. The other
         * web-view functions differ only in their default resource.
         */
        fun toImprintWebView(
            @StringRes urlResId: Int = R.string.beltelio_imprint,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toImprintWebView(urlResId, isFullscreen)
        fun toFeedBackWebView(
            @StringRes urlResId: Int = R.string.beltelio_feedback,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toFeedBackWebView(urlResId, isFullscreen)
        fun toTermsWebView(
            @StringRes urlResId: Int = R.string.beltelio_terms,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toTermsWebView(urlResId, isFullscreen)
        fun toPrivacyWebView(
            @StringRes urlResId: Int = R.string.beltelio_data_privacy,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toPrivacyWebView(urlResId, isFullscreen)
        /**
         * code defaults to null and is forwarded as given together with isFullscreen.
         */
        fun toLoginWithCode(code: String? = null, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphAccountDirections.toLoginWithCode(code, isFullscreen)
        fun toEditProfile(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphAccountDirections.toEditProfile(isFullscreen)
        fun toEditPicture(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphAccountDirections.toEditPicture(isFullscreen)
    }
}
