/*
 * Navigation actions for the edit-profile screen, gathered in a companion object of a class that
 * cannot be instantiated. Each function passes its arguments unchanged to the matching
 * NavigationGraphAccountDirections action and returns the NavDirections it produces. The functions
 * only add default values: isFullscreen defaults to true, and each web view target defaults to the
 * string resource for its own page.
 */
package com.beltelio.presentation.features.profile.editprofile

import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphAccountDirections

/**
 * The private constructor means no instance exists, so callers reach the actions only through the
 * companion object.
 */
class EditProfileFragmentDirections private constructor() {
    companion object {

        fun toEditPicture(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toEditPicture(isFullscreen)

        fun toEditProfile(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toEditProfile(isFullscreen)

        fun toDeleteAccount(
        ): NavDirections = NavigationGraphAccountDirections.toDeleteAccount()

        /**
         * urlResId is a string resource ID, not the URL text, and it is forwarded as is. The
         * defaults differ only in which resource each web view opens.
         */
        fun toTermsWebView(
            urlResId: Int = R.string.beltelio_terms,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toTermsWebView(urlResId, isFullscreen)

        /**
         * A null code is the default and is passed through unchanged to the account graph action.
         */
        fun toLoginWithCode(
            code: String? = null,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toLoginWithCode(code, isFullscreen)

        fun toImprintWebView(
            urlResId: Int = R.string.beltelio_imprint,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toImprintWebView(urlResId, isFullscreen)

        fun toFeedBackWebView(
            urlResId: Int = R.string.beltelio_feedback,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toFeedBackWebView(urlResId, isFullscreen)

        /**
         * The fully qualified R names the same class as the imported R.
         */
        fun toPrivacyWebView(
            urlResId: Int = com.beltelio.shared.R.string.beltelio_data_privacy,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphAccountDirections.toPrivacyWebView(urlResId, isFullscreen)
    }
}
