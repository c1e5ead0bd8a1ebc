/*
 * Base for the fitness-check input steps. It labels the next button by whether the current step is
 * the last of the sorted steps, and on a tap it asks the subclass for its result. A non-null
 * result is added to the check's step results under the current step id; the controller then
 * advances and the subclass's handleResultSaved hook runs. A null result leaves everything
 * unchanged. inputFactory picks the subclass from the step's input type.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import android.view.View
import android.widget.Button

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckFragment

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto
import beltelio.rest.dto.v1.fitnesscheck.configuration.ImageValueInputsV1Dto
import beltelio.rest.dto.v1.fitnesscheck.result.FitnessCheckStepResultV1Dto

abstract class FitnessCheckStepInputFragment : FitnessCheckFragment() {

    override fun getDisplayShowTitleEnabled() = true

    override fun getDisplayHomeAsUpEnabled() = true

    internal abstract fun handleResultSaved()
    internal abstract fun getResult(): Int?

    private fun onClickButtonSaveAndContinue() {
        controller?.run {
            // The order is store, then advance, then notify the subclass, so the saved entry
            // always carries the step id from before the move.
            getResult()?.let {
                fitnessCheckResult?.stepResults?.add(
                    FitnessCheckStepResultV1Dto.builder()
                        .withFitnessCheckStepId(currentStep.id)
                        .withResult(it)
                        .build()
                )
                moveToNextStep()
                handleResultSaved()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller?.let {
            // The current step counts as last when it equals the final entry of sortedSteps.
            if (it.currentStep == it.sortedSteps.lastEntry().value) {
                view!!.findViewById<Button>(R.id.btnNext).setText(R.string.save_and_end)
            } else {
                view!!.findViewById<Button>(R.id.btnNext)
                    .setText(R.string.save_and_continue)
            }

            fillStepBar()
        }

        // The listener is attached even without a controller; a tap then does nothing, because the
        // click handler runs only inside controller?.run.
        view!!.findViewById<Button>(R.id.btnNext)
            .setOnClickListener { onClickButtonSaveAndContinue() }
    }

    companion object {
        /**
         * Image-value inputs get the image grid, and every other input type falls back to
         * free-number entry; either way the step title is copied onto the fragment.
         */
        fun inputFactory(step: FitnessCheckStepV1Dto) = (if (step.input is ImageValueInputsV1Dto) {
            FitnessCheckStepImageValueInput()
        } else {
            FitnessCheckStepFreeNumberInput()
        }).apply {
            title = step.title
        }
    }
}
