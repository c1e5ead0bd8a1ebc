/*
 * Declares the contract for the program detail screen: a getActivePlans call and a LiveData of
 * LoadStatus-wrapped plan lists, both implemented by subclasses.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus

abstract class ProgramDetailViewModel : ViewModel() {
    abstract fun getActivePlans()

    abstract val activePlansLiveData: LiveData<LoadStatus<List<Plan>>>
}
