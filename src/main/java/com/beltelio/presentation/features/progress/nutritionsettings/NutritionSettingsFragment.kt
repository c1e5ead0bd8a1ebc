/*
 * Shows the user's active nutrition plan: the program title, a link to switch to another program,
 * a button to end the plan, and cards for picking a food type. When the view is created, the
 * fragment wires the toolbar and home button, observes the view model's plan LiveData, and then
 * asks the view model to load. Each loaded plan redraws the screen and rebinds every click
 * listener to that plan, while an error or missing plan closes the screen. Each user change goes
 * to the view model, sends a tracking event, and posts a fragment result so the previous screen
 * can react.
 */
package com.beltelio.presentation.features.progress.nutritionsettings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Nutrition
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.dialog.DialogRenderer
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.FoodType
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.nutrition.changeStringRes
import com.beltelio.presentation.features.nutrition.colorRes
import com.beltelio.presentation.features.nutrition.titleStringRes
import com.beltelio.presentation.features.popup.AlertDialogRenderer
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionSettingsBinding
import com.beltelio.shared.R as SharedR

/**
 * Screen that shows the nutrition program settings.
 * Here user can change food types, programs, or cancel active nutrition program.
 */
class NutritionSettingsFragment : Fragment(R.layout.fragment_nutrition_settings) {

    /**
     * Obtained from the app-wide injection when the fragment is constructed, before any view
     * exists.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)

    // region View binding & View model

    private val binding by viewBinding(FragmentNutritionSettingsBinding::bind)

    private val nutritionSettingsViewModel: NutritionSettingsViewModel by obtainViewModel()

    /**
     * Rebuilt from the binding on each access. Positions are paired with FoodType.values() by
     * index in refreshFoodTypeButtons, so this order must match the enum order; an enum constant
     * past the third gets no view.
     */
    private val txtFoodTypes: List<TextView> get() = run {
        listOf(binding.txtEverything, binding.txtVegetarian, binding.txtVegan)
    }

    /**
     * Must stay parallel to txtFoodTypes, since the same index picks both the label and its card.
     */
    private val cardFoodTypes: List<CardView> get() = run {
        listOf(binding.cardEverything, binding.cardVegetarian, binding.cardVegan)
    }

    // endregion

    // region Life cycle

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another screen view.
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner and active only while RESUMED, so the provider is dropped
        // with the view and the home button simply pops back.
        requireActivity().addMenuProvider(
            HomeMenuProvider {
                findNavController().popBackStack()
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        setupToolbar()
        // The observer is registered before the load is triggered, and the load is repeated every
        // time the view is recreated.
        subscribeObserversAndLoad()
    }

    // endregion

    // region Implementation

    private val controller: NavigationActivity?
        get() = activity as? NavigationActivity

    /**
     * The flag is always true, so a listener only learns that the plan changed, not how.
     */
    private fun setNutritionPlanChangedResult() {
        parentFragmentManager.setFragmentResult(
            RESULT_NUTRITION_PLAN_CHANGED,
            bundleOf(KEY_NUTRITION_PLAN_CHANGED to true)
        )
    }

    /**
     * Stops the plan, records the end event, then notifies the parent, in that order.
     */
    private fun cancelNutritionPlanAndTrack(nutritionPlan: Nutrition.Plan) {
        nutritionSettingsViewModel.stopNutritionPlan(nutritionPlan)
        tracking.nutritionSettingsEnd()
        setNutritionPlanChangedResult()
    }

    private fun changeNutritionProgramTo(
        newProgram: Nutrition.Program,
        nutritionPlan: Nutrition.Plan
    ) {
        tracking.nutritionChangeGoal(newProgram.type.toString())

        // Passes the plan's current food type along with the new program, so only the program
        // changes.
        nutritionSettingsViewModel.updateNutritionPlan(
            nutritionPlan,
            nutritionProgram = newProgram,
            foodType = getCurrentFoodType(nutritionPlan)
        )
        setNutritionPlanChangedResult()
    }

    private fun foodTypeClicked(
        nutritionPlan: Nutrition.Plan,
        foodType: FoodType
    ) {
        // Passes null for the program, so this call carries only the chosen food type.
        nutritionSettingsViewModel.updateNutritionPlan(
            nutritionPlan,
            nutritionProgram = null,
            foodType = foodType
        )
        tracking.nutritionChangeVariant(foodType.name)
        setNutritionPlanChangedResult()
    }

    private fun onCancelProgramClicked(nutritionPlan: Nutrition.Plan) {

        val programTitle = getString(nutritionPlan.program.titleStringRes)

        // The dialog needs a NavigationActivity host; under any other activity the click does
        // nothing.
        controller?.let {
            DialogRenderer(it, AlertDialogRenderer.newInstance())
                .title(SharedR.string.warning)
                .message(SharedR.string.nutrition_settings_cancel_program, programTitle)
                .positiveAction(SharedR.string.action_end) {
                    // Only the positive action ends the plan; the negative and cancel handlers do
                    // nothing.
                    cancelNutritionPlanAndTrack(nutritionPlan)
                }
                .negativeAction(R.string.cancel) {
                }
                .cancelListener {
                }
                .show()
        }
    }

    private fun onChangeClicked(nutritionPlan: Nutrition.Plan) {
        // When the view model offers no unused program, the click is ignored.
        val unusedProgram = nutritionSettingsViewModel.firstUnusedProgram ?: return
        val programTitle = getString(unusedProgram.titleStringRes)

        controller?.let {
            DialogRenderer(it, AlertDialogRenderer.newInstance())
                .title(SharedR.string.nutrition_settings_change_program, programTitle)
                .message(unusedProgram.changeStringRes)
                .positiveAction(getString(SharedR.string.nutrition_settings_start, programTitle)) {
                    changeNutritionProgramTo(unusedProgram, nutritionPlan)
                }
                .negativeAction(getString(R.string.cancel)) {
                }
                .cancelListener {
                }
                .show()
        }
    }

    /**
     * Only the first id in the filter is used. If that id matches no FoodType, first throws
     * NoSuchElementException. For example, a filter holding [veganId, vegetarianId] gives the
     * vegan type.
     */
    private fun getCurrentFoodType(nutritionPlan: Nutrition.Plan): FoodType {
        return when {
            nutritionPlan.filter.foodTypes.isNotEmpty() -> {
                val foodTypeId = nutritionPlan.filter.foodTypes.first()
                FoodType.values().first { it.id == foodTypeId }
            }
            else -> {
                // No food type filter means all food types
                FoodType.ALL
            }
        }
    }

    private fun refreshFoodTypeButton(
        nutritionPlan: Nutrition.Plan,
        index: Int,
        foodType: FoodType,
        @ColorRes colorRes: Int
    ) {
        // Starts as the program colour and becomes gray only for unselected types.
        @ColorRes var foodTypeColorRes = colorRes
        val defaultSpacing = dimen(R.dimen.spacing_16)

        txtFoodTypes.getOrNull(index)?.let { txtView ->
            cardFoodTypes.getOrNull(index)?.let { cardView ->

                val selectedFoodType = getCurrentFoodType(nutritionPlan)

                // The selected card is raised by the 16 spacing dimension and disabled. Its no-op
                // listener replaces the one a previous refresh may have set. For example, with the
                // vegan type selected, the vegan card is raised and inert, while the other two are
                // flat, gray and clickable.
                if (selectedFoodType.id == foodType.id) {
                    cardView.cardElevation = defaultSpacing.toFloat()
                    cardView.isEnabled = false
                    cardView.setOnClickListener { }
                } else {
                    cardView.cardElevation = 0f
                    cardView.isEnabled = true
                    cardView.setOnClickListener {
                        foodTypeClicked(nutritionPlan, foodType)
                    }
                    foodTypeColorRes = R.color.gray_medium
                }

                // The label and its top icon share the same colour, so selection reads the same in
                // both.
                txtView.setTextColor(ContextCompat.getColor(requireContext(), foodTypeColorRes))

                Draw.loadVector(foodType.drawableResId)
                    .colorRes(foodTypeColorRes)
                    .maxSizeRes(SharedR.dimen.spacing_40)
                    .direction(DrawableDirection.TOP)
                    .into(txtView)
            }
        }
    }

    private fun refreshFoodTypeButtons(nutritionPlan: Nutrition.Plan) {

        // Computed once per refresh and passed to each button; each button replaces it with gray
        // when not selected.
        @ColorRes val colorRes = nutritionPlan.program.colorRes

        // The enum's declaration index is the position used in the parallel view lists.
        FoodType.values().forEachIndexed { index, foodType ->
            refreshFoodTypeButton(nutritionPlan, index, foodType, colorRes)
        }
    }

    /**
     * Runs for every Result, so the listeners always capture the latest plan rather than one from
     * an earlier load.
     */
    private fun refreshUI(ui: FragmentNutritionSettingsBinding, nutritionPlan: Nutrition.Plan) {
        @ColorRes val colorRes = nutritionPlan.program.colorRes

        ui.txtProgramTitle.setText(nutritionPlan.program.titleStringRes)
        ui.txtProgramTitle.setRoundedColor(colorRes)

        ui.txtChange.setTextColor(ui.color(colorRes))

        // Without an unused program the change text keeps its previous value, though its colour
        // and listener are still set.
        nutritionSettingsViewModel.firstUnusedProgram?.let { unusedProgram ->
            val programTitle = getString(unusedProgram.titleStringRes)

            ui.txtChange.text = getString(SharedR.string.nutrition_settings_change, programTitle)
        }

        refreshFoodTypeButtons(nutritionPlan)

        ui.txtChange.setOnClickListener {
            onChangeClicked(nutritionPlan)
        }

        ui.txtCancelProgram.setOnClickListener {
            onCancelProgramClicked(nutritionPlan)
        }
    }

    // endregion

    // region Actions

    private fun setupToolbar() {
        // Every call uses a safe cast, so the toolbar is not installed when the host is not a
        // NavigationActivity.
        controller?.setSupportActionBar(binding.toolbar)
        controller?.supportActionBar?.setHomeButtonEnabled(true)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    // endregion

    // region Observe ViewModel

    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        nutritionSettingsViewModel.nutritionPlanLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // Idle, loading and unauthorised states leave the current UI unchanged.
                LoadStatus.Idle, LoadStatus.Loading -> {
                }

                is LoadStatus.Error, LoadStatus.NotFound -> {
                    // Error and not-found states both leave the screen instead of showing an empty
                    // plan.
                    findNavController().popBackStack()
                }

                LoadStatus.Unauthorised -> {
                }

                is LoadStatus.Result -> {
                    refreshUI(binding, it.data)
                }
            }
        }
    }

    // endregion

    // region Data load

    private fun subscribeObserversAndLoad() {
        subscribeObservers()

        nutritionSettingsViewModel.loadProgramsAndActivePlan()
    }

    // endregion

    // region Companions

    companion object {
        /**
         * The request key and bundle key that a listener in the same fragment manager must use to
         * receive setNutritionPlanChangedResult.
         */
        const val RESULT_NUTRITION_PLAN_CHANGED = "RESULT_NUTRITION_PLAN_CHANGED"
        const val KEY_NUTRITION_PLAN_CHANGED = "KEY_NUTRITION_PLAN_CHANGED"
    }

    // endregion
}
