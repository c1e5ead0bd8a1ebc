/*
 * Contract for recipe detail view models: an observable screen state and a cooking-mode toggle.
 */
package com.beltelio.presentation.features.recipe

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class RecipeDetailViewModel : ViewModel() {
	abstract val stateFlow: MutableStateFlow<RecipeDetailScreenState>
	abstract fun setCookingMode(isEnabled: Boolean)
}
