/*
 * Builds navigation actions from the picture-editing screen by forwarding each call to
 * NavigationGraphAccountDirections, so every destination offered here is one defined at
 * account-graph level. The private constructor means the class is used only through its companion
 * functions. Every action except the account-deletion one takes an isFullscreen flag that defaults
 * to true.
 */
package com.beltelio.presentation.features.profile.editprofile

import androidx.navigation.NavDirections
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphAccountDirections

public class EditPictureFragmentDirections private constructor() {
  public companion object {
    public fun toEditPicture(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphAccountDirections.toEditPicture(isFullscreen)

    public fun toLoginWithCode(code: String? = null, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphAccountDirections.toLoginWithCode(code, isFullscreen)

    /**
     * The web-view actions take a string resource ID rather than a URL string; each has its own
     * default, for example the feedback action uses R.string.beltelio_feedback unless another ID
     * is passed.
     */
    public fun toFeedBackWebView(urlResId: Int = R.string.beltelio_feedback, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toFeedBackWebView(urlResId, isFullscreen)

    public fun toImprintWebView(urlResId: Int = R.string.beltelio_imprint, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toImprintWebView(urlResId, isFullscreen)

    public fun toPrivacyWebView(urlResId: Int = R.string.beltelio_data_privacy, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toPrivacyWebView(urlResId, isFullscreen)

    public fun toTermsWebView(urlResId: Int = R.string.beltelio_terms, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphAccountDirections.toTermsWebView(urlResId, isFullscreen)

    public fun toEditProfile(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphAccountDirections.toEditProfile(isFullscreen)

    /**
     * The only action here with no arguments, so no isFullscreen flag travels with it.
     */
    public fun toDeleteAccount(): NavDirections = NavigationGraphAccountDirections.toDeleteAccount()
  }
}
