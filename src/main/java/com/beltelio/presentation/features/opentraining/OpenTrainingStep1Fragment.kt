/*
 * Runs the first screen of the open training flow. On view creation it wires the Next button,
 * which only sends STEP_1_NEXT_CLICKED to the view model and leaves navigation to whatever
 * consumes that event. It then observes the list load status, switches between the progress, error
 * and content views, and builds the goal checklist from a result. Only after this does it request
 * data for the plan id from the nav args. The view model lives at activity scope, so later steps
 * see the same loaded data and selections.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOpenTrainingStepBinding

class OpenTrainingStep1Fragment : BaseChildFragment<BaseMobileActivity, Fragment>(), OpenTrainingStepFragment {

    /**
     * planId is nullable, and it is passed to fetchAllData unchanged.
     */
    private val navArgs by navArgs<OpenTrainingStep1FragmentArgs>()
    private val binding: FragmentOpenTrainingStepBinding by viewBinding(FragmentOpenTrainingStepBinding::bind)

    // Shared with the other open training steps through the activity scope
    override val openTrainingViewModel: MobileOpenTrainingViewModel by viewModel(
        ownerProducer = { requireActivity() },
        factoryPromise = { provideOpenTrainingViewModel() },
    )

    override fun getViewLayoutId(): Int = R.layout.fragment_open_training_step

    override fun getThemeResId(): Int? = R.style.MaterialTheme_DefaultTranslucent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners and observers are registered before fetchAllData below starts the load.
        setupUI(binding)
        observeDryRunAndItemSelection(this)
        openTrainingViewModel.fetchAllData(navArgs.planId)
    }

    private fun setupUI(binding: FragmentOpenTrainingStepBinding) {
        with(binding) {
            btnNext.setText(com.beltelio.shared.R.string.next)
            btnNext.setOnClickListener {
                openTrainingViewModel.sendNavigationEvent(OpenTrainingNavEvent.STEP_1_NEXT_CLICKED)
            }
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // while the fragment itself may live on.
        openTrainingViewModel.listItemsLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadStatus.Result -> {
                    setVisibility(content = true)
                    createGoalCheckList(status.data.goalList)
                }
                is LoadStatus.Error -> setVisibility(error = true)
                LoadStatus.Unauthorised -> {
                    // If controller is null, the relogin request is skipped and the visibility
                    // stays unchanged.
                    val baseMobileActivity = controller
                    baseMobileActivity?.askForReLogin()
                }
                LoadStatus.NotFound -> setVisibility(error = true)
                LoadStatus.Loading -> setVisibility(loading = true)
                // Idle leaves whatever view is currently shown as it is.
                LoadStatus.Idle -> Unit
            }
        }
    }

    /**
     * Flags not passed default to false, so each call shows at most one view. For example,
     * setVisibility(loading = true) shows the progress view and hides both the error view and the
     * scroll view.
     */
    private fun setVisibility(content: Boolean = false, loading: Boolean = false, error: Boolean = false) {
        binding.progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.errorView.root.visibility = if (error) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (content) View.VISIBLE else View.GONE
    }

    /**
     * The dry run is delegated straight to the shared view model's goal dry run.
     */
    override fun performDryRun(): Unit = openTrainingViewModel.performGoalDryRun()
}
