/*
 * Contract for the plan settings screen: observable plan load state and apply-button visibility,
 * plus the day selection callbacks the screen calls.
 */
package com.beltelio.presentation.features.plansettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus

abstract class TrainingSettingsViewModel : ViewModel(), DaySelectionStateListener {

    abstract val planState: LiveData<LoadStatus<List<Plan>>>
    abstract val applyButtonIsVisible: LiveData<Boolean>
}
