/*
 * Exposes the account screen's navigation actions as NavDirections, each forwarding its arguments
 * unchanged to the matching NavigationGraphAccountDirections action. Defaults open every
 * destination fullscreen and give each web view a fixed shared string resource as urlResId, so
 * callers pass only what differs.
 */
package com.beltelio.presentation.features.settings

import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphAccountDirections

@Suppress("UNCHECKED_CAST")
class AccountFragmentDirections private constructor() {
    companion object {
        fun toDeleteAccount(): NavDirections =
                NavigationGraphAccountDirections.toDeleteAccount()

        fun toEditPicture(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphAccountDirections.toEditPicture(isFullscreen)

        fun toEditProfile(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphAccountDirections.toEditProfile(isFullscreen)

        fun toFeedBackWebView(urlResId: Int = R.string.beltelio_feedback, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphAccountDirections.toFeedBackWebView(urlResId, isFullscreen)

        fun toImprintWebView(urlResId: Int = R.string.beltelio_imprint, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphAccountDirections.toImprintWebView(urlResId, isFullscreen)

        /**
         * The code defaults to null, so the destination can be opened with no code supplied.
         */
        fun toLoginWithCode(code: String? = null, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphAccountDirections.toLoginWithCode(code, isFullscreen)

        fun toPrivacyWebView(urlResId: Int = R.string.beltelio_data_privacy, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphAccountDirections.toPrivacyWebView(urlResId, isFullscreen)

        fun toTermsWebView(urlResId: Int = R.string.beltelio_terms, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphAccountDirections.toTermsWebView(urlResId, isFullscreen)
    }
}
