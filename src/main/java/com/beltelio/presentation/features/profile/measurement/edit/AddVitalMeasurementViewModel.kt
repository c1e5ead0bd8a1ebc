/*
 * Saves one new vital measurement and reports save progress to the UI. saveVitalValue builds the
 * entity from the card type, the picked texts and the unit system, sends it to the repository on
 * the injected dispatcher, and writes each stage into a state flow that observers read as
 * LiveData.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.extensions.createWithValueInUnitSystem
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.common.units.UnitText
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.common.UnitSystem

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class AddVitalMeasurementViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val measurementsRepository: VitalMeasurementRepository,
    private val accountManager: AccountManager,
    private val clock: Clock = Clock.System
) : ViewModel() {

    /**
     * Read from the account manager on every access, not cached here.
     */
    val gender: Gender get() = accountManager.gender

    private val _saveStatusFlow: MutableStateFlow<LoadStatus<VitalMeasurement>> = MutableStateFlow(LoadStatus.Idle)
    /**
     * The state flow always holds a value, so a new observer receives the latest status at once,
     * starting from Idle.
     */
    val saveStatusLiveData: LiveData<LoadStatus<VitalMeasurement>> = _saveStatusFlow.asLiveData(viewModelScope.coroutineContext)

    fun saveVitalValue(
        vitalMeasurementCardType: VitalMeasurementCardType,
        intValue: UnitText,
        fractionValue: UnitText,
        unitSystem: UnitSystem
    ) {
        // Set before the coroutine starts so observers see Loading immediately; the timestamp
        // below comes from the injected clock at call time.
        _saveStatusFlow.value = LoadStatus.Loading
        val entity = vitalMeasurementCardType.createWithValueInUnitSystem(
            clock.now().toEpochMilliseconds(),
            intValue,
            fractionValue,
            unitSystem
        )
        viewModelScope.launch {
            // getOrThrow turns a failed repository result into an exception inside the flow, and
            // flowOn runs this upstream work on the given dispatcher while the assignment after
            // first stays in the view-model scope. Only the first emission is used, and a null one
            // leaves the status at Loading.
            flow { emit(measurementsRepository.create(entity).getOrThrow()) }
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .first()
                ?.let { loadStatus ->
                    _saveStatusFlow.value = loadStatus
                }
        }
    }
}
