/*
 * Offers to end a paused subscription. The view gets fixed texts and button handlers, then mirrors
 * the view model's state while resumed. Activate starts the resume in the view model, and Ignore
 * closes the popup. Loading shows only the progress bar, Loaded fills the subtitle with the
 * remaining pause days, Error shows a toast, and Success shows a toast and closes.
 */
package com.beltelio.presentation.features.popup.resumesubscription

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.popup.PopupFragment
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import de.beltelio.app.beltelio.databinding.FragmentResumeSubscriptionBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * The phone's resume-subscription popup: PopupActivity shows it to a user whose premium is paused.
 */
class ResumeSubscriptionMobileFragment : PopupFragment<Serializable>() {

    private val binding by viewBinding(FragmentResumeSubscriptionBinding::bind, AppR.id.layoutMain)

    private val viewModel: ResumeSubscriptionViewModel by viewModel { provideResumeSubscriptionViewModel() }

    /**
     * Shows a long toast with the resolved string; it needs an attached fragment because of
     * requireContext.
     */
    private fun toast(textResId: Int) =
        Toast.makeText(requireContext(), getString(textResId), Toast.LENGTH_LONG).show()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtTitle.setText(R.string.unpause_title)
        binding.btnActivate.setText(R.string.unpause_end_pause)
        // The outcome comes back only through state, handled below.
        binding.btnActivate.setOnClickListener { viewModel.resumeSubscription() }
        binding.btnIgnore.setOnClickListener { close() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    binding.progressBar.isVisible = state is ResumeSubscriptionState.Loading
                    // Content stays visible on Error, so Activate can be tapped again.
                    binding.groupContent.isVisible = state !is ResumeSubscriptionState.Loading
                    when (state) {
                        is ResumeSubscriptionState.Loaded -> binding.txtSubtitle.text =
                            getString(R.string.unpause_subtitle, state.numberOfPausingDaysRemaining)
                        is ResumeSubscriptionState.Error -> toast(R.string.error_an_error_occurred)
                        is ResumeSubscriptionState.Success -> {
                            // The toast comes first because after close the fragment may be
                            // detached, and requireContext would then throw.
                            toast(R.string.unpause_account_resumed)
                            close()
                        }
                        is ResumeSubscriptionState.Loading -> Unit
                    }
                }
            }
        }
    }

    override fun getViewLayoutId(): Int = AppR.layout.fragment_resume_subscription
}
