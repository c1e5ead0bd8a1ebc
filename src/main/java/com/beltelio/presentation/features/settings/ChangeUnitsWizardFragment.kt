/*
 * Shows each unit system as a guided action, forwards the picked one to the view model, then
 * reacts to its state. Actions are built from getUnits in enum order, which lets onResume
 * preselect the current system by its ordinal. State is collected from the first resume until the
 * fragment is destroyed. Loading swaps in a progress view, an error shows a toast and a finished
 * change pops this step off the back stack.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.guidancestylist.TextOnlyGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.shared.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangeUnitsWizardFragment : BaseBrandedWizardFragment<SettingsWizardActivity>() {

    private val viewModel: ChangeUnitsViewModel by viewModel<ChangeUnitsViewModel, TvViewModelMetaFactory> { provideChangeUnitsViewModel() }

    /**
     * Holds the collector started in onResume so later resumes reuse it instead of starting
     * another.
     */
    private var stateJob: Job? = null

    /**
     * The three checks are independent, so a single state can both hide progress and show an error
     * or close the step.
     */
    fun handleState(state: ChangeUnitsViewModel.State) {
        if (state.isLoading) {
            displayNetworkProgress()
        } else {
            displayContent()
        }
        if (state.error != null) {
            showErrorToast()
        }
        if (state.changed) {
            finish()
        }
    }

    /**
     * Pops the host activity's fragment back stack, and does nothing if the fragment is no longer
     * attached.
     */
    private fun finish() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showErrorToast() {
        Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_LONG).show()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val units = viewModel.getUnits()
        units.forEach { unit ->
            actions.add(createAction(unit.id, unit.title))
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return BrandedGuidedActionsStylist { backgroundColor }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.system_of_units)
        val description = getString(R.string.weight_change_title)
        return createGuidance(title, description)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return TextOnlyGuidanceStylist()
    }

    /**
     * Action ids are the unit ids set in createAction, so they convert straight back into a unit
     * id.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        action?.let {
            viewModel.changeUnits(ChangeUnitsViewModel.Unit.Id(it.id))
        }
    }

    override fun onResume() {
        super.onResume()
        // Works because actions were added in enum order, so for example the second system maps to
        // position 1.
        selectedActionPosition = currentUnitSystem.ordinal
        // Collected while created: the progress step replaces this one while the change runs, and the
        // result must still reach it to close both.
        if (stateJob?.isActive != true) stateJob = lifecycleScope.launch {
            viewModel
                .stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    handleState(it)
                }
        }
    }

    private fun createAction(id: ChangeUnitsViewModel.Unit.Id, @StringRes titleResId: Int): GuidedAction {
        return GuidedAction.Builder(requireContext())
            .id(id.value)
            .title(titleResId)
            .editable(false)
            .build()
    }

    companion object {
        fun newInstance(): ChangeUnitsWizardFragment {
            return ChangeUnitsWizardFragment()
        }
    }
}
