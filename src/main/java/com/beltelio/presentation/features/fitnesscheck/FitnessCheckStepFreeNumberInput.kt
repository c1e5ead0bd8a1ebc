/*
 * Step screen for entering a free whole number: it shows the current step's input title, opens the
 * soft keyboard when the view is created and hides it once the result has been saved. getResult
 * parses the field.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.showSoftKeyboard
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity

class FitnessCheckStepFreeNumberInput : FitnessCheckStepInputFragment() {

    /**
     * An empty field gives null. Text outside the Int range, such as 3000000000, also gives
     * null.
     */
    override fun getResult(): Int? =  if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.editInputNumber).text)) view!!.findViewById<EditText>(R.id.editInputNumber).text.toString().toIntOrNull() else null

    override val viewLayoutId = R.layout.fragment_fitness_check_step_free_number_input

    override fun showBottomBar() = true

    override fun handleResultSaved() {
        view?.findViewById<android.view.View>(R.id.editInputNumber)!!.hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller?.apply {
            // The label comes from the controller's current step; without a controller it is left
            // as laid out.
            view!!.findViewById<TextView>(R.id.txtInputNumber).text = currentStep.input.title
        }
        // The keyboard is opened straight away so the number can be typed without first tapping
        // the field.
        view?.findViewById<android.view.View>(R.id.editInputNumber)!!.showSoftKeyboard()
    }
}
