/*
 * Shows the nutrition programs as a column of checkboxes and lets the user pick one. Tapping a
 * checkbox logs the chosen program type and hands the program to the view model. The fragment does
 * not tick the box itself. The view model's state flow redraws the list and tells the host
 * activity whether a program is selected.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.entities.nutrition.NutritionOnboardingResources
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionOnboardingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NutritionOnboardingProgramsFragment :
  Fragment(R.layout.fragment_nutrition_onboarding) {
  private val tracking: Tracking = App.instance.injection.tracking(this)

  val binding: FragmentNutritionOnboardingBinding by viewBinding(
    FragmentNutritionOnboardingBinding::bind, R.id.layoutNutritionOnboarding
  )

  val viewModel: NutritionOnboardingViewModel by viewModel(
    {
      requireActivity()
    }
  ) {
    provideNutritionOnboardingViewModel()
  }

  private fun createDropdownCheckbox(context: Context, program: Nutrition.Program): DropDownCheckBox =
    DropDownCheckBox(context, NutritionOnboardingResources(program.id)).apply {
      // The program id is stored as the tag so that createOrUpdate can match each view against the
      // selected program later.
      tag = program.id
      setOnCheckBoxListener {
        onClick(program)
      }
      setTitleColor(
        NutritionOnboardingActivity.getCheckBoxesColorList(requireContext())
      )
    }

  /**
   * Rebuilds the list only when the child count differs from the program count. For example, with
   * 3 children and 3 programs only the checked flags change, but a 4th program rebuilds all views.
   * Children that are not RadioCheckBox are skipped.
   */
  fun LinearLayout.createOrUpdate(
    selected: Nutrition.Program?,
    all: List<Nutrition.Program>
  ) =
    if (childCount != all.size) {
      removeAllViews()
      for (program in all) {
        val checkbox = createDropdownCheckbox(context, program)
        if (program == all.last()) {
          checkbox.addBottomDivider()
        }
        // A null selection leaves every box unchecked.
        checkbox.checked = program == selected
        addView(checkbox)
      }
    } else {
      children
        .mapNotNull { it as? RadioCheckBox }
        .forEach { item ->
          item.checked = item.tag == selected?.id
        }
    }

  private fun onClick(program: Nutrition.Program) {
    tracking.nutritionChooseGoal(
      program.type.toString()
    )
    // The checkbox is not ticked here; it changes when nutritionState emits and createOrUpdate
    // runs.
    viewModel.setProgram(program)
  }

  override fun onResume() {
    super.onResume()
    trackScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.txtTitle.setText(
      com.beltelio.shared.R.string.nutrition_onboarding_preferences
    )
    lifecycleScope.launch {
      // Collection runs only while the view is resumed and restarts on each resume. collectLatest
      // cancels an unfinished update when a newer state arrives. The button update is skipped when
      // the host is not NutritionOnboardingActivity.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.nutritionState.collectLatest { state ->
          binding.layoutCheckboxes.createOrUpdate(state.selected, state.all)
          (activity as? NutritionOnboardingActivity)?.handleButtons(state.selected != null)
        }
      }
    }
  }
}
