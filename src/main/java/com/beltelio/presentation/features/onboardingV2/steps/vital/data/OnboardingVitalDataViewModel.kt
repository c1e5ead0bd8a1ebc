/*
 * Contract for the vital-data step: one observable screen state, setters for birthday and weight,
 * and a save action.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.data

import androidx.lifecycle.ViewModel
import com.beltelio.presentation.common.units.WeightUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

abstract class OnboardingVitalDataViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingVitalDataScreenState>
    abstract fun setBirthday(birthday: LocalDate)
    abstract fun setWeight(weight: WeightUnit)
    abstract fun save()
}
