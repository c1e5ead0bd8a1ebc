/*
 * An abstract TV screen for logging in or registering with a code. Each subclass supplies the
 * screen's title and option texts as string resource ids, and decides what the credentials button,
 * a successful login and fetching a code do. The views are filled once the view exists, and a new
 * code is requested on every resume. A collector started at construction draws the view model's
 * states. Loading shows the spinner. A loaded state shows the link, the QR image and the code,
 * then passes the token address and expiry to pollTokenUrl. Success goes to the subclass, and an
 * error shows a toast and pops the screen.
 */
package com.beltelio.presentation.features.auth

import android.graphics.Bitmap
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest

import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.features.base.BaseTvFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboarding.CodeLoginViewState
import com.beltelio.presentation.features.onboarding.PreLoginEvent
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.IncludeTvLayoutLoginWithCodeBinding
import de.beltelio.app.beltelio.databinding.TvFragmentOnboardingLoginAndRegisterBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory

abstract class LoginAndRegisterBaseFragment : BaseTvFragment() {

    val binding by viewBinding(TvFragmentOnboardingLoginAndRegisterBinding::bind)

    /**
     * String resource ids that setupUi reads once the view exists. The value of
     * credentialsOptionTitleRes is inserted into the shared credentials description.
     */
    abstract val screenTitleRes: Int
    abstract val instructionsSubtitleRes: Int
    abstract val credentialsOptionTitleRes: Int
    abstract val credentialsOptionButtonRes: Int

    /**
     * getCredentialsButtonAction runs after the back-stack pop on the credentials button.
     * proceedToPostLogin gets the onboarding flag from a Success state, and
     * fetchLoginOrRegisterCode is called from every onResume.
     */
    abstract fun getCredentialsButtonAction()
    abstract fun proceedToPostLogin(isOnboardingComplete: Boolean)
    abstract fun fetchLoginOrRegisterCode()

    /**
     * Built through provideLoginWithCodeViewModelFactory. Its codeLoginViewState is the only input
     * to collectScreenState.
     */
    val loginWithCodeViewModel by viewModel<LoginWithCodeTvViewModel, TvViewModelMetaFactory> {
        provideLoginWithCodeViewModelFactory()
    }

    override val layoutResId = R.layout.tv_fragment_onboarding_login_and_register

    override val themeResId: Int? = R.style.Beltelio_TV_MaterialTheme

    /**
     * Launched at construction, but the collector waits until the fragment reaches STARTED, which
     * comes after onViewCreated. So setupUi has filled the static texts before any state is drawn.
     */
    init {
        lifecycleScope.launchWhenStarted { collectScreenState() }
    }

    /**
     * Runs on every resume, so returning to this screen asks the subclass for a fresh code.
     */
    override fun onResume() {
        super.onResume()
        fetchLoginOrRegisterCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
    }

    private suspend fun collectScreenState() {
        // With collectLatest, a newer state cancels any unfinished handling of the previous one.
        loginWithCodeViewModel.codeLoginViewState.collectLatest { state ->
            when (state) {
                // The screen is left after the toast, so the user does not stay on a screen
                // without a code.
                CodeLoginViewState.Error -> {
                    Toast.makeText(context, SharedR.string.network_issue, Toast.LENGTH_LONG).show()
                    activity?.supportFragmentManager?.popBackStack()
                }
                // Idle leaves the views exactly as they are.
                CodeLoginViewState.Idle -> {}
                CodeLoginViewState.Loading -> showProgressBar(binding)
                is CodeLoginViewState.Loaded -> {
                    showContent(binding)
                    setLink(binding.layoutContent, state.verificationUri)
                    drawQRAndShowLoginCode(binding.layoutContent, state.qrCodeBitmap, state.loginCode)
                    loginWithCodeViewModel.pollTokenUrl(state.tokenUri, state.expireAtEpochSeconds)
                }
                is CodeLoginViewState.Success -> proceedToPostLogin(state.isOnboardingComplete)
            }
        }
    }

    /**
     * The credentials description is the shared template, with the subclass's credentials title
     * passed as its format argument.
     */
    private fun setupUi(binding: TvFragmentOnboardingLoginAndRegisterBinding) {
        binding.layoutLoading.txtLoading.setText(binding.string(SharedR.string.network_loading_data))

        binding.layoutContent.apply {
            txtTitle.setText(string(screenTitleRes))
            txtInstructionsSubtitle.setText(string(instructionsSubtitleRes))
            txtCredentialsOptionDescription.setText(
                string(SharedR.string.onboarding_tv_credentials_description, string(credentialsOptionTitleRes)),
            )
            btnCredentialsOption.setText(string(credentialsOptionButtonRes))
            btnCredentialsOption.setOnClickListener {
                // popBackStack runs before the subclass action, in the same order as the error path.
                activity?.supportFragmentManager?.popBackStack()
                getCredentialsButtonAction()
            }
            configureTermsButton(this)
        }
    }

    /**
     * The terms button emits a coordinator event rather than navigating by itself.
     */
    private fun configureTermsButton(layoutContent: IncludeTvLayoutLoginWithCodeBinding) {
        layoutContent.btnTerms.setOnClickListener {
            sendCoordinatorEvent(PreLoginEvent.TermsClicked)
        }
    }

    private fun drawQRAndShowLoginCode(
        layoutContent: IncludeTvLayoutLoginWithCodeBinding,
        qrCode: Bitmap,
        loginCode: String,
    ) {
        with(layoutContent) {
            // The QR image sits on a white background with corners of 12 dp, converted to pixels
            // by dp.
            imgQRCodeBackground.background = PaintDrawable(color(R.color.white)).apply {
                setCornerRadius(dp(12).toFloat())
            }
            imgQRCode.setImageBitmap(qrCode)
            txtCode.setText(loginCode)
        }
    }

    private fun setLink(layoutContent: IncludeTvLayoutLoginWithCodeBinding, link: String) {
        layoutContent.txtInstructionsLink.setText(link)
    }

    /**
     * showProgressBar and showContent set the two layouts to opposite visibility, so after either
     * call exactly one of loading and content is shown.
     */
    private fun showProgressBar(binding: TvFragmentOnboardingLoginAndRegisterBinding) {
        binding.layoutContent.root.isVisible = false
        binding.layoutLoading.root.isVisible = true
    }

    private fun showContent(binding: TvFragmentOnboardingLoginAndRegisterBinding) {
        binding.layoutContent.root.isVisible = true
        binding.layoutLoading.root.isVisible = false
    }
}
