/*
 * Lets the user choose weekly workout days for a program and then start it. The program, the days
 * from a previous plan and the user selection arrive as arguments and seed a ProgramWorkoutDays
 * holder, which is created in onCreate and shared by the day selector, the footer check and the
 * Start button. onViewCreated fills the day selector and the recommended-days text, wires the
 * listeners and the toolbar, then collects view model states while the view is at least STARTED.
 * Loading and Finish show the progress bar, and Finish also tracks the start and opens
 * NavigationActivity.
 */
package com.beltelio.presentation.features.program.start

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Program
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.calculateWorkoutDays
import com.beltelio.presentation.common.extensions.getDaySelectionState
import com.beltelio.presentation.common.extensions.getRecommendedWorkoutsPerWeekSpannable
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.program.ProgramWorkoutDays
import com.beltelio.presentation.features.program.StartProgramScreenState
import com.beltelio.presentation.features.program.StartProgramViewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProgramsStartBinding
import java.time.DayOfWeek
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StartProgramFragment :
    Fragment(R.layout.fragment_programs_start) {
	
	private val tracking = App.instance.injection.tracking(this)
	
	private val binding by viewBinding(FragmentProgramsStartBinding::bind, com.beltelio.shared.R.id.layoutMain)
	private var program: Program by argument()
	private var workoutDaysFromPreviousPlan: List<DayOfWeek> by argument()
	private var userSelection: UserProgramSelectionEnum by argument()
	private lateinit var programWorkoutDays: ProgramWorkoutDays
	/**
	 * Lives on the fragment instance, not the view, so a recreated view keeps the days already
	 * picked instead of resetting them.
	 */
	private var isDaySelectorInitialized = false
	private val viewModel: StartProgramViewModel by viewModel {
		provideStartProgramViewModel()
	}
	
	internal suspend fun collectScreenState() {
		viewModel.stateFlow.collectLatest {
			// Error and Idle show the content. Loading and Finish show the spinner, so it stays up
			// while the next activity opens.
			val isLoading = when (it) {
				StartProgramScreenState.Error -> {
					Toast.makeText(
						context,
						R.string.network_error,
						Toast.LENGTH_LONG
					).show()
					false
				}
				StartProgramScreenState.Idle -> false
				StartProgramScreenState.Loading -> true
				StartProgramScreenState.Finish -> {
					tracking.programStart(title = program.title, id = program.id.value)
					// If the fragment is detached, activity is null and nothing is launched.
					activity?.let { it.startActivity(NavigationActivity.newIntent(it)) }
					true
				}
			}
			binding.groupContent.isGone = isLoading
			binding.progressBar.isVisible = isLoading
		}
	}
	
	/**
	 * The Start button is enabled only for a success state. The error text is shown and set only
	 * for an error state, and is cleared to null otherwise.
	 */
	private fun refreshFooter(
		binding: FragmentProgramsStartBinding,
		program: Program,
		selectedDays: List<DayOfWeek>
	) {
		with(requireContext()) {
			val state = program.getDaySelectionState(this, selectedDays.size)
			binding.btnStart.isEnabled = state is DaySelectionState.DaySelectionSuccess
			binding.txtFooterError.isVisible = state is DaySelectionState.DaySelectionError
			binding.txtFooterError.text =
				if (state is DaySelectionState.DaySelectionError) state.errorString else null
		}
	}
	
	private fun setupDaysSelectionWidget(
		binding: FragmentProgramsStartBinding,
		recommendedWorkoutDays: List<DayOfWeek>
	) {
		// If the user has a previous plan, default selected workouts days to user plan, else fallback to recommended.
		// When the view is recreated, the days already chosen in this fragment instance are kept.
		val workoutDays = if (isDaySelectorInitialized) {
			programWorkoutDays.getTrainingDays().toList()
		} else {
			// An empty previous plan falls back to the recommended days. For example, previous []
			// and recommended [MON, WED, FRI] give [MON, WED, FRI], which is also stored in
			// programWorkoutDays.
			workoutDaysFromPreviousPlan.ifEmpty { recommendedWorkoutDays }.also {
				programWorkoutDays.setTrainingDays(it)
				isDaySelectorInitialized = true
			}
		}
		binding.widgetDaySelector.initialize(program.goal.color, workoutDays.toList())
	}
	
	private fun setupListeners(
		binding: FragmentProgramsStartBinding,
		program: Program
	) {
		// The observer is bound to viewLifecycleOwner, so it is dropped with the view and
		// registered again on each onViewCreated. Every change updates the shared holder before
		// the footer is rechecked.
		binding.widgetDaySelector.selectedDaysLiveData.observe(
			viewLifecycleOwner,
			{ workoutDays ->
				programWorkoutDays.setTrainingDays(workoutDays)
				refreshFooter(binding, program, workoutDays)
			}
		)
		binding.btnStart.setOnClickListener {
			// Sends the days held in programWorkoutDays, not the ones read from the widget, so
			// this must stay in sync with the observer above.
			viewModel.replaceOrStartProgram(
				programId = program.id.value,
				workoutDays = programWorkoutDays.getTrainingDays().toList(),
				userSelection = userSelection
			)
		}
	}
	
	private fun setupTextViews(
		binding: FragmentProgramsStartBinding,
		recommendedWorkoutDays: List<DayOfWeek>
	) {
		binding.txtRecommendedWorkoutsPerWeek.text = program.getRecommendedWorkoutsPerWeekSpannable(
			requireContext(),
			recommendedWorkoutDays.size
		)
	}
	
	private fun setupToolbar(binding: FragmentProgramsStartBinding) {
		val toolbar = activity as? AppCompatActivity
		toolbar?.apply {
			setSupportActionBar(binding.toolbar)
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			setHomeAsCloseBlack()
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The holder must exist before onViewCreated reads it, because it is lateinit. It is built
		// from the program's minimum, maximum and optimal day count, and previous-plan days are
		// applied only when there are some.
		programWorkoutDays = ProgramWorkoutDays.newInstance(
			program.minTrainingDays,
			program.maxTrainingDays,
			program.optimalTrainingDays.size
		).apply {
			if (workoutDaysFromPreviousPlan.isNotEmpty()) {
				setTrainingDays(workoutDaysFromPreviousPlan)
			}
		}
	}
	
	override fun onResume() {
		super.onResume()
		trackScreenView()
		binding.toolbar.title = program.title
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The recommended days are computed once and shared. Their count drives the
		// recommended-workouts-per-week text.
		with(program.calculateWorkoutDays().toList()) {
			setupDaysSelectionWidget(binding, this)
			setupTextViews(binding, this)
		}
		setupListeners(binding, program)
		setupToolbar(binding)
		lifecycleScope.launch {
			// Collection starts each time the view reaches STARTED and is cancelled when it drops
			// below.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				collectScreenState()
			}
		}
	}
	
	companion object {
		/**
		 * Use this factory so the argument-delegated properties are set before the fragment is
		 * attached.
		 */
		fun newInstance(
			program: Program,
			workoutDays: List<DayOfWeek>,
			userSelection: UserProgramSelectionEnum
		) =
			StartProgramFragment().also {
				it.program = program
				it.workoutDaysFromPreviousPlan = workoutDays
				it.userSelection = userSelection
			}
	}
}
