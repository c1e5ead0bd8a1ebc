/*
 * Builds the seven-day widget state by combining the totals flow with the fitness tracking status
 * flow and adding a steps config drawn from remote feature flags and premium state, running on the
 * injected dispatcher and exposed as LiveData.
 */
package com.beltelio.presentation.features.today.sevendays

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.StatisticsType
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetLastSevenDaysStatisticsTotalsUseCase
import com.beltelio.domain.usecases.GetFitnessTrackingUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.sevendays.SevenDaysStepsConfig

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class SevenDaysWidgetViewModel(
    dispatcher: CoroutineDispatcher,
    getLastSevenDaysStatisticsTotalsUseCase: GetLastSevenDaysStatisticsTotalsUseCase,
    getFitnessTrackingUseCase: GetFitnessTrackingUseCase,
    getRemoteConfigValues: GetRemoteConfigValuesUseCase
) : ViewModel() {

    /**
     * combine emits only once both sources have produced a value, and again each time either one
     * emits, so the triple is rebuilt on every change.
     */
    val sevenDaysLiveData: LiveData<Triple<DataResult<List<Pair<StatisticsType.BarChart, Int>>>, FitnessTrackingStatus, SevenDaysStepsConfig>> =
        combine(
            getLastSevenDaysStatisticsTotalsUseCase.invoke(),
            getFitnessTrackingUseCase.invoke()
        ) { totals, status ->
            val remoteConfig = getRemoteConfigValues.invoke().first().featureFlags
            Triple(
                totals,
                status,
                SevenDaysStepsConfig(
                    isLocked = !App.instance.injection.accountManager.isPremium(),
                    isGoogleFitEnabled = remoteConfig.isGoogleFitEnabled,
                    isGoogleFitEnabledOnlyForGrantedUsers = remoteConfig.isGoogleFitEnabledOnlyForGrantedUsers
                )
            )
        }.flowOn(dispatcher)
            .asLiveData(viewModelScope.coroutineContext)
}
