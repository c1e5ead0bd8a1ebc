/*
 * Runs a social sign-in inside a WebView and reports the outcome to the hosting activity. The
 * provider and the flow (login or registration) come from fragment arguments set by newInstance.
 * onViewCreated builds the login page address from a string resource and the provider's
 * identityProvider, then hands it to SocialWebViewHandler. The handler calls back through
 * SocialWebViewListener, and the fragment passes tokens, errors and page activation on to
 * SocialLoginViewModel. A collector running while the view is started turns each view model state
 * into widget visibility, an AuthFragmentParent callback, or a toast followed by leaving the
 * screen.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.SocialLoginFlowType
import com.beltelio.common.models.SocialLoginType
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboarding.SocialLoginViewModel
import com.beltelio.presentation.features.onboarding.SocialLoginViewState
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentSocialLoginBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SocialLoginFragment : Fragment(R.layout.fragment_social_login), SocialWebViewListener {

    /**
     * Both arguments are assigned only in newInstance; they are read in onViewCreated,
     * onReceivedTokens, handleSuccess and the error toast.
     */
    private var socialLoginType by argument<SocialLoginType>()
    private var socialLoginFlowType by argument<SocialLoginFlowType>()

    private val binding by viewBinding(FragmentSocialLoginBinding::bind)
    private val viewModel by viewModel<SocialLoginViewModel> { provideSocialLoginViewModel() }
    /**
     * Built once per fragment instance with the fragment as listener, so the same handler serves
     * every view this fragment creates.
     */
    private val socialWebViewHandler = SocialWebViewHandler(this)

    /**
     * Null when the activity does not implement AuthFragmentParent; the success callbacks and
     * toolbar setup are then skipped without error.
     */
    private val controller: AuthFragmentParent?
        get() = activity as? AuthFragmentParent

    private suspend fun collectScreenState() {
        // collectLatest cancels an unfinished handler when a newer state arrives. Loading and
        // Success show the progress bar, so it stays up while the parent navigates away. Only
        // WebViewActive shows the web view, and both error states hide both widgets.
        viewModel.stateFlow.collectLatest {
            binding.progressBar.visibility = if (it is SocialLoginViewState.Loading ||
                it is SocialLoginViewState.Success
            ) View.VISIBLE else View.GONE
            binding.webView.visibility = if (it is SocialLoginViewState.WebViewActive) View.VISIBLE else View.GONE
            when (it) {
                SocialLoginViewState.WebViewActive, SocialLoginViewState.Loading -> {
                    /* no-op */
                }
                is SocialLoginViewState.Success -> handleSuccess(it)
                // Unauthorized and network errors both show a toast and then pop this fragment, or
                // close the activity when it was added without a back stack entry.
                SocialLoginViewState.Unauthorized -> {
                    Toast.makeText(
                        activity,
                        string(
                            com.beltelio.shared.R.string.sso_social_login_error,
                            socialLoginType.platformName
                        ),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else activity?.finish()
                }
                SocialLoginViewState.NetworkError -> {
                    Toast.makeText(activity, com.beltelio.shared.R.string.network_issue, Toast.LENGTH_LONG).show()
                    if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else activity?.finish()
                }
            }
        }
    }

    private fun handleSuccess(state: SocialLoginViewState.Success) {
        // Any flow type other than REGISTRATION or LOGIN does nothing, which leaves the progress
        // bar showing.
        when (socialLoginFlowType) {
            SocialLoginFlowType.REGISTRATION ->
                controller?.onRegistrationSuccess(state.isOnboardingFinished)
            SocialLoginFlowType.LOGIN ->
                controller?.onLoginSuccess(state.isOnboardingFinished, state.isPremium)
            else -> Unit
        }
    }

    private fun setupToolbar() {
        // Runs from onResume, so these action bar settings are applied again each time this
        // fragment resumes.
        controller?.configureActionBar { setDisplayHomeAsUpEnabled(true); setDisplayShowTitleEnabled(false) }
    }

    override fun onError(errorMessage: String) {
        viewModel.propagateError(errorMessage)
    }

    override fun onReceivedTokens(accessToken: String, idToken: String, refreshToken: String) {
        // The provider is sent as its enum constant name in lower case, so a constant named ABC is
        // sent as "abc".
        viewModel.setReceivedTokens(
            accessToken,
            idToken,
            refreshToken,
            socialLoginType.name.lowercase()
        )
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val webViewBundle = Bundle()
        // The saved page state is read back under the same key in onViewCreated, so a recreated
        // fragment restores the page instead of loading it fresh.
        binding.webView.saveState(webViewBundle)
        outState.putBundle(WEB_VIEW_STATE, webViewBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels it at
        // STOPPED, so the widgets are never updated while the screen is stopped.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectScreenState()
            }
        }
        // With no saved state, the handler clears cookies and loads this address. With saved
        // state, it restores the earlier page instead.
        socialWebViewHandler.loadUrl(
            binding.webView,
            string(
                com.beltelio.shared.R.string.beltelio_social_login,
                "https://www.fitapp.example",
                socialLoginType.identityProvider
            ),
            savedInstanceState?.getBundle(WEB_VIEW_STATE)
        )
    }

    override fun onWebViewActive() {
        // Called by the handler once, after the first page finishes loading.
        viewModel.setWebViewActive()
    }

    companion object {
        private const val WEB_VIEW_STATE = "webViewState"

        fun newInstance(
            socialLoginType: SocialLoginType,
            socialLoginFlowType: SocialLoginFlowType
        ): SocialLoginFragment {
            // Both arguments are set before the fragment is returned, which is before any
            // lifecycle method reads them.
            return SocialLoginFragment().apply {
                this.socialLoginType = socialLoginType
                this.socialLoginFlowType = socialLoginFlowType
            }
        }
    }
}
