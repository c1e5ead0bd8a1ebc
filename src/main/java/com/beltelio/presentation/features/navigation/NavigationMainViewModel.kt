/*
 * Main-navigation view model. From construction it mirrors the fitness-tracking permission flow
 * into a tracking user property for as long as viewModelScope lives, exposes the user's
 * plans-migrated flag as LiveData, and keeps a dashboard refresh flag that refreshDashboard and
 * clearRefresh switch on and off.
 */
package com.beltelio.presentation.features.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.repositories.UserRepository
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.withIdlingResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class NavigationMainViewModel(
    userRepository: UserRepository,
    override val fitnessTrackingRepository: FitnessTrackingRepository
) : ViewModel(), FitnessTrackingViewModel {

    /**
     * Handing viewModelScope to the FitnessTrackingViewModel interface ties its work to this view
     * model's lifetime.
     */
    override val coroutineScope: CoroutineScope = viewModelScope

    init {
        viewModelScope.launch {
            // Each new permission value updates the property, until the scope is cancelled.
            fitnessTrackingRepository.isPermissionEnabled().collect {
                App.instance.injection.tracking().setFitnessTrackingUserProperty(it)
            }
        }
    }

    /**
     * The catch covers only failures in fetchUser and map, and the flow is collected only while
     * the LiveData has an active observer.
     */
    val plansMigrated: LiveData<Boolean> = userRepository.fetchUser()
        .map { it.plansMigrated }
        // Treat the plans as migrated if the user can't be loaded
        .catch { emit(true) }
        .withIdlingResources()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts as true, so the first observer already sees a pending refresh. Setting value from
     * either method must happen on the main thread.
     */
    var refreshDashboardLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    fun clearRefresh() {
        refreshDashboardLiveData.value = false
    }

    fun refreshDashboard() {
        refreshDashboardLiveData.value = true
    }
}
