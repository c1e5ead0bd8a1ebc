/*
 * Shows one settings panel per plan, each a child PlanSettingsFragment hosted in its own container
 * inside layoutContent; the containers are created at runtime. Plan data arrives through
 * planState, and each Result removes containers whose program is gone, then adds or reuses one
 * container per plan. programIdToLayoutId maps a program id to a generated container id and lives
 * on the fragment instance, so the same ids come back when the view is recreated. The apply button
 * forwards the click to every child panel, and a panel's end-plan callback navigates to the
 * program survey.
 */
package com.beltelio.presentation.features.plansettings

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.NavigationActivity

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentTrainingSettingsBinding

class TrainingSettingsFragment : BaseChildFragment<NavigationActivity, Fragment>() {
    private val binding by viewBinding(FragmentTrainingSettingsBinding::bind)

    private val trainingSettingsViewModel: TrainingSettingsViewModel by viewModel { provideTrainingSettingsViewModel() }
    /**
     * Keyed by program id. createLayoutIfNeeded assigns a value once, and only
     * removePlansSettingsView drops it.
     */
    private val programIdToLayoutId = mutableMapOf<Long, Int>()
    private val navArgs: TrainingSettingsFragmentArgs by navArgs()

    override fun getViewLayoutId(): Int = R.layout.fragment_training_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreates a container for every program known from a previous view, so those ids exist
        // again in the new layout before any plan result arrives.
        programIdToLayoutId.keys.forEach { createLayoutIfNeeded(it) }
        binding.setupToolbar()
        binding.enableLayoutTransitions()
        setupObservers()
        // The home item pops the back stack. The provider is active only while the view lifecycle
        // is at least RESUMED.
        HomeMenuProvider { findNavController().popBackStack() }
            .also { requireActivity().addMenuProvider(it, viewLifecycleOwner, Lifecycle.State.RESUMED) }
    }

    private fun setupObservers() {
        trainingSettingsViewModel.planState.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadStatus.Error -> setVisibility(error = true)
                is LoadStatus.Result -> createPlansSettingsUi(status.data)
                LoadStatus.NotFound -> setVisibility(error = true)
                LoadStatus.Unauthorised -> controller?.askForReLogin()
                LoadStatus.Loading -> setVisibility(loading = true)
                LoadStatus.Idle -> Unit
            }
        }
        trainingSettingsViewModel.applyButtonIsVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.imgApplyChanges.isVisible = isVisible
        }
    }

    private fun createPlansSettingsUi(planList: List<Plan>) {
        if (planList.isEmpty()) {
            // An empty plan list leaves nothing to show, so the screen is popped.
            findNavController().popBackStack()
        }
        cleanUpPlanViews(planList.map { it.program.id.value })
        setVisibility(content = true)
        planList.forEach { plan ->
            val fragmentContainerId = createLayoutIfNeeded(plan.program.id.value)
            val fragment =
                childFragmentManager.findFragmentById(fragmentContainerId)
            // A fragment already sitting in the container, such as one restored after recreation,
            // is kept instead of building a new panel, so its state carries over.
            val finalFragment = if (fragment == null) getPlanSettingsFragment(plan) else fragment
            childFragmentManager.commit { replace(fragmentContainerId, finalFragment) }
        }
    }

    /**
     * Each panel gets this screen's view model and the position from the navigation arguments.
     */
    private fun getPlanSettingsFragment(plan: Plan) = PlanSettingsFragment.newInstance(
        plan.id,
        trainingSettingsViewModel,
        navArgs.position
    ).apply {
        onEndPlanClicked { endPlan(plan) }
        onError { setVisibility(error = true) }
    }

    private fun FragmentTrainingSettingsBinding.setupToolbar() {
        controller?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.setHomeAsCloseBlack()
        }
        imgApplyChanges.setOnClickListener {
            onApplyChangesClicked()
        }
    }

    private fun onApplyChangesClicked() {
        childFragmentManager.fragments.forEach {
            if (it is PlanSettingsFragment) {
                it.onApplyChangesClicked()
            }
        }
    }

    /**
     * Returns a stable container id for the program: it is generated on the first request and
     * reused after that. A container view is added only when layoutContent has no view with that
     * id, for example after the view was rebuilt.
     */
    private fun createLayoutIfNeeded(programId: Long): Int {
        val viewId = programIdToLayoutId.getOrElse(programId) {
            View.generateViewId().also { programIdToLayoutId[programId] = it }
        }
        if (binding.layoutContent.findViewById<View>(viewId) == null) {
            FragmentContainerView(requireContext()).apply {
                id = viewId
                binding.layoutContent.addView(this)
            }
        }
        return viewId
    }

    /**
     * Every flag defaults to false, so each call shows only the named section and hides the other
     * two.
     */
    private fun setVisibility(
        content: Boolean = false,
        loading: Boolean = false,
        error: Boolean = false
    ) {
        with(binding) {
            progressLoading.isVisible = loading
            errorView.isVisible = error
            scrollView.isVisible = content
        }
    }

    private fun endPlan(plan: Plan) {
        val action = TrainingSettingsFragmentDirections.toProgramSurvey(plan)
        findNavController().navigate(action)
    }

    private fun FragmentTrainingSettingsBinding.enableLayoutTransitions() {
        // This takes effect only when the layout already has a LayoutTransition; otherwise no
        // transition is enabled.
        layoutContent.layoutTransition?.apply {
            enableTransitionType(LayoutTransition.APPEARING)
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }
    }

    // Removes the views of every program that is no longer in the given list.
    private fun cleanUpPlanViews(idList: List<Long>) {
        if (programIdToLayoutId.isEmpty()) return
        if (idList.isEmpty()) return
        // Keys {1, 2, 3} with list [1] remove programs 2 and 3.
        programIdToLayoutId.keys.minus(idList.toSet()).forEach { removePlansSettingsView(it) }
    }

    private fun removePlansSettingsView(programId: Long) {
        // An unknown program maps to NO_ID, for which findViewById returns null, so the method
        // returns early.
        val layoutId = programIdToLayoutId[programId] ?: View.NO_ID
        val layout = binding.layoutContent.findViewById<View>(layoutId) ?: return
        childFragmentManager.findFragmentById(layoutId)?.let { fragment ->
            childFragmentManager.commit {
                remove(fragment)
                // The container view is removed only after the removal transaction commits, which
                // keeps the fragment's parent view in place while the fragment is torn down.
                runOnCommit { binding.layoutContent.removeView(layout) }
            }
        }
        programIdToLayoutId.remove(programId)
    }
}
