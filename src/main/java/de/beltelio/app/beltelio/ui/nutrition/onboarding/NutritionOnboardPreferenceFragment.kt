/*
 * Shows one RadioCheckBox per FoodType value and lets the user pick at most one, storing the pick
 * as selectedFoodType in the NutritionProgramsViewModel obtained through the controller. The boxes
 * are rebuilt each time the view is created, and the earlier choice is read back from the view
 * model, so it survives view recreation. Every click goes through onClick, which clears the other
 * boxes and then passes the current choice to the view model and to the controller's continue
 * button.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.custom.RadioCheckBox
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionProgramsViewModel

class NutritionOnboardPreferenceFragment : NetworkCallFragment<NutritionOnboardingActivity>(), RadioCheckBox.OnCheckBoxListener {

    @BindView(R.id.layout_checkboxes)
    lateinit var layoutCheckBoxes: LinearLayout

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    lateinit var nutritionProgramsViewModel: NutritionProgramsViewModel

    /**
     * Keys keep FoodType declaration order because toMap on a list builds an insertion-ordered
     * map; it starts empty, so the loops below do nothing until boxes exist.
     */
    private var checkBoxFoodTypes: Map<RadioCheckBox, FoodType> = mutableMapOf()

    override val viewLayoutId
        get() = R.layout.fragment_nutrition_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // keeps the fragment from being destroyed and recreated on configuration change
        retainInstance = true
        nutritionProgramsViewModel = controller!!.obtainViewModel(NutritionProgramsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkText()
        txtTitle.setText(R.string.nutrition_onboarding_preferences)
        createCheckBoxes()
    }

    private fun createCheckBoxes() {
        val c = context
        // Without a context no boxes are made and the map keeps its earlier contents.
        if (c != null) {
            checkBoxFoodTypes = FoodType.values().map {
                RadioCheckBox(c, it.titleResId) to it
            }.toMap()
        }

        val selectedFoodType = nutritionProgramsViewModel.selectedFoodType
        checkBoxFoodTypes.forEach {
            it.key.setOnCheckBoxListener(this)
            it.key.chkTitle.setTextColor(controller?.getCheckBoxesColorList())
            // Example: if the view model holds the second FoodType, only that box starts checked,
            // and updateContinueButton then reads it back.
            if (selectedFoodType != null && selectedFoodType == it.value) {
                it.key.setChecked(true)
            }
            layoutCheckBoxes.addView(it.key)
        }

        if (!checkBoxFoodTypes.isEmpty())
            checkBoxFoodTypes.keys.first().addBottomDivider()

        updateContinueButton()
    }

    override fun onClick(radioCheckBox: RadioCheckBox) {
        // Unchecks every box except the clicked one and leaves the clicked box's own state as it
        // is, so at most one stays checked.
        checkBoxFoodTypes.keys
                .filter { it != radioCheckBox }
                .forEach { it.setChecked(false) }
        updateContinueButton()
    }

    private fun updateContinueButton() {
        // When none is checked, selectedValue is null, the stored selection is cleared and the
        // continue button is passed false.
        val key = checkBoxFoodTypes.keys.firstOrNull { it.getChecked() }
        val selectedValue = if (key != null) {
            checkBoxFoodTypes[key]
        } else {
            null
        }
        nutritionProgramsViewModel.selectedFoodType = selectedValue
        controller?.udpateContinueButton(selectedValue != null)
    }
}
