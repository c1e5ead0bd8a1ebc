/*
 * Runs the onboarding recommendation screen. It asks OnboardingRecommendationViewModel for program
 * recommendations, shows them in an OnboardingRecommendationGridFragment child, and turns the
 * outcomes into coordinator events. Three LiveData streams are observed, and each one drives the
 * same progress, result and fallback views through updateVisibility, so whichever stream emits
 * last decides what is visible. The grid reports clicks through its Listener, and this fragment
 * forwards them to the view model. A Compose fallback with a retry button covers Error and
 * NotFound states.
 */
package com.beltelio.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.beltelio.common.state.LoadStatus
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioTvButton
import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.childFragmentExists
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentOnboardingRecommendationBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory

class OnboardingRecommendationFragment : Fragment(R.layout.tv_fragment_onboarding_recommendation),
    OnboardingRecommendationGridFragment.Listener {

    private val binding: TvFragmentOnboardingRecommendationBinding by viewBinding(
        TvFragmentOnboardingRecommendationBinding::bind
    )

    private val onboardingRecommendationViewModel: OnboardingRecommendationViewModel by viewModel<OnboardingRecommendationViewModel, TvViewModelMetaFactory> {
        provideOnboardingRecommendationViewModel()
    }

    /**
     * Wires the grid child to this fragment here rather than in newInstance, so a child the
     * FragmentManager recreates on its own also gets its listener again; any other child type is
     * left untouched.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        if (childFragment is OnboardingRecommendationGridFragment) {
            childFragment.listener = this
        }
        super.onAttachFragment(childFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a child fragment already exists (e.g. restored after recreation), the
        // recommendation observer and the recommendation request are skipped.
        val childRestored = childFragmentExists()
        run {
            binding.fallback.setContent {
                BeltelioTheme {
                    Fallback(
                        painter = painterResource(SharedR.drawable.ic_warning),
                        title = stringResource(SharedR.string.error_network_issue_networkfragment),
                        subtitle = stringResource(SharedR.string.network_issue),
                        content = {
                            val focusRequester = remember { FocusRequester() }
                            LaunchedEffect(focusRequester) {
                                // Runs once after the fallback is composed and moves D-pad focus
                                // onto the retry button, so it can be pressed without navigating
                                // to it first.
                                focusRequester.requestFocus()
                            }
                            BeltelioTvButton(
                                modifier = Modifier
                                    .width(230.dp)
                                    .focusRequester(focusRequester),
                                onClick = { onboardingRecommendationViewModel.getRecommendation(true) }
                            ) {
                                Text(text = stringResource(SharedR.string.retry))
                            }
                        }
                    )
                }
            }

            onboardingRecommendationViewModel.onboardingLiveData.observe(viewLifecycleOwner) { onboardingLoadStatus ->
                updateVisibility(onboardingLoadStatus)
                // Both Result and NotFound end onboarding without a chosen program; Loading and
                // Error only change which views are visible.
                if (onboardingLoadStatus is LoadStatus.Result || onboardingLoadStatus is LoadStatus.NotFound) {
                    sendCoordinatorEvent(PostLoginEvent.NoProgramSelected)
                }
            }
            if (!childRestored) onboardingRecommendationViewModel.programRecommendationLiveData.observe(viewLifecycleOwner) { loadStatus ->
                updateVisibility(loadStatus)
                if (loadStatus is LoadStatus.Result) {
                    // Replaces the container content with a new grid built from the returned
                    // items.
                    showFragmentInContainer(
                        OnboardingRecommendationGridFragment.newInstance(loadStatus.data)
                    )
                }
                if (loadStatus is LoadStatus.NotFound) {
                    // If no programs are found, create the onboarding
                    createOnboardingAndContinue()
                }
            }
            onboardingRecommendationViewModel.startPlanState.observe(viewLifecycleOwner) { plansStatus ->
                updateVisibility(plansStatus)
                // A Result here means a plan was started for a program, so the coordinator is told
                // which program by its id and title.
                if (plansStatus is LoadStatus.Result) {
                    plansStatus.data.let {
                        sendCoordinatorEvent(
                            PostLoginEvent.ProgramSelected(it.program.id, it.program.title)
                        )
                    }
                }
            }
            if (!childRestored) onboardingRecommendationViewModel.getRecommendation()
        }
    }

    /**
     * Maps one status onto the three views: Loading shows only the progress bar, Result only
     * groupResult, and Error or NotFound only the fallback. Every observer calls this, so a
     * NotFound on programRecommendationLiveData shows the fallback until another observed stream
     * emits.
     */
    private fun <T : Any> updateVisibility(loadStatus: LoadStatus<T>) {
        binding.progressBar.isVisible = loadStatus is LoadStatus.Loading
        binding.groupResult.isVisible = loadStatus is LoadStatus.Result
        binding.fallback.isVisible = loadStatus is LoadStatus.Error ||
            loadStatus is LoadStatus.NotFound
    }

    /**
     * Listener callback from the grid, forwarded unchanged to the view model; it is also called
     * directly when no recommendations are found.
     */
    override fun createOnboardingAndContinue() {
        onboardingRecommendationViewModel.createOnboardingAndContinue()
    }

    override fun createOnboardingAndStartPlan(freeProgramId: Long) {
        onboardingRecommendationViewModel.createOnboardingAndStartPlan(freeProgramId)
    }
}
