/*
 * Shows the open-training day-selection step: it loads a program, shows a subtitle and a day
 * selector, and starts the program with the chosen days. Both live-data streams go through
 * handleLoadStatus, which switches between the loading, content and error panes before calling the
 * matching success or failure callback. The footer is recomputed whenever the selector emits, so
 * the next button is enabled only when the selection state is a success. Observers are attached
 * before fetchProgram is called in onViewCreated.
 */
package com.beltelio.presentation.features.opentraining

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.calculateWorkoutDays
import com.beltelio.presentation.common.extensions.getColorInt
import com.beltelio.presentation.common.extensions.getDaySelectionState
import com.beltelio.presentation.common.extensions.getOptimalTrainingDays
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOpenTrainingDayBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto
import java.time.DayOfWeek

class OpenTrainingDayFragment : BaseChildFragment<BaseMobileActivity, Fragment>() {
  private val navArgs by navArgs<OpenTrainingDayFragmentArgs>()

  // Shared with the hosting activity
  private val viewModel: MobileOpenTrainingViewModel by viewModel({ requireActivity() }) {
    provideOpenTrainingViewModel()
  }

  private val binding: FragmentOpenTrainingDayBinding by viewBinding(FragmentOpenTrainingDayBinding::bind)

  override fun getViewLayoutId() = R.layout.fragment_open_training_day

  override fun getThemeResId(): Int? = R.style.MaterialTheme_DefaultTranslucent

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.programLiveData.observe(viewLifecycleOwner) {
      handleLoadStatus(it, { program ->
        setVisibility(content = true)
        setupUi(binding, program)
      }, { setVisibility(error = true) })
    }

    // A successful start sends PROGRAM_STARTED through the view model. A failure shows the error
    // pane and a toast.
    viewModel.startProgramLiveData.observe(viewLifecycleOwner) {
      handleLoadStatus(it, {
        viewModel.sendNavigationEvent(OpenTrainingNavEvent.PROGRAM_STARTED)
      }, {
        toast()
      })
    }

    // This runs on every view creation, so a recreated view requests the program again.
    viewModel.fetchProgram()
  }

  private fun <T : Any> handleLoadStatus(
    status: LoadStatus<T>,
    result: (T) -> Unit,
    error: () -> Unit,
  ) {
    // Idle leaves the panes as they are. Unauthorised asks the nullable controller for a re-login
    // without changing visibility. NotFound shows the error pane but skips the error callback, so
    // a NotFound from startProgram raises no toast.
    when (status) {
      LoadStatus.Idle -> Unit
      LoadStatus.Loading -> setVisibility(loading = true)
      LoadStatus.Unauthorised -> controller?.askForReLogin()
      is LoadStatus.Result -> {
        setVisibility(content = true)
        result(status.data)
      }
      LoadStatus.NotFound -> {
        setVisibility(error = true)
      }
      is LoadStatus.Error -> {
        setVisibility(error = true)
        error()
      }
    }
  }

  private fun refreshFooter(
    binding: FragmentOpenTrainingDayBinding,
    program: ProgramV1Dto,
    selectedDays: List<DayOfWeek>,
  ) {
    val context = requireContext()
    // The state depends only on how many days are selected, not on which days they are.
    val daySelectionState = program.getDaySelectionState(context, selectedDays.size)

    binding.btnNext.isEnabled = daySelectionState is DaySelectionState.DaySelectionSuccess
    val isState = daySelectionState is DaySelectionState.DaySelectionError
    binding.txtFooter.isVisible = isState
    // When the state is not an error, errorState is null, which clears the footer text.
    val errorState = if (isState) daySelectionState as? DaySelectionState.DaySelectionError else null
    binding.txtFooter.text = errorState?.errorString
  }

  private fun setVisibility(
    content: Boolean = false,
    loading: Boolean = false,
    error: Boolean = false,
  ) {
    // All flags default to false, so each call shows at most the named pane. A call with no
    // arguments hides all three panes.
    binding.progressLoading.isVisible = loading
    binding.errorView.isVisible = error
    binding.contentView.isVisible = content
  }

  private fun setupUi(binding: FragmentOpenTrainingDayBinding, program: ProgramV1Dto) {
    val optimalTrainingDays = program.getOptimalTrainingDays()
    binding.txtSubtitle.text = binding.root.string(com.beltelio.shared.R.string.open_training_day_subtitle, optimalTrainingDays)
      .toHtml()
    binding.layoutDaySelector.initialize(
      program.getColorInt(),
      program.calculateWorkoutDays().toList(),
    )

    // Each emission of the selected days re-evaluates the button and the footer against the same
    // program.
    binding.layoutDaySelector.selectedDaysLiveData.observe(viewLifecycleOwner) { selectedDays ->
      refreshFooter(binding, program, selectedDays)
    }

    binding.btnNext.setOnClickListener {
      // The selected days are read when the button is clicked, not when setupUi runs. They are
      // paired with the userSelection passed in through the navigation arguments.
      viewModel.startProgram(navArgs.userSelection, this@OpenTrainingDayFragment.binding.layoutDaySelector.selectedDays)
    }
  }

  private fun toast() {
    // Every failure to start the program shows the same network error message.
    Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show()
  }
}
