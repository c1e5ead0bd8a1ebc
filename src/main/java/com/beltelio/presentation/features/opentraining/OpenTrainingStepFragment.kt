/*
 * Lets the phone's open-training steps share check-list and dry-run handling. An implementer
 * provides the shared view model and its own dry run. Each check list starts from the view model's
 * current selection and reports changes through selectItems; every selection change triggers
 * performDryRun, and the resulting count drives the next button and footer. All helpers need the
 * step's view to exist.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context
import androidx.fragment.app.Fragment
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentOpenTrainingStepBinding

/**
 * A step of the phone's open-training flow: its check lists change the shared view model's choice,
 * each change runs the step's dry run, and the footer and next button show the outcome.
 */
interface OpenTrainingStepFragment {
    val openTrainingViewModel: MobileOpenTrainingViewModel
    fun performDryRun()
}

fun <F> F.createGoalCheckList(goalList: OpenTrainingGoalList) where F : Fragment, F : OpenTrainingStepFragment {
    val layout = FragmentOpenTrainingStepBinding.bind(requireView()).layoutItems
    // Clearing first makes a repeated call replace the list instead of adding a second one.
    layout.removeAllViews()
    layout.addView(checkList(requireContext(), goalList))
}

/**
 * Intensities, durations and categories, once the options are loaded.
 */
fun <F> createStep2CheckLists(step: F) where F : Fragment, F : OpenTrainingStepFragment {
    // Rebuilds all three lists on each new Result, from the selection at that moment; other
    // statuses leave the layout as it is.
    step.openTrainingViewModel.listItemsLiveData.observe(step.viewLifecycleOwner) { status ->
        if (status !is LoadStatus.Result) return@observe
        val layout = FragmentOpenTrainingStepBinding.bind(step.requireView()).layoutItems
        layout.removeAllViews()
        with(status.data) {
            listOf(intensityList, durationList, categoryList).forEach { layout.addView(step.checkList(step.requireContext(), it)) }
        }
    }
}

private fun <T : OpenTrainingItem> OpenTrainingStepFragment.checkList(context: Context, list: OpenTrainingItemList<T>) =
    OpenTrainingCheckListLayout(
        context,
        list,
        list.items.filter { it in openTrainingViewModel.selectionLiveData.value.orEmpty() }.toSet(),
    ) { openTrainingViewModel.selectItems(it) }

fun <F> observeDryRunAndItemSelection(step: F) where F : Fragment, F : OpenTrainingStepFragment {
    val binding = FragmentOpenTrainingStepBinding.bind(step.requireView())
    // LiveData sends its current value on observe, and the selection always has one, so a dry run
    // starts right away.
    step.openTrainingViewModel.selectionLiveData.observe(step.viewLifecycleOwner) { step.performDryRun() }
    step.openTrainingViewModel.dryRunLiveData.observe(step.viewLifecycleOwner) { count ->
        @Suppress("DEPRECATION")
        val minWorkouts = OpenTrainingViewModelImpl.MIN_WORKOUTS
        // A null count, unknown or failed, disables next and clears the footer; otherwise the
        // footer shows the count as a result or as an error, depending on the minimum.
        binding.btnNext.isEnabled = count != null && count >= minWorkouts
        binding.txtFooter.text = count?.let {
            step.getString(if (it >= minWorkouts) R.string.dry_run_result else R.string.dry_run_error, it.toString()).toHtml()
        }
    }
}
