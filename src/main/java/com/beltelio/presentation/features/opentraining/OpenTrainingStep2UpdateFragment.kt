/*
 * Shows the open training screen for updating an existing plan. It loads the plan whose id comes
 * from the navigation arguments and keeps it. When the apply button is pressed, it asks the
 * activity-scoped view model to update that plan with its training days. The plan load and the
 * update result go through one load-status handler, which switches between the loading, content
 * and error views. A successful update raises a plan-updated navigation event.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOpenTrainingStepBinding

class OpenTrainingStep2UpdateFragment : BaseChildFragment<BaseMobileActivity, Fragment>(), OpenTrainingStepFragment {

    override fun getViewLayoutId(): Int = R.layout.fragment_open_training_step
    private val binding by viewBinding(FragmentOpenTrainingStepBinding::bind)

    // Shared with the activity so all open training steps use the same view model
    override val openTrainingViewModel by viewModel<MobileOpenTrainingViewModel>({ requireActivity() }) {
        provideOpenTrainingViewModel()
    }

    /**
     * planId is read with requireNotNull, so a missing id throws in onViewCreated and on click
     * instead of loading or updating nothing.
     */
    private val navArgs by navArgs<OpenTrainingStep1FragmentArgs>()
    /**
     * Assigned only when the plan load delivers a Result, and replaced on each later Result.
     */
    private lateinit var plan: Plan

    override fun getThemeResId(): Int? = R.style.MaterialTheme_DefaultTranslucent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        setupButton(binding)
        createStep2CheckLists(this)
        observeDryRunAndItemSelection(this)

        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed.
        openTrainingViewModel.getPlan(requireNotNull(navArgs.planId)).observe(viewLifecycleOwner) { loadStatus ->
            handleLoadStatus(loadStatus) {
                plan = it
            }
        }
        openTrainingViewModel.updatePlanLiveData.observe(viewLifecycleOwner) { loadStatus ->
            handleLoadStatus(loadStatus) {
                // Navigation is raised only for a Result; an Error or NotFound from the update
                // leaves the screen open with the error view.
                openTrainingViewModel.sendNavigationEvent(OpenTrainingNavEvent.PLAN_UPDATED)
            }
        }
    }

    /**
     * Maps a load status to view state. Result shows the content and then hands the data to
     * result. Error and NotFound show the error view, Loading shows the spinner, and Idle does
     * nothing. Unauthorised asks the controller to re-login without changing visibility.
     */
    private fun <T : Any> handleLoadStatus(
        loadStatus: LoadStatus<T>,
        result: (T) -> Unit,
    ) {
        when (loadStatus) {
            is LoadStatus.Result -> {
                setVisibility(content = true)
                result(loadStatus.data)
            }
            is LoadStatus.Error -> {
                setVisibility(error = true)
            }
            LoadStatus.Unauthorised -> {
                controller?.askForReLogin()
            }
            LoadStatus.NotFound -> {
                setVisibility(error = true)
            }
            LoadStatus.Loading -> {
                setVisibility(loading = true)
            }
            LoadStatus.Idle -> {
            }
        }
    }

    /**
     * Every flag defaults to false, so naming one flag hides the other two views; for example
     * setVisibility(loading = true) shows only the progress indicator.
     */
    private fun setVisibility(
        content: Boolean = false,
        loading: Boolean = false,
        error: Boolean = false,
    ) {
        binding.progressLoading.isVisible = loading
        binding.errorView.root.isVisible = error
        binding.scrollView.isVisible = content
    }

    private fun setupButton(binding: FragmentOpenTrainingStepBinding) {
        binding.btnNext.setText(com.beltelio.shared.R.string.apply)
        binding.btnNext.setOnClickListener {
            // Clicks before the plan has loaded are ignored, because reading the lateinit plan
            // earlier would throw.
            if (!::plan.isInitialized) return@setOnClickListener
            openTrainingViewModel.updatePlan(
                planId = requireNotNull(navArgs.planId),
                trainingDays = plan.trainingDays,
            )
        }
    }

    /**
     * The dry run is delegated to the view model's full dry run.
     */
    override fun performDryRun() {
        openTrainingViewModel.performFullDryRun()
    }
}
