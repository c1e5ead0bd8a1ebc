package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.features.base.BaseTvWizardFragment
import com.beltelio.presentation.features.guidancestylist.TextAndImageGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ViewWizardProgressBinding

/**
 * One step of the TV's open-training wizard: its choices as check boxes (radio buttons for a
 * single choice) and a next button, enabled while the choice yields workouts. OpenTrainingActivity
 * hears of each change of the choice and of the next button.
 */
class OpenTrainingFragment : BaseTvWizardFragment() {

    /**
     * Set by newInstance; OpenTrainingActivity builds each step anew from its view model.
     */
    private lateinit var setup: OpenTrainingFragmentSetup

    private val openTrainingActivity: OpenTrainingActivity?
        get() = activity as? OpenTrainingActivity

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(setup.stepTitle),
        getString(setup.stepDescription),
        "${setup.programTitle} ${setup.stepIndex + 1}/${setup.totalSteps}",
        null
    )

    override fun onCreateGuidanceStylist(): GuidanceStylist = TextAndImageGuidanceStylist { setup.imageUrl }

    override fun onCreateActionsStylist(): GuidedActionsStylist = BrandedGuidedActionsStylist { setup.theme }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        setup.selectionItems.forEachIndexed { index, item ->
            actions += GuidedAction.Builder(requireContext())
                .id(index.toLong())
                .title(item)
                .checkSetId(if (setup.isSingleChoice) SINGLE_CHOICE_SET_ID else GuidedAction.CHECKBOX_CHECK_SET_ID)
                .checked(index in setup.selection)
                .build()
        }
    }

    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(requireContext())
            .id(NEXT_ID)
            .title(R.string.next)
            .enabled(setup.selection.isNotEmpty())
            .build()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == NEXT_ID) {
            openTrainingActivity?.onNextClick()
        } else {
            val selected = actions.filter { it.isChecked }.map { it.id.toInt() }.toSet()
            openTrainingActivity?.refreshWorkoutCount(selected)
        }
    }

    /**
     * Applies the outcome of a changed choice to this step: whether it may go on, and the info
     * text under the next button.
     */
    fun refresh(update: OpenTrainingFragmentUpdate) {
        if (update.stepToRefresh != setup.stepIndex) return
        val next = findButtonActionById(NEXT_ID) ?: return
        next.isEnabled = update.canGoForward
        next.description = update.infoText(requireContext())
        notifyButtonActionChanged(findButtonActionPositionById(NEXT_ID))
    }

    /** Covers the step's actions while the plan starts, as StartProgramWizardFragment does: the host is no BaseWizardActivity. */
    fun displayNetworkProgress() {
        val progress = ViewWizardProgressBinding.inflate(layoutInflater, requireView().findViewById(de.beltelio.app.beltelio.R.id.action_fragment_root), true)
        progress.root.setBackgroundColor(setup.theme)
        progress.txtTitle.setText(R.string.network_updating_plan)
    }

    companion object {
        private const val NEXT_ID = 1000L
        private const val SINGLE_CHOICE_SET_ID = 1

        fun newInstance(setup: OpenTrainingFragmentSetup) = OpenTrainingFragment().apply {
            this.setup = setup
        }
    }
}
