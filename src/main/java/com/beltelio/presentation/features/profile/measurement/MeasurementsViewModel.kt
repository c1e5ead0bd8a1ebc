/*
 * Holds three separate screen states as StateFlows: the latest vital measurements with BMI, the
 * outcome of creating a measurement, and the outcome of a consent update followed by saving a
 * weight. Each public action cancels its own previous job before launching a new one in
 * viewModelScope, so only the newest request of each kind writes its state. Repository calls all
 * pass through the same extension chain ending in flowOn(dispatcher). The reset methods put states
 * back to their starting values.
 */
package com.beltelio.presentation.features.profile.measurement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetBmiUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.lastOrNull

class MeasurementsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val measurementsRepository: VitalMeasurementRepository,
    private val getBmiUseCase: GetBmiUseCase,
    private val userRepository: UserRepository,
    internal val accountManager: AccountManager
) : ViewModel() {
    private var measurementsJob: Job? = null
    private var giveConsentJob: Job? = null

    private var createHeightVitalJob: Job? = null
    /**
     * Starts as Loading rather than Idle, so the screen shows loading until fetchMeasurements
     * delivers a first value.
     */
    internal val _measurementsFlow = MutableStateFlow<LoadStatus<MeasurementValues>>(LoadStatus.Loading)
    val measurementsFlow: StateFlow<LoadStatus<MeasurementValues>> = _measurementsFlow.asStateFlow()

    private val _createHeightVitalStateFlow = MutableStateFlow<LoadStatus<VitalMeasurement>>(LoadStatus.Idle)
    val createHeightVitalStateFlow: StateFlow<LoadStatus<VitalMeasurement>> = _createHeightVitalStateFlow.asStateFlow()

    private val _giveConsentStateFlow = MutableStateFlow<LoadStatus<VitalMeasurement>>(LoadStatus.Idle)
    val giveConsentStateFlow: StateFlow<LoadStatus<VitalMeasurement>> = _giveConsentStateFlow.asStateFlow()

    fun createVitalMeasurement(vitalMeasurement: VitalMeasurement) {
        // Cancelling first stops an older, slower create from overwriting the state of a newer
        // one.
        createHeightVitalJob?.cancel()
        createHeightVitalJob = viewModelScope.launch {
            _createHeightVitalStateFlow.value = LoadStatus.Loading
            // getOrThrow turns a failed repository result into an exception for the chain below to
            // handle. lastOrNull keeps only the final status, and if nothing is emitted the state
            // stays Loading.
            flow { emit(measurementsRepository.create(vitalMeasurement).getOrThrow()) }
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .lastOrNull()?.let { status ->
                    _createHeightVitalStateFlow.value = status
                }
        }
    }

    fun fetchMeasurements() {
        measurementsJob?.cancel()
        measurementsJob = viewModelScope.launchWithIdlingResource {
            // combine emits again whenever either the latest vitals or the BMI flow emits, pairing
            // it with the most recent value of the other.
            measurementsRepository.getLatest()
                .combine(getBmiUseCase()) { vital, bmi ->
                    val (height, measurements) = vital.partition {
                        it is VitalMeasurement.Height
                    }
                    // Consent is read again on every combined emission, so it reflects the account
                    // at that moment.
                    MeasurementValues(
                        isConsentGiven = accountManager.storeVitalDataAllowed(),
                        vitalMeasurements = measurements,
                        hasHeight = height.isNotEmpty(),
                        bmi = bmi
                    )
                }.withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .collect { _measurementsFlow.value = it }
        }
    }

    fun resetHeightState() {
        _createHeightVitalStateFlow.value = LoadStatus.Idle
    }

    fun resetState() {
        // Resets to Loading, matching the initial value, rather than Idle.
        _measurementsFlow.value = LoadStatus.Loading
    }

    fun updateVitalConsent(consentGiven: Boolean, weightVital: VitalMeasurement.Weight) {
        giveConsentJob?.cancel()
        giveConsentJob = viewModelScope.launchWithIdlingResource {
            _giveConsentStateFlow.value = LoadStatus.Loading
            // The weight is only saved after the consent update returns a Result, whichever value
            // consentGiven had. Any status other than Result or Error leaves the state at Loading.
            when (val loadStatus = userRepository.updateDataConsent(consentGiven)) {
                is LoadStatus.Result -> {
                    flow { emit(measurementsRepository.create(weightVital).getOrThrow()) }
                        .withIdlingResources()
                        .mapToLoadStatusResult()
                        .catchNetworkErrors()
                        .flowOn(dispatcher)
                        .lastOrNull()?.let { status ->
                            _giveConsentStateFlow.value = status
                        }
                }

                is LoadStatus.Error -> {
                    // A new Error is built from the repository's error, so the state flow gets its
                    // own Error value carrying the same cause.
                    _giveConsentStateFlow.value = LoadStatus.Error(loadStatus.error)
                }

                else -> Unit
            }
        }
    }
}
