/*
 * Shows a check box for each food type during nutrition onboarding and sends the user's pick to a
 * view model owned by the host activity. While the view is resumed, each emitted state rebuilds or
 * refreshes the boxes and tells the activity whether a type is selected. A click goes to the view
 * model and to tracking, and the view model's next state updates the checks.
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
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.entities.FoodType
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionOnboardingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NutritionOnboardingPreferenceFragment : Fragment(R.layout.fragment_nutrition_onboarding) {

    private val tracking = App.instance.injection.tracking(this)
    private val binding by viewBinding(FragmentNutritionOnboardingBinding::bind, R.id.layoutNutritionOnboarding)
    /**
     * The view model is owned by the activity rather than this fragment.
     */
    private val viewModel by viewModel<NutritionOnboardingViewModel>(
        ownerProducer = { requireActivity() },
        factoryPromise = { provideNutritionOnboardingViewModel() }
    )


    private fun createCheckBox(context: Context, foodType: FoodType): RadioCheckBox {
        return RadioCheckBox(context, foodType.titleResId).apply {
            // The tag holds the food type id, which the refresh branch compares with the selected
            // id to set checks without rebuilding.
            this.tag = foodType.id
            setOnCheckBoxListener { onClick(foodType) }
            setTitleColor(NutritionOnboardingActivity.getCheckBoxesColorList(context))
        }
    }

    // Rebuilds the checkboxes when the number of food types changed, otherwise only updates their checked state.
    private fun LinearLayout.createOrUpdate(selected: FoodType?, all: List<FoodType>) {
        // Only the count is compared, so three boxes and three types keep the existing views and
        // update only their checked state.
        if (childCount != all.size) {
            removeAllViews()
            all.forEach {
                createCheckBox(context, it).apply {
                    // Only the box for the last type gets a bottom divider.
                    if (it == all.last()) addBottomDivider()
                }.also { rcb -> rcb.checked = it == selected }
                    .also { rcb -> addView(rcb) }
            }
        } else {
            val all = children.mapNotNull { it as? RadioCheckBox }
            all.forEach { checkBox ->
                checkBox.checked = checkBox.tag == selected?.id
            }
        }
    }

    /**
     * No check is set here; the boxes change when the view model emits its next state.
     */
    private fun onClick(foodType: FoodType) {
        viewModel.setFoodType(foodType)
        tracking.nutritionChooseVariant(foodType.name)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtTitle.setText(com.beltelio.shared.R.string.nutrition_onboarding_preferences)

        lifecycleScope.launch {
            // Collection stops when the view drops below resumed and restarts on resume, and
            // collectLatest cancels an unfinished update once a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.foodTypeState.collectLatest { state ->
                    binding.layoutCheckboxes.createOrUpdate(state.selected, state.all)
                    (activity as? NutritionOnboardingActivity)
                        ?.handleButtons(state.selected != null)
                }
            }
        }
    }
}
