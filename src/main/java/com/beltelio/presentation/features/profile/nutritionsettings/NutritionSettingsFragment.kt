/*
 * Shows the settings screen for the active nutrition plan: the program's title and colour, an
 * action to switch to another program, one card per food type and an action to cancel the program.
 * onViewCreated sets up the toolbar, subscribes to the view model's plan live data and then asks
 * it to load programs and the active plan. Each loaded plan redraws the screen through refreshUI,
 * which re-binds every click listener to that plan. User choices go to the view model's update or
 * stop calls, each paired with a tracking event. A not-found or error result navigates up.
 */
package com.beltelio.presentation.features.profile.nutritionsettings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.RoundedTextView
import com.beltelio.presentation.common.dialog.DialogRenderer
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.FoodType
import com.beltelio.presentation.features.base.BaseDashboardFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.nutrition.changeStringRes
import com.beltelio.presentation.features.nutrition.colorRes
import com.beltelio.presentation.features.nutrition.titleStringRes
import com.beltelio.presentation.features.popup.AlertDialogRenderer
import de.beltelio.app.beltelio.R
import com.beltelio.common.models.Nutrition
import com.beltelio.shared.R as SharedR

class NutritionSettingsFragment : BaseDashboardFragment<NavigationActivity>() {
    override fun getViewLayoutId() = R.layout.fragment_nutrition_settings
    /**
     * The view model is created by the app's saved-state factory and scoped to this fragment. Its
     * firstUnusedProgram decides what the change action offers.
     */
    private val nutritionSettingsViewModel: NutritionSettingsViewModel by viewModels {
        App.instance.injection.getSavedStateViewModelFactory(this)
    }
    /**
     * The order must match FoodType.values(), because refreshFoodTypeButton looks up each view by
     * the enum's position. Entries are null if the view is absent when accessed, and those
     * buttons are then skipped.
     */
    private val txtFoodTypes get() = run {
        listOf(view?.findViewById<TextView>(R.id.txtEverything),
                view?.findViewById<TextView>(R.id.txtVegetarian),
                view?.findViewById<TextView>(R.id.txtVegan))
    }

    /**
     * Follows the same ordering rule as txtFoodTypes, so a card and its label share an index. Both
     * getters search the view on every access.
     */
    private val cardFoodTypes get() = run {
        listOf(view?.findViewById<CardView>(R.id.cardEverything),
                view?.findViewById<CardView>(R.id.cardVegetarian),
                view?.findViewById<CardView>(R.id.cardVegan))
    }

    /**
     * Stops the plan first, then logs the end event. It is reached from the cancel dialog's
     * positive action.
     */
    private fun cancelNutritionPlanAndTrack(nutritionPlan: Nutrition.Plan) {
        nutritionSettingsViewModel.stopNutritionPlan(nutritionPlan)
        App.instance.injection.tracking().nutritionSettingsEnd()
    }

    /**
     * Passes the plan's current food type, so switching program keeps the existing food type.
     * Tracking receives the program type as a string.
     */
    private fun changeNutritionProgramTo(newProgram: Nutrition.Program, nutritionPlan: Nutrition.Plan) {
        App.instance.injection.tracking().nutritionChangeGoal(newProgram.type.toString())
        nutritionSettingsViewModel.updateNutritionPlan(nutritionPlan, newProgram, getCurrentFoodType(nutritionPlan))
    }

    /**
     * Counterpart of changeNutritionProgramTo: the program argument is null here and only the
     * tapped food type is supplied.
     */
    private fun foodTypeClicked(nutritionPlan: Nutrition.Plan, foodType: FoodType) {
        nutritionSettingsViewModel.updateNutritionPlan(nutritionPlan, null, foodType)
        App.instance.injection.tracking().nutritionChangeVariant(foodType.name)
    }

    /**
     * A null or empty filter list gives FoodType.ALL. Otherwise only the first id counts, so a
     * filter whose first id matches one FoodType selects it even if later ids differ. first throws
     * NoSuchElementException if no FoodType has that id.
     */
    private fun getCurrentFoodType(nutritionPlan: Nutrition.Plan): FoodType {
        if (nutritionPlan.filter.foodTypes.isNullOrEmpty()) return FoodType.ALL
        val nutritionPlanFoodTypeId = nutritionPlan.filter.foodTypes.first()
        return FoodType.values().first { it.id == nutritionPlanFoodTypeId }
    }

    /**
     * Shows a confirmation dialog naming the current program. Only the positive action stops the
     * plan; the negative action and dismissal do nothing.
     */
    private fun onCancelProgramClicked(nutritionPlan: Nutrition.Plan) {
        val nutritionProgram = nutritionPlan.program
        val nutritionProgramName = getString(nutritionProgram.titleStringRes)
        controller?.let { nonNullController ->
            DialogRenderer(nonNullController, AlertDialogRenderer.newInstance())
                    .title(SharedR.string.warning)
                    .message(SharedR.string.nutrition_settings_cancel_program, nutritionProgramName)
                    .positiveAction(SharedR.string.action_end) {
                        cancelNutritionPlanAndTrack(nutritionPlan)
                    }
                    .negativeAction(R.string.cancel) {}
                    .cancelListener() {}
                    .show()
        }

    }

    /**
     * If the view model has no unused program, the tap does nothing. Confirming switches the plan
     * that was captured when the UI was last refreshed.
     */
    private fun onChangeClicked(nutritionPlan: Nutrition.Plan) {
        val newProgram = nutritionSettingsViewModel.firstUnusedProgram
        if (newProgram != null) {
            val nutritionProgramName = getString(newProgram.titleStringRes)
            controller?.let { nonNullController ->
                DialogRenderer(nonNullController, AlertDialogRenderer.newInstance())
                        .title(SharedR.string.nutrition_settings_change_program, nutritionProgramName)
                        .message(newProgram.changeStringRes)
                        .positiveAction(
                                getString(
                                        SharedR.string.nutrition_settings_start,
                                        nutritionProgramName
                                )
                        ) {
                            changeNutritionProgramTo(newProgram, nutritionPlan)
                        }
                        .negativeAction(getString(R.string.cancel)) {}
                        .cancelListener() {}
                        .show()
            }

        }

    }

    /**
     * Styles one card and label pair; it is skipped if either view is missing at that index. The
     * selected type gets an elevation of the spacing_16 dimension, is disabled and keeps the
     * program colour. Every other type is flat, enabled, calls foodTypeClicked when tapped and is
     * drawn in the disabled food-type colour.
     */
    private fun refreshFoodTypeButton(nutritionPlan: Nutrition.Plan, foodTypeIndex: Int, foodType: FoodType, colorRes: Int) {
        val radius = dimen(R.dimen.spacing_16)
        var enabledColorRes = colorRes
        txtFoodTypes.getOrNull(foodTypeIndex)?.let { textView ->
            cardFoodTypes.getOrNull(foodTypeIndex)?.let { cardView ->
                val currentFoodType = getCurrentFoodType(nutritionPlan)

                if (currentFoodType.id == foodType.id) { // current selection
                    cardView.cardElevation = radius.toFloat()
                    cardView.isEnabled = false
                    // Replaces any listener that an earlier refresh set while this card was not
                    // the selection.
                    cardView.setOnClickListener {}
                } else { // selectable
                    cardView.cardElevation = 0f
                    cardView.isEnabled = true
                    cardView.setOnClickListener {
                        foodTypeClicked(nutritionPlan, foodType)
                    }
                    // The unselected, still tappable types are the ones given the disabled colour,
                    // so the program colour marks the current choice.
                    enabledColorRes = SharedR.color.nutrition_foodtype_disabled
                }
                // The label text and its top icon use the same resolved colour.
                textView.setTextColor(ContextCompat.getColor(requireContext(), enabledColorRes))

                // image
                Draw.loadVector(foodType.drawableResId)
                        .colorRes(enabledColorRes)
                        .maxSizeRes(SharedR.dimen.spacing_40)
                        .direction(DrawableDirection.TOP)
                        .into(textView)
            }
        }
    }

    /**
     * Iterates the enum in declaration order, so each index lines up with the positions in
     * txtFoodTypes and cardFoodTypes.
     */
    private fun refreshFoodTypeButtons(nutritionPlan: Nutrition.Plan) {
        // nutrition program color
        val nutritionProgram = nutritionPlan.program
        val colorRes = nutritionProgram.colorRes

        // buttons
        for ((index, foodType) in FoodType.values().withIndex()) {
            refreshFoodTypeButton(nutritionPlan, index, foodType, colorRes)
        }
    }

    /**
     * Runs for every result the live data delivers. It reads views with requireView, so it depends
     * on the observer being tied to the view lifecycle.
     */
    private fun refreshUI(nutritionPlan: Nutrition.Plan) {
        // nutrition program color
        val nutritionProgram = nutritionPlan.program
        val colorRes = nutritionProgram.colorRes

        // title
        requireView().findViewById<RoundedTextView>(R.id.txtProgramTitle).setText(nutritionProgram.titleStringRes)
        requireView().findViewById<RoundedTextView>(R.id.txtProgramTitle).setRoundedColor(colorRes)

        // change button
        requireView().findViewById<TextView>(R.id.txtChange).setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        // When there is no unused program, the change label keeps its layout text but is still
        // coloured and clickable, and onChangeClicked then does nothing.
        val newProgram = nutritionSettingsViewModel.firstUnusedProgram
        if (newProgram != null) {
            val nutritionProgramName = getString(newProgram.titleStringRes)
            requireView().findViewById<TextView>(R.id.txtChange).text = getString(SharedR.string.nutrition_settings_change, nutritionProgramName)
        }

        // food type buttons
        refreshFoodTypeButtons(nutritionPlan)

        // change button
        requireView().findViewById<TextView>(R.id.txtChange).setOnClickListener {
            onChangeClicked(nutritionPlan)
        }

        // cancel button
        requireView().findViewById<TextView>(R.id.txtCancelProgram).setOnClickListener {
            onCancelProgramClicked(nutritionPlan)
        }
    }

    /**
     * Installs the layout's toolbar as the support action bar, with an up arrow and no title. The
     * up arrow is handled in onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        controller?.setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     * Both not-found and error leave the screen.
     */
    private fun subscribeObservers() {
        // ----------- NUTRITION PLAN
        nutritionSettingsViewModel.nutritionPlanLiveData.observeLoadStatus(
                viewLifecycleOwner,
                result = { nutritionPlan ->
                    refreshUI(nutritionPlan)
                }, notFound = {
            findNavController().navigateUp()
        }, error = {
            findNavController().navigateUp()
        })
    }

    /**
     * Subscribes first and only then starts loading programs and the active plan.
     */
    private fun subscribeObserversAndLoad() {
        subscribeObservers()
        nutritionSettingsViewModel.loadProgramsAndActivePlan()
    }

    /**
     * The home item is the up arrow enabled in setupToolbar. Every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        subscribeObserversAndLoad()
    }

}
