/*
 * Abstract contract for the setup screen, which pushes fragment updates and activity events
 * through nullable StateFlows, so collectors must handle null.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class OpenTrainingViewModel : ViewModel() {
    abstract val fragmentUpdateFlow: StateFlow<OpenTrainingFragmentUpdate?>
    abstract val activityEventFlow: StateFlow<OpenTrainingActivityEvent?>
    /**
     * Returns the new step index paired with its step.
     */
    abstract fun increaseStep(): Pair<Int, OpenTrainingStep>
    abstract fun eventConsumed()
    abstract fun selectionChanged(selectedIndices: Set<Int>)

    abstract fun decreaseStep()
    abstract fun startProgram()
    abstract fun getViewData(context: Context): OpenTrainingFragmentSetup
}
