/*
 * Hosts the authentication fragments in one container and starts with onboarding. Its
 * AuthFragmentParent methods swap fragments or start other activities. After login, IntentFactory
 * builds the next activities and onLoginSuccess chooses between them. The toolbar and its
 * close-style home button are set up again on every resume.
 */
package com.beltelio.presentation.features.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.launchUrl
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboarding.OnboardingFragment
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages
import de.beltelio.app.beltelio.databinding.ActivityAuthBinding

class AuthHostActivity : AppCompatActivity(), AuthFragmentParent {

    companion object {
        /**
         * The new-task and clear-task flags drop any existing task, so this activity becomes the
         * root and back does not return to earlier screens.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthHostActivity::class.java).apply {
                flags = (
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            }
        }
    }

    /**
     * This is an inner class because its intents need this activity as their Context.
     */
    private val factory: IntentFactory by lazy { IntentFactory() }

    /**
     * The binding is only touched on the main thread, so the lazy needs no locking. It is first
     * inflated in onCreate.
     */
    private val binding: ActivityAuthBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAuthBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The first fragment is not put on the back stack, so pressing back from it does not leave
        // an empty container.
        showFragmentInContainer(OnboardingFragment(), addToBackStack = false)
    }

    override fun onLoginSuccess(isOnboardingFinished: Boolean, isPremium: Boolean) {
        // The order of the checks matters. A non-premium user whose onboarding is unfinished goes
        // to go-premium, not onboarding. Only a premium user who has finished onboarding reaches
        // the home intents.
        val intents = when {
            !isPremium -> listOf(factory.goPremiumIntent())
            !isOnboardingFinished -> listOf(factory.onboardingIntent())
            else -> factory.homeIntents()
        }

        // The intents start as one stack. When What's New is included, it shows on top of
        // NavigationActivity.
        startActivities(intents.toTypedArray())
    }

    override fun onRegistrationSuccess(isOnboardingFinished: Boolean) {
        // Every successful registration continues to the go-premium screen.
        startActivity(factory.goPremiumIntent())
    }

    override fun onResume() {
        super.onResume()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The provider is tied to RESUMED, so it is removed on pause and added again on each
        // resume. Providers do not pile up.
        this.addMenuProvider(HomeMenuProvider { popBackStack() }, this, Lifecycle.State.RESUMED)
        this.setHomeAsCloseWhite()
    }

    override fun pauseVideo() {
    }

    override fun resumeVideo() {
    }

    /**
     * The home menu button also calls this, so it pops one fragment.
     */
    override fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    override fun goToUrl(url: String) {
        launchUrl(url)
    }

    override fun addCustomOnBackPressAction(action: CustomBackAction) {
    }

    override fun removeCustomOnBackPressAction(action: CustomBackAction) {
    }

    /**
     * Both this and goToRegisterScreen open the register fragment.
     */
    override fun goToOnboardingScreen() {
        startSignUpFlow()
    }

    override fun goToLoginScreen() {
        showFragmentInContainer(LoginFragment())
    }

    override fun goToRegisterScreen() {
        startSignUpFlow()
    }

    override fun goToPasswordRecoveryScreen() {
        showFragmentInContainer(LoginForgotPasswordFragment())
    }

    override fun goToPasswordRecoveryConfirmation() {
        showFragmentInContainer(LoginNewPasswordCreatedFragment())
    }

    override fun configureActionBar(block: ActionBar.() -> Unit) {
        // The block does nothing when no support action bar exists.
        supportActionBar?.let(block)
    }

    override fun hideToolbar() {
        supportActionBar?.hide()
    }

    override fun showToolbar(withTitle: Boolean) {
        supportActionBar?.show()
    }

    private fun startSignUpFlow() {
        showFragmentInContainer(RegisterFragment())
    }

    inner class IntentFactory {
        /**
         * These flags make the go-premium screen replace the current task instead of stacking on
         * top of it.
         */
        fun goPremiumIntent() = GoPremiumActivity.newIntent().apply {
            flags += Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        fun homeIntents(): List<Intent> {
            return buildList {
                add(NavigationActivity.newIntent(this@AuthHostActivity))
                // What's New is added only when it has pages. With none, home is just
                // NavigationActivity.
                if (this@AuthHostActivity.getWhatsNewPages().isNotEmpty()) {
                    add(WhatsNewActivity.newIntent(this@AuthHostActivity))
                }
            }
        }
        fun onboardingIntent() = OnboardingHostActivity.newIntent(this@AuthHostActivity)
    }
}
