/*
 * Sets up the shared block of social sign-in buttons and sends a chosen provider to the matching
 * sign-in screen. setSocialButtonListeners gives the Amazon, Google and Facebook buttons a
 * start-side vector icon and a click listener that reports the button's SocialLoginType to one
 * caller-supplied callback. startSocialLogin opens either CredentialsActivity or a
 * SocialLoginFragment for a provider.
 */
package com.beltelio.presentation.features.auth

import androidx.fragment.app.Fragment
import com.beltelio.common.models.SocialLoginFlowType
import com.beltelio.common.models.SocialLoginType
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.IncludeLoginAndRegisterButtonsBinding

/**
 * The Amazon icon is tinted gray_dark, unlike the white Facebook icon.
 */
private fun IncludeLoginAndRegisterButtonsBinding.configureAmazonButton(listenerAction: (SocialLoginType) -> Unit) {
    Draw.loadVector(com.beltelio.shared.R.drawable.ic_amazon)
        .direction(DrawableDirection.START)
        .colorRes(R.color.gray_dark)
        .into(btnLoginWithAmazon)

    btnLoginWithAmazon.setOnClickListener {
        listenerAction.invoke(SocialLoginType.AMAZON)
    }
}

private fun IncludeLoginAndRegisterButtonsBinding.configureFacebookButton(listenerAction: (SocialLoginType) -> Unit) {
    Draw.loadVector(com.beltelio.shared.R.drawable.ic_facebook)
        .direction(DrawableDirection.START)
        .colorRes(R.color.white)
        .into(btnLoginWithFacebook)

    btnLoginWithFacebook.setOnClickListener {
        listenerAction.invoke(SocialLoginType.FACEBOOK)
    }
}

private fun IncludeLoginAndRegisterButtonsBinding.configureGoogleButton(listenerAction: (SocialLoginType) -> Unit) {
    // There is no colorRes call here, so the Google icon keeps the colours of its vector.
    Draw.loadVector(com.beltelio.shared.R.drawable.ic_google).direction(DrawableDirection.START)
        .into(btnLoginWithGoogle)

    btnLoginWithGoogle.setOnClickListener {
        listenerAction.invoke(SocialLoginType.GOOGLE)
    }
}

/**
 * All three buttons share the one callback, so it must branch on the SocialLoginType it receives.
 */
fun IncludeLoginAndRegisterButtonsBinding.setSocialButtonListeners(listenerAction: (SocialLoginType) -> Unit) {
    configureAmazonButton(listenerAction)
    configureGoogleButton(listenerAction)
    configureFacebookButton(listenerAction)
}

/**
 * Google goes through the platform credential manager when the remote config allows it; every
 * other provider, and Google without it, signs in on the web page inside the auth host.
 */
fun Fragment.startSocialLogin(type: SocialLoginType, isNativeGoogle: Boolean, flowType: SocialLoginFlowType) {
    if (type == SocialLoginType.GOOGLE && isNativeGoogle) {
        // The flag is true only for REGISTRATION; any other flow type opens the activity with
        // false.
        startActivity(CredentialsActivity.newIntent(requireContext(), flowType == SocialLoginFlowType.REGISTRATION))
    } else {
        // The fragment receives both provider and flow type and is placed in the host activity's
        // container.
        requireActivity().showFragmentInContainer(SocialLoginFragment.newInstance(type, flowType))
    }
}
