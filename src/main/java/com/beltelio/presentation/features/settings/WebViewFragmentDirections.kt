/*
 * Builds the NavDirections for the destinations reachable from the WebView screen, each by
 * delegating to NavigationGraphAccountDirections with the same arguments. The four web-view
 * targets default urlResId to the feedback, imprint, privacy or terms string resource, so callers
 * may pass nothing. Every factory except toDeleteAccount forwards isFullscreen, which defaults to
 * true. toLoginWithCode also forwards an optional code that defaults to null.
 */
package com.beltelio.presentation.features.settings

import androidx.navigation.NavDirections

import com.beltelio.shared.R

import de.beltelio.app.beltelio.NavigationGraphAccountDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class WebViewFragmentDirections private constructor() {
    companion object {
        fun toDeleteAccount() : NavDirections {
            return NavigationGraphAccountDirections.toDeleteAccount()
        }

        fun toEditPicture(
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toEditPicture(
                isFullscreen = isFullscreen
            )
        }

        fun toEditProfile(
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toEditProfile(
                isFullscreen = isFullscreen
            )
        }

        /**
         * Any string resource id can replace the default. WebViewFragment loads that resource's
         * text as the URL and falls back to a fixed address when the text is empty.
         */
        fun toFeedBackWebView(
            urlResId: Int = R.string.beltelio_feedback,
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toFeedBackWebView(
                urlResId = urlResId,
                isFullscreen = isFullscreen
            )
        }

        fun toImprintWebView(
            urlResId: Int = R.string.beltelio_imprint,
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toImprintWebView(
                urlResId = urlResId,
                isFullscreen = isFullscreen
            )
        }

        fun toLoginWithCode(
            code: String? = null,
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toLoginWithCode(
                code = code,
                isFullscreen = isFullscreen
            )
        }

        fun toPrivacyWebView(
            urlResId: Int = R.string.beltelio_data_privacy,
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toPrivacyWebView(
                urlResId = urlResId,
                isFullscreen = isFullscreen
            )
        }

        fun toTermsWebView(
            urlResId: Int = R.string.beltelio_terms,
            isFullscreen: Boolean = true
        ) : NavDirections {
            return NavigationGraphAccountDirections.toTermsWebView(
                urlResId = urlResId,
                isFullscreen = isFullscreen
            )
        }
    }
}
