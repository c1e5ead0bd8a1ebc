/*
 * Maps each pre-login destination to a Screen descriptor for the coordinator to open. A descriptor
 * holds either an activity class or a fragment class, plus optional serializable data. Singleton
 * objects cover fixed destinations, while ForgotPassword is a class because each instance carries
 * its own email.
 */
package com.beltelio.presentation.features.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beltelio.presentation.common.coordinator.Screen
import com.beltelio.presentation.features.auth.ForgotPasswordWizardFragment
import com.beltelio.presentation.features.auth.LoginTvFragment
import com.beltelio.presentation.features.auth.LoginWithCredentialsWizardFragment
import com.beltelio.presentation.features.auth.RegisterTvFragment
import com.beltelio.presentation.features.auth.RegisterWithCredentialsWizardFragment
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.settings.LegalTvActivity
import java.io.Serializable

/**
 * Every parameter defaults to null, so each subtype sets only what it needs; each shown subtype
 * sets exactly one of fragmentClass or activityClass.
 */
sealed class PreLoginScreen(
    fragmentClass: Class<out Fragment>? = null,
    activityClass: Class<out FragmentActivity>? = null,
    data: Serializable? = null
) : Screen(fragmentClass, activityClass, data) {
    object Terms : PreLoginScreen(activityClass = LegalTvActivity::class.java)
    object PostLogin : PreLoginScreen(activityClass = OnboardingPostLoginActivity::class.java)
    object Home : PreLoginScreen(activityClass = HomeFactoryActivity::class.java)
    object Welcome : PreLoginScreen(fragmentClass = OnboardingWelcomeWizardFragment::class.java)
    object Login : PreLoginScreen(fragmentClass = LoginTvFragment::class.java)
    object Register : PreLoginScreen(fragmentClass = RegisterTvFragment::class.java)
    object LoginWithEmail : PreLoginScreen(fragmentClass = LoginWithCredentialsWizardFragment::class.java)
    object RegisterWithEmail : PreLoginScreen(fragmentClass = RegisterWithCredentialsWizardFragment::class.java)
    /**
     * String is Serializable, so the nullable email passes straight through as data; a null email
     * gives a screen with no data.
     */
    class ForgotPassword(defaultEmail: String?) : PreLoginScreen(
        fragmentClass = ForgotPasswordWizardFragment::class.java,
        data = defaultEmail
    )
}
