/*
 * Saves one new vital measurement stamped with the current clock time and reports progress through
 * saveStatusLiveData. saveVitalValue sets Loading at once and builds the measurement from the two
 * picker parts and the unit system on the calling thread. It then runs the repository create on
 * the injected dispatcher inside viewModelScope. Only the first status the pipeline emits is used,
 * and the fitness progress reload is called before that status is published.
 */
package com.beltelio.presentation.features.progress.measurement.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.progress.ReloadFitnessProgressUseCase
import com.beltelio.presentation.common.extensions.createWithValueInUnitSystem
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
    private val reloadFitnessProgressUseCase: ReloadFitnessProgressUseCase,
    private val accountManager: AccountManager,
    private val clock: Clock = Clock.System
) : ViewModel() {

    /**
     * Starts as Idle, so an observer attaching before any save receives no result.
     */
    private val saveStatusFlow = MutableStateFlow<LoadStatus<VitalMeasurement>>(LoadStatus.Idle)
    val saveStatusLiveData: LiveData<LoadStatus<VitalMeasurement>> =
        saveStatusFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Read from AccountManager on every access rather than cached here.
     */
    val gender: Gender get() = accountManager.gender

    fun saveVitalValue(
        vitalMeasurementCardType: VitalMeasurementCardType,
        intValue: UnitText,
        fractionValue: UnitText,
        unitSystem: UnitSystem
    ) {
        // Set synchronously, before the coroutine is launched, so observers get Loading before any
        // repository work begins.
        saveStatusFlow.value = LoadStatus.Loading
        // The timestamp comes from the injected clock in epoch milliseconds, so a fixed Clock
        // yields a fixed recorded time.
        val newMeasurement = vitalMeasurementCardType.createWithValueInUnitSystem(
            recordedTimeInMillis = clock.now().toEpochMilliseconds(),
            integer = intValue,
            fraction = fractionValue,
            unitSystem = unitSystem,
        )
        viewModelScope.launch {
            // getOrThrow turns a failed result into an exception inside the flow, which the status
            // mapping and network-error catching then handle; flowOn moves only this upstream work
            // onto the dispatcher.
            flow { emit(measurementsRepository.create(newMeasurement).getOrThrow()) }
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .first()
                ?.run {
                    // Reloading comes before publishing the status, and a null from first() skips
                    // both the reload and the update.
                    reloadFitnessProgressUseCase()
                    saveStatusFlow.value = this
                }
        }
    }
}
