/*
 * Declares what a diet preferences view model must provide: screen state as a StateFlow, plus
 * handlers for setting an option, reloading and submitting.
 */
package com.beltelio.presentation.features.home.dietpreferences

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.DietPreferenceSection
import kotlinx.coroutines.flow.StateFlow

abstract class DietPreferencesViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<DietPreferencesScreenState>

    abstract fun set(option: DietPreferenceSection.Preference.Option)

    abstract fun reload()

    abstract fun submit()
}
