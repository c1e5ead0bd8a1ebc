/*
 * Shows the user's plans as a vertical stack of ProfilePlanView rows and wires the start, timeline
 * and edit buttons. A caller passes the premium flag and plans to setUserStatusAndPlans, which
 * stores them in the view model's two StateFlows. The two collectors started in onViewCreated pass
 * each plan list to refreshUi, which rebuilds the rows, and each premium flag to
 * setupPlanListeners, which rebinds the click handlers. The edit button opens training settings
 * for premium users and the go-premium screen otherwise.
 */
package com.beltelio.presentation.features.profile.plansettings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Plan
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfilePlanBinding
import kotlinx.coroutines.flow.collect

class ProfilePlanFragment : BaseChildFragment<NavigationActivity, Fragment>() {

    private val profilePlanFragmentViewModel: ProfilePlanViewModel by obtainViewModel()
    private val binding by viewBinding(FragmentProfilePlanBinding::bind)

    override fun getViewLayoutId() = R.layout.fragment_profile_plan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    /**
     * addView gives the row default layout params from its parent, and the margin is then changed
     * on that same object. The cast needs the parent to hand out LinearLayout.LayoutParams, or it
     * throws ClassCastException. Each row gets a 16 dp bottom gap.
     */
    private fun addPlanView(binding: FragmentProfilePlanBinding, planView: View) {
        binding.layoutPrograms.addView(planView)
        val layoutParams = planView.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, binding.dp(16))
    }

    private fun navigateToGoPremium() {
        controller?.navigateToGoPremium(
            TrackingPosition.PROFILE_PLAN_SETTINGS
        )
    }

    private fun navigateToTimeline() {
        profilePlanFragmentViewModel.trackTrainingShowAllWorkouts()
        findNavController().navigate(
            NavigationGraphDirections.toTimeline()
        )
    }

    private fun navigateToTodayDashboard() {
        findNavController().navigate(
            NavigationGraphDirections.toFitnessDashboard(FitnessTab.Programs)
        )
    }

    private fun navigateToTrainingSettings() {
        findNavController().navigate(
            NavigationGraphDirections.toTrainingSettings()
        )
    }

    private fun refreshUi(binding: FragmentProfilePlanBinding, planList: List<Plan>) {
        // Every emission rebuilds the list from scratch, so clearing first keeps rows from being
        // duplicated.
        binding.layoutPrograms.removeAllViews()
        // An empty list shows the start button and the empty state and hides the plan buttons. A
        // non-empty list does the reverse, so three plans give three rows with the empty state
        // hidden.
        binding.btnStartProgram.isVisible = planList.isEmpty()
        binding.layoutEmptyState.root.isVisible = planList.isEmpty()
        binding.groupPlanButtons.isGone = planList.isEmpty()

        planList.map { ProfilePlanView(requireContext(), it) }
            .forEach { addPlanView(binding, it) }
    }

    /**
     * collect never returns on a StateFlow, so each flow needs its own coroutine. A second collect
     * in the same block would never be reached. launchWhenStarted suspends collection while the
     * fragment is below STARTED.
     */
    private fun setupObservers() {
        lifecycleScope.launchWhenStarted {
            profilePlanFragmentViewModel.planLiveData.collect {
                refreshUi(binding, it)
            }
        }

        lifecycleScope.launchWhenStarted {
            profilePlanFragmentViewModel.isUserPremium.collect {
                setupPlanListeners(binding, it)
            }
        }
    }

    /**
     * isPremium is captured by the edit lambda, so the listeners are replaced on every premium
     * emission. Until a value arrives, the initial false sends edit to the go-premium screen.
     */
    private fun setupPlanListeners(binding: FragmentProfilePlanBinding, isPremium: Boolean) {
        binding.btnStartProgram.setOnClickListener {
            navigateToTodayDashboard()
        }

        binding.btnSeeTimeline.setOnlineOnClickListener {
            navigateToTimeline()
        }

        binding.btnEditPlan.setOnlineOnClickListener {
            if (isPremium) navigateToTrainingSettings()
            else navigateToGoPremium()
        }
    }

    fun setUserStatusAndPlans(isPremium: Boolean, plans: List<Plan>) {
        // The update waits until the fragment's own lifecycle is at least STARTED, so a call made
        // earlier is applied later.
        lifecycleScope.launchWhenStarted { profilePlanFragmentViewModel.setUserIsPremiumAndPlans(isPremium, plans) }
    }
}
