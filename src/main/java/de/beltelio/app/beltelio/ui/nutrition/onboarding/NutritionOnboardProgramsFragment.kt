/*
 * Lists the programs emitted by the view model's nutritionPrograms LiveData as DropDownCheckBox
 * rows and lets the user pick at most one, storing it as selectedNutritionProgram in the
 * NutritionProgramsViewModel. Each emission rebuilds the rows, restores the stored selection and
 * refreshes the controller's continue button. Clicks go through onClick, which clears the other
 * rows before updating the same state. The view model's loading status is observed as well.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.custom.DropDownCheckBox
import de.beltelio.app.beltelio.ui.custom.RadioCheckBox
import de.beltelio.app.beltelio.ui.nutrition.NutritionProgramResources
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionProgramsViewModel

import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

class NutritionOnboardProgramsFragment : NetworkCallFragment<NutritionOnboardingActivity>(), RadioCheckBox.OnCheckBoxListener {

    @BindView(R.id.layout_checkboxes)
    lateinit var layoutCheckBoxes: LinearLayout

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    lateinit var nutritionProgramsViewModel: NutritionProgramsViewModel

    /**
     * Row views mapped to program DTOs, kept in the order of the emitted list.
     */
    private var checkBoxPrograms: Map<DropDownCheckBox, NutritionProgramV1Dto> = mutableMapOf()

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
        txtTitle.setText(R.string.nutrition_onboarding_choose_goal)
        // The fragment is retained and observes with itself as owner, so each new view would add
        // another observer; removing them first keeps createCheckBoxes to one run per emission.
        nutritionProgramsViewModel.nutritionPrograms.removeObservers(this)
        nutritionProgramsViewModel.nutritionPrograms.observe(this, Observer { createCheckBoxes(it) })
        observeLoadingStatus(nutritionProgramsViewModel)
    }

    private fun createCheckBoxes(nutritionPrograms: List<NutritionProgramV1Dto>?) {
        // Clears rows from an earlier emission. With a null list or no context the old map is
        // kept, and its rows are added again.
        layoutCheckBoxes.removeAllViews()
        val c = context
        if (c != null && nutritionPrograms != null) {
            checkBoxPrograms = nutritionPrograms.map {
                // Each row gets its display resources looked up by the program id.
                DropDownCheckBox(c, NutritionProgramResources(it.id)) to it
            }.toMap()
        }

        val selectedNutritionProgram = nutritionProgramsViewModel.selectedNutritionProgram
        checkBoxPrograms.forEach {
            it.key.setOnCheckBoxListener(this)
            it.key.chkTitle.setTextColor(controller?.getCheckBoxesColorList())
            // Matching uses == on the DTO, so restoring the selection depends on that type's
            // equals.
            if (selectedNutritionProgram != null && selectedNutritionProgram == it.value) {
                it.key.setChecked(true)
            }
            layoutCheckBoxes.addView(it.key)
        }

        if (!checkBoxPrograms.isEmpty())
            checkBoxPrograms.keys.first().addBottomDivider()

        updateContinueButton()
    }

    override fun onClick(radioCheckBox: RadioCheckBox) {
        // Same single-choice rule as the food-type step: every other row is unchecked.
        checkBoxPrograms.keys
                .filter { it != radioCheckBox }
                .forEach { it.setChecked(false) }
        updateContinueButton()
    }

    private fun updateContinueButton() {
        // The first checked row decides the value; none checked yields null, which clears the
        // selection and passes false to the continue button.
        val key = checkBoxPrograms.keys.firstOrNull { it.getChecked() }
        val selectedValue = if (key != null) {
            checkBoxPrograms[key]
        } else {
            null
        }
        nutritionProgramsViewModel.selectedNutritionProgram = selectedValue
        controller?.udpateContinueButton(selectedValue != null)
    }
}
