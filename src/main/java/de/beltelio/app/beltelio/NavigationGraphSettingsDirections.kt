/*
 * Builds navigation actions for the settings graph, each pairing a fixed action id with a Bundle
 * of arguments, returned through companion factories as NavDirections. Four web-view actions carry
 * a string resource id under "urlResId" with a matching default; the login action carries an
 * optional "code".
 */
package de.beltelio.app.beltelio

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the outer class as a namespace only, reached through its nested
 * classes and companion factories.
 */
class NavigationGraphSettingsDirections private constructor() {
    data class ToPrivacyWebView(
        val urlResId: Int = R.string.beltelio_data_privacy
    ) : NavDirections {
        /**
         * The action id sits in the class body, so data class equality and hashing compare only
         * urlResId.
         */
        override val actionId: Int = R.id.toPrivacyWebView

        /**
         * A new Bundle is built on every read, holding a single Int under urlResId.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("urlResId", this.urlResId)
            return result
        }
    }

    data class ToTermsWebView(
        val urlResId: Int = R.string.beltelio_terms
    ) : NavDirections {
        override val actionId: Int = R.id.toTermsWebView

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("urlResId", this.urlResId)
            return result
        }
    }

    data class ToImprintWebView(
        val urlResId: Int = R.string.beltelio_imprint
    ) : NavDirections {
        override val actionId: Int = R.id.toImprintWebView

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("urlResId", this.urlResId)
            return result
        }
    }

    data class ToFeedBackWebView(
        val urlResId: Int = R.string.beltelio_feedback
    ) : NavDirections {
        override val actionId: Int = R.id.toFeedBackWebView

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("urlResId", this.urlResId)
            return result
        }
    }

    data class ToLoginWithCode(
        val code: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toLoginWithCode

        override val arguments: Bundle get() {
            val result = Bundle()
            // Bundle.putString accepts null, so with the default the "code" key is still stored,
            // holding null.
            result.putString("code", this.code)
            return result
        }
    }

    companion object {
        /**
         * Each factory repeats its class's default and returns the NavDirections interface type,
         * so callers need not name the concrete class.
         */
        fun toLoginWithCode(code: String? = null): NavDirections = ToLoginWithCode(code)

        fun toFeedBackWebView(urlResId: Int = R.string.beltelio_feedback): NavDirections =
            ToFeedBackWebView(urlResId)

        fun toImprintWebView(urlResId: Int = R.string.beltelio_imprint): NavDirections =
            ToImprintWebView(urlResId)

        fun toTermsWebView(urlResId: Int = R.string.beltelio_terms): NavDirections =
            ToTermsWebView(urlResId)

        fun toPrivacyWebView(urlResId: Int = R.string.beltelio_data_privacy): NavDirections =
            ToPrivacyWebView(urlResId)
    }
}
