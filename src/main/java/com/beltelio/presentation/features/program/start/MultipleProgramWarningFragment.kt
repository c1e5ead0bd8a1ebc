/*
 * Shows the chosen program's screen and lets the user either start it with a MULTIPLE selection
 * or, when the view model's state allows, start it with a SINGLE selection as a replacement. The
 * program comes in through newInstance as an argument. Both buttons route through
 * navigateToStartProgramOrOpenTraining with the same launcher. Tracking is built in onViewCreated
 * and then used by onResume and startPlan, so those rely on it having run first.
 */
package com.beltelio.presentation.features.program.start

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Program
import com.beltelio.data.common.delegates.argument
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.program.createOpenTrainingLauncher
import com.beltelio.presentation.features.program.navigateToStartProgramOrOpenTraining
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentMultipleProgramWarningBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.time.DayOfWeek

class MultipleProgramWarningFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_multiple_program_warning) {

    /**
     * Assigned in onViewCreated. A fragment resumes only after its view is created, so onResume
     * finds it set.
     */
    private lateinit var tracking: MultipleProgramWarningTracking

    private var program by argument<Program>()

    private val binding by viewBinding(bind = FragmentMultipleProgramWarningBinding::bind, rootId = R.id.layoutMain)
    private val viewModel: MultipleProgramWarningViewModel by viewModel { provideMultipleProgramWarningViewModel() }
    /**
     * Built as a property initializer, so the same launcher instance exists before either button
     * can be pressed.
     */
    private val openTrainingLauncher = createOpenTrainingLauncher()

    // Uses the optimal training days unless there are none or they cover the whole week
    private fun Program.getTrainingDaysOrDaysFromToday(): List<DayOfWeek> =
        if (optimalTrainingDays.isNotEmpty() && optimalTrainingDays.size < DayOfWeek.values().size) {
            // For example, [MONDAY, THURSDAY] is returned as is. An empty list or all seven days
            // falls through to the helper.
            optimalTrainingDays
        } else {
            WorkoutDaysHelper.getTrainingDaysFromToday(2)
        }

    private fun replacePlan(workoutDays: List<DayOfWeek>) {
        // Replacement always uses SINGLE together with concrete workout days, unlike startPlan.
        navigateToStartProgramOrOpenTraining(
            openTrainingLauncher = openTrainingLauncher,
            program = program,
            userSelection = UserProgramSelectionEnum.SINGLE,
            workoutDays = workoutDays
        )
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.run {
            // Runs on every resume. It is skipped entirely when the host is not an
            // AppCompatActivity.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHomeAsCloseBlack()
            binding.toolbar.title = program.title
        }
    }

    private fun startPlan() {
        tracking.start(program.id.value)
        // The MULTIPLE path passes no workout days, leaving day choice to the navigation target.
        navigateToStartProgramOrOpenTraining(
            openTrainingLauncher = openTrainingLauncher,
            program = program,
            userSelection = UserProgramSelectionEnum.MULTIPLE,
            workoutDays = emptyList()
        )
    }

    override fun onResume() {
        super.onResume()
        tracking.screenView()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreate, so it exists before the click listener below and
        // before onResume.
        tracking = MultipleProgramWarningTracking(App.instance.injection.tracking(this))

        binding.btnStart.setOnClickListener { startPlan() }

        lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on the next resume.
            // collectLatest drops work for a superseded state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.plansState.collectLatest { state ->
                    binding.btnReplace.isVisible = state.isReplaceable
                    // The listener is reassigned for each state, so a click always uses the latest
                    // emitted state.
                    binding.btnReplace.setOnClickListener {
                        // Days from the state win; only when they are null does the program supply
                        // them.
                        val workoutDays = state.workoutDays ?: program.getTrainingDaysOrDaysFromToday()
                        replacePlan(workoutDays)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The program is set through the argument delegate before the fragment is attached.
         */
        fun newInstance(program: Program) = MultipleProgramWarningFragment().also { it.program = program }
    }
}
