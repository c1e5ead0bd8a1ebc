/*
 * Exposes the latest vital measurements and the outcome of a consent change to the UI as two
 * StateFlows of LoadStatus. refresh restarts collection of the measurements use case, reshaped
 * into MeasurementValues. updateVitalConsent stores the consent choice and then reloads fitness
 * progress. Each action keeps its own Job, so a repeated call cancels the run still in progress.
 */
package com.beltelio.presentation.features.progress.measurement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.metrics.GetLatestMeasurementsUseCase
import com.beltelio.common.usecases.metrics.SetVitalDataStoreAgreementUseCase
import com.beltelio.common.usecases.progress.ReloadFitnessProgressUseCase
import com.beltelio.presentation.common.user.AccountManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MeasurementsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getLatestMeasurements: GetLatestMeasurementsUseCase,
    private val reloadFitnessProgress: ReloadFitnessProgressUseCase,
    private val setVitalDataStoreAgreement: SetVitalDataStoreAgreementUseCase,
    private val accountManager: AccountManager,
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state before the first refresh emits.
     */
    private val _measurementsFlow = MutableStateFlow<LoadStatus<MeasurementValues>>(LoadStatus.Loading)
    val measurementsFlow: StateFlow<LoadStatus<MeasurementValues>> = _measurementsFlow.asStateFlow()

    /**
     * Idle until the first consent update, unlike the measurements state.
     */
    private val _giveConsentStateFlow = MutableStateFlow<LoadStatus<Boolean>>(LoadStatus.Idle)
    val giveConsentStateFlow: StateFlow<LoadStatus<Boolean>> = _giveConsentStateFlow.asStateFlow()
    private var measurementsJob: Job? = null
    private var giveConsentJob: Job? = null

    /**
     * Resets to Loading and cancels the previous collection first, so an older flow cannot
     * overwrite newer results.
     */
    fun refresh() {
        _measurementsFlow.value = LoadStatus.Loading
        measurementsJob?.cancel()
        measurementsJob = viewModelScope.launch {
            // flowOn moves the use case, the mapping and the status operators onto the dispatcher,
            // while the state is still written from viewModelScope.
            getLatestMeasurements.invoke()
                .mapToMeasurementValues()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .collect { measurementsStatus ->
                    _measurementsFlow.value = measurementsStatus
                }
        }
    }

    fun updateVitalConsent(consentGiven: Boolean) {
        giveConsentJob?.cancel()
        giveConsentJob = viewModelScope.launch {
            // The two calls run in order, so progress is reloaded only after the agreement is
            // stored.
            _giveConsentStateFlow.value = LoadStatus.Loading
            setVitalDataStoreAgreement(consentGiven)
            reloadFitnessProgress()
            // Result(true) marks completion, whichever consent value was passed.
            _giveConsentStateFlow.value = LoadStatus.Result(true)
        }
    }

    /**
     * The consent flag is read on each emission, so every value reflects the account's setting at
     * that moment.
     */
    private fun Flow<List<VitalMeasurement>>.mapToMeasurementValues(): Flow<MeasurementValues> {
        return map { measurements ->
            val (otherMeasurements, height) = measurements.partition { it !is VitalMeasurement.Height }
            MeasurementValues(
                accountManager.storeVitalDataAllowed(),
                otherMeasurements,
                height.isNotEmpty(),
            )
        }
    }
}
