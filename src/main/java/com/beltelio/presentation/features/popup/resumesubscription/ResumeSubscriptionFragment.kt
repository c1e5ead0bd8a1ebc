/*
 * TV pop-up that lets a user with a paused subscription end the pause. It fills the shared
 * inactive layout with a fixed title and button label and passes the primary button press to the
 * view model. It then renders the view model's state while the view is resumed: a loading view or
 * the content, a subtitle with the remaining pause days, an error toast, or a success toast
 * followed by finishing the host activity.
 */
package com.beltelio.presentation.features.popup.resumesubscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.gopremium.InactiveBaseTvFragment
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.databinding.TvFragmentInactiveBaseBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ResumeSubscriptionFragment : InactiveBaseTvFragment<PopUpTvActivity>() {

    /**
     * Reads always come from the string resource; a set value is only passed on to the base class.
     */
    override var title: String?
        get() = getString(com.beltelio.shared.R.string.unpause_title)
        set(value) {
            super.title = value
        }

    /**
     * Stays empty here because the Loaded state writes the real subtitle into txtSubtitle.
     */
    override val subtitle: String
        get() = ""

    override val primaryActionButtonLabel: String
        get() = getString(com.beltelio.shared.R.string.unpause_end_pause)

    private val binding by viewBinding(TvFragmentInactiveBaseBinding::bind, de.beltelio.app.beltelio.R.id.layoutRootInactiveBaseTv)
    private val viewModel: ResumeSubscriptionViewModel by viewModel<ResumeSubscriptionViewModel, TvViewModelMetaFactory> { provideResumeSubscriptionViewModel() }

    override fun onPrimaryActionClicked() {
        viewModel.resumeSubscription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle(RESUMED) restarts collection on each resume and cancels it on pause,
        // so toasts and finishing happen only while the view is resumed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // No branch below suspends, so collectLatest renders each state fully before the
                // next one arrives.
                viewModel.state.collectLatest { state ->
                    binding.viewLoading.root.isVisible = state is ResumeSubscriptionState.Loading
                    // The content is shown exactly when the loading view is hidden, so the two are
                    // never visible together.
                    binding.layoutContent.apply {
                        isVisible = state !is ResumeSubscriptionState.Loading
                    }
                    when (state) {
                        is ResumeSubscriptionState.Loaded ->
                            binding.txtSubtitle.text = getString(
                                com.beltelio.shared.R.string.unpause_subtitle,
                                state.numberOfPausingDaysRemaining
                            )
                        is ResumeSubscriptionState.Error -> {
                            // Error leaves the content visible, so the primary button can be
                            // pressed again.
                            Toast.makeText(
                                controller,
                                getString(com.beltelio.shared.R.string.error_an_error_occurred),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is ResumeSubscriptionState.Success -> {
                            // On Success the user sees a confirmation toast, and then the pop-up
                            // closes.
                            refreshUserAndFinish()
                        }
                        is ResumeSubscriptionState.Loading -> Unit
                    }
                }
            }
        }
    }

    private fun refreshUserAndFinish() {
        Toast.makeText(
            controller,
            getString(com.beltelio.shared.R.string.unpause_account_resumed),
            Toast.LENGTH_LONG
        ).show()
        // When controller is null, nothing is finished.
        controller?.finish()
    }

    companion object {
        /**
         * Wraps this fragment class in PopUpTvActivity's generic pop-up intent.
         */
        fun newIntent(): Intent {
            return PopUpTvActivity.newPopupIntent(ResumeSubscriptionFragment::class.java)
        }
    }
}
