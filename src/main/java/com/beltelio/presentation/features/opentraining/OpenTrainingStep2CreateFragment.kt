/*
 * Shows step 2 of the open training flow in its create form and reports the user's progress to a
 * view model shared across the flow. Once the view exists, onViewCreated wires the next button,
 * calls the step 2 checklist and dry run/selection helpers with this fragment, and ties the
 * loading spinner to the list items state. The button and performDryRun only forward to the view
 * model.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOpenTrainingStepBinding

class OpenTrainingStep2CreateFragment : BaseChildFragment<BaseMobileActivity, Fragment>(), OpenTrainingStepFragment {
    /**
     * Bound from the view inflated for getViewLayoutId, so it can be read only after the view
     * exists, as in onViewCreated.
     */
    private val binding by viewBinding(FragmentOpenTrainingStepBinding::bind)

    // Shared with the other open training steps through the hosting activity
    override val openTrainingViewModel: MobileOpenTrainingViewModel by viewModel({ requireActivity() }) {
        provideOpenTrainingViewModel()
    }

    override fun getViewLayoutId(): Int = R.layout.fragment_open_training_step
    override fun getThemeResId(): Int? = R.style.MaterialTheme_DefaultTranslucent

    private fun setupButton(binding: FragmentOpenTrainingStepBinding) {
        binding.btnNext.setOnClickListener {
            // The button does not navigate by itself; it posts STEP_2_NEXT_CLICKED to the shared
            // view model.
            openTrainingViewModel.sendNavigationEvent(OpenTrainingNavEvent.STEP_2_NEXT_CLICKED)
        }
    }

    override fun performDryRun() {
        // Requested through the OpenTrainingStepFragment contract and handled entirely by the
        // shared view model.
        openTrainingViewModel.performFullDryRun()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButton(binding)
        createStep2CheckLists(this)
        observeDryRunAndItemSelection(this)
        // The spinner shows only while the status is Loading; any other status hides it. Observing
        // with viewLifecycleOwner ends updates when the view is destroyed.
        openTrainingViewModel.listItemsLiveData.observe(viewLifecycleOwner) { binding.progressLoading.isVisible = it is LoadStatus.Loading }
    }
}
