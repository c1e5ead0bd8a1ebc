/*
 * Provides navigation targets for the settings screen by forwarding to the generated
 * NavigationGraphSettingsDirections, with default string resources as URLs for the web views.
 */
package com.beltelio.presentation.features.settings

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphSettingsDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * A null code is passed through unchanged by default.
         */
        fun toLoginWithCode(code: String? = null): NavDirections = NavigationGraphSettingsDirections.toLoginWithCode(code)
        /**
         * Each web-view target accepts another string resource but falls back to its own default.
         */
        fun toPrivacyWebView(@StringRes urlResId: Int = R.string.beltelio_data_privacy): NavDirections = NavigationGraphSettingsDirections.toPrivacyWebView(urlResId)
        fun toImprintWebView(@StringRes urlResId: Int = R.string.beltelio_imprint): NavDirections = NavigationGraphSettingsDirections.toImprintWebView(urlResId)
        fun toTermsWebView(@StringRes urlResId: Int = R.string.beltelio_terms): NavDirections = NavigationGraphSettingsDirections.toTermsWebView(urlResId)
        fun toFeedBackWebView(@StringRes urlResId: Int = R.string.beltelio_feedback): NavDirections = NavigationGraphSettingsDirections.toFeedBackWebView(urlResId)
    }
}
