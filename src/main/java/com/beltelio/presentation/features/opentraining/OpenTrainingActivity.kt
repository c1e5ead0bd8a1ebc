/*
 * Hosts the TV open-training wizard and shows each step as a GuidedStepSupportFragment in one
 * container. The view model is built from the program, selection mode and optional plan in the
 * launch intent. Two flows, collected only while resumed, push fragment refreshes and one-off
 * events, and each handled event is reported back through eventConsumed. Next clicks advance the
 * view model's step and navigate to it. Back presses step it down before the default back handling
 * runs. A StartProgram step shows progress while the view model starts the program.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.home.HomeFactoryActivity
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.launch

class OpenTrainingActivity : BaseTvActivityCompat() {

    /**
     * Program and selection are force-cast, so an intent missing either fails the first time the
     * view model is used. The plan uses a safe cast and is null when the activity was launched for
     * a single program.
     */
    private val openTrainingViewModel by viewModel<OpenTrainingViewModel, TvViewModelMetaFactory> {
        val program = intent.getSerializableExtra(ARG_PROGRAM) as Program
        val upse = intent.getSerializableExtra(ARG_PROGRAM_SELECTION) as UserProgramSelectionEnum
        val plan = intent.getSerializableExtra(ARG_PLAN) as? Plan
        provideOpenTrainingViewModel(program, upse, plan)
    }

    private fun createStepFragment(): OpenTrainingFragment {
        // The fragment takes whatever view data the view model holds when this is called, so
        // onNextClick advances the step before navigating here.
        val viewData = openTrainingViewModel.getViewData(this)
        return OpenTrainingFragment.newInstance(viewData)
    }

    internal fun handleEvent(event: OpenTrainingActivityEvent) {
        when (event) {
            is OpenTrainingActivityEvent.ShowError -> {
                Toast.makeText(this, com.beltelio.shared.R.string.network_issue, Toast.LENGTH_LONG).show()
            }
            is OpenTrainingActivityEvent.Finish -> {
                HomeFactoryActivity.startActivityAndFinishAffinity(this)
            }
            is OpenTrainingActivityEvent.Start -> {
                // Only the first step is navigated to from here, and only while the back stack is empty
                if (supportFragmentManager.backStackEntryCount == 0) {
                    navigateToStep(0, event.step)
                }
            }
        }
        // Runs for every event type, so a Start that was ignored because steps already exist is
        // still cleared.
        openTrainingViewModel.eventConsumed()
    }

    /**
     *  Navigate to the step, either for a [OpenTrainingStep.Step] either for a [OpenTrainingStep.StartProgram]
     *  If it's [OpenTrainingStep.Step] we show Fragment for the step,
     *  otherwise we show the network progress and start the program
     */
    private fun navigateToStep(stepIndex: Int, step: OpenTrainingStep) {
        when (step) {
            is OpenTrainingStep.Step -> {
                val stepFragment = createStepFragment()
                when (stepIndex) {
                    // Index 0 is added as the wizard root. Later steps are added on top, so back
                    // returns to the previous step.
                    0 -> GuidedStepSupportFragment.addAsRoot(this, stepFragment, R.id.fragmentContainer)
                    else -> GuidedStepSupportFragment.add(supportFragmentManager, stepFragment, R.id.fragmentContainer)
                }
            }
            is OpenTrainingStep.StartProgram -> {
                // Progress appears only if the shown fragment is an OpenTrainingFragment, but the
                // program starts either way.
                val fragment = currentFragment as? OpenTrainingFragment
                fragment?.displayNetworkProgress()
                openTrainingViewModel.startProgram()
            }
            // The phone's step fragments implement an interface of the same name; they never
            // reach the TV wizard.
            else -> Unit
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            openTrainingViewModel.fragmentUpdateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { value ->
                    val fragment = currentFragment as? OpenTrainingFragment
                    // Null values are skipped, and so are fragments of any other type.
                    if (fragment != null && value != null) {
                        fragment.refresh(value)
                    }
                }
        }
        // Collected in its own coroutine so the two flows run independently. flowWithLifecycle
        // stops collection below RESUMED and restarts it on resume.
        lifecycleScope.launch {
            openTrainingViewModel.activityEventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { value ->
                    if (value != null) {
                        handleEvent(value)
                    }
                }
        }
    }

    override fun onBackPressed() {
        // Decreased before the default handling pops the fragment, so the view model's index
        // follows the step being removed.
        openTrainingViewModel.decreaseStep()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_fragment_container)
        // Observers start after the content view is set, so navigation has its fragment container.
        setupObservers()
    }

    fun onNextClick() {
        // first is the new step index and second is the step to show.
        val pair = openTrainingViewModel.increaseStep()
        navigateToStep(pair.first, pair.second)
    }

    /** Passes the selected indices of [OpenTrainingFragment] to the view model */
    fun refreshWorkoutCount(selectedIndices: Set<Int>) {
        openTrainingViewModel.selectionChanged(selectedIndices)
    }

    companion object {
        private const val ARG_PROGRAM = "ARG_PROGRAM"
        private const val ARG_PROGRAM_SELECTION = "ARG_PROGRAM_SELECTION"
        private const val ARG_PLAN = "ARG_PLAN"

        fun newIntent(context: Context, program: Program, userProgramSelection: UserProgramSelectionEnum): Intent {
            return newIntent(context, program, userProgramSelection, plan = null)
        }

        fun newIntent(context: Context, plan: Plan): Intent {
            // A plan always opens in MULTIPLE selection mode and supplies its own program.
            return newIntent(context, plan.program, UserProgramSelectionEnum.MULTIPLE, plan)
        }

        private fun newIntent(
            context: Context,
            program: Program,
            userProgramSelection: UserProgramSelectionEnum,
            plan: Plan?
        ): Intent {
            return Intent(context, OpenTrainingActivity::class.java).apply {
                putExtra(ARG_PROGRAM, program)
                putExtra(ARG_PROGRAM_SELECTION, userProgramSelection)
                // A null plan is stored as well; the view model factory reads it back with a safe
                // cast.
                putExtra(ARG_PLAN, plan)
            }
        }
    }
}
