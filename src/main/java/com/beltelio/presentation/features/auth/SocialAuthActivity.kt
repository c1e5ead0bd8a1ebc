/*
 * Hosts the social login screen. It reads the login type and whether to register from intent
 * extras written by newIntent, and passes both to SocialLoginFragment. The toolbar serves as the
 * action bar with an up arrow and no title. A menu provider handed finish is attached while the
 * activity is resumed.
 */
package com.beltelio.presentation.features.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.beltelio.common.models.SocialLoginFlowType
import com.beltelio.common.models.SocialLoginType
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider

import de.beltelio.app.beltelio.databinding.ActivitySocialBinding

class SocialAuthActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySocialBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val socialLoginType = getSocialType(intent)
        // A missing signup extra reads as true, so such an intent starts the registration flow.
        val type = if (intent.isSignUp) {
            SocialLoginFlowType.REGISTRATION
        } else {
            SocialLoginFlowType.LOGIN
        }

        // Set before the fragment is shown and the toolbar is looked up, since both need the
        // inflated layout in place.
        setContentView(binding.root)
        showFragmentInContainer(SocialLoginFragment.newInstance(socialLoginType, type), addToBackStack = false)

        // Must come before the supportActionBar calls below, which otherwise see null and do
        // nothing.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        addMenuProvider(HomeMenuProvider(::finish), this, Lifecycle.State.RESUMED)
    }

    companion object {

        private const val KEY_SIGNUP = "signup"
        private const val KEY_TYPE = "type"

        fun newIntent(context: Context, socialLoginType: SocialLoginType, createAccount: Boolean): Intent =
            Intent(context, SocialAuthActivity::class.java).apply {
                isSignUp = createAccount
                setSocialType(socialLoginType)
            }

        private fun Intent.setSocialType(value: SocialLoginType) {
            putExtra(KEY_TYPE, value)
        }

        /**
         * Assumes the intent came from newIntent; without the extra, the cast of null to a
         * non-null type throws.
         */
        private fun getSocialType(intent: Intent): SocialLoginType =
            intent.getSerializableExtra(KEY_TYPE) as SocialLoginType

        private var Intent.isSignUp: Boolean
            get() = getBooleanExtra(KEY_SIGNUP, true)
            set(value) {
                putExtra(KEY_SIGNUP, value)
            }
    }
}
