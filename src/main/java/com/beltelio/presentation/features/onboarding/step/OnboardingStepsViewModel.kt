/*
 * Gives the step fragment its remote config values: the liveData block emits only the first value
 * of the use case's flow, then ends, and restarts only if cancelled and observed again.
 */
package com.beltelio.presentation.features.onboarding.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.first

class OnboardingStepsViewModel(
    getRemoteConfigValues: GetRemoteConfigValuesUseCase
) : ViewModel() {
    val configValuesLiveData: LiveData<RemoteConfigValues> = liveData {
        emit(getRemoteConfigValues().first())
    }
}
