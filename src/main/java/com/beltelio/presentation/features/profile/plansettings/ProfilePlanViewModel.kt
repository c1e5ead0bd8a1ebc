/*
 * Holds the plan list and premium flag as StateFlows, starting as an empty list and false, and
 * replaces both together when setUserIsPremiumAndPlans is called. It also forwards the
 * show-all-workouts tracking event.
 */
package com.beltelio.presentation.features.profile.plansettings

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Plan
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfilePlanViewModel(private val tracking: Tracking) : ViewModel() {

    private val _planLiveData = MutableStateFlow<List<Plan>>(emptyList())
    val planLiveData: StateFlow<List<Plan>> = _planLiveData.asStateFlow()

    private val _isUserPremium = MutableStateFlow(false)
    val isUserPremium: StateFlow<Boolean> = _isUserPremium.asStateFlow()

    /**
     * The two flows are separate, so collectors may see the new plans before the new flag. A
     * StateFlow skips values equal to its current one.
     */
    fun setUserIsPremiumAndPlans(isPremium: Boolean, plans: List<Plan>) {
        _planLiveData.value = plans
        _isUserPremium.value = isPremium
    }

    fun trackTrainingShowAllWorkouts() {
        tracking.trainingShowAllWorkouts()
    }
}
