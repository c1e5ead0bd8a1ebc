/*
 * Screen contract: observers collect stateFlow, and loadNutritionList (re)starts producing it.
 */
package com.beltelio.presentation.features.nutrition.list

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

internal abstract class NutritionListViewModel : ViewModel() {

    abstract fun loadNutritionList()

    abstract val stateFlow: StateFlow<NutritionListState>
}
