/*
 * Turns a unit choice into a saved user setting and reports progress through a state flow. Unit
 * ids are enum ordinals, so the id made in getUnits is the index read in changeUnits. Choosing the
 * system already in use finishes at once. Any other choice fetches the user, sends an update,
 * records it for tracking and then marks the state changed.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.user.UpdateUserUseCase
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeUnitsViewModelImpl constructor(
    private val getUserUseCase: GetUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val tracking: Tracking
) : ChangeUnitsViewModel() {

    override val stateFlow = MutableStateFlow(ChangeUnitsViewModel.State(isLoading = false))

    /**
     * Any exception in the launched update ends loading and stores the error, without setting
     * changed.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        stateFlow.update { it.copy(isLoading = false, error = exception) }
    }

    override fun changeUnits(unitId: Unit.Id) {
        // An id not made by getUnits, outside 0 until entries.size, throws here before any state
        // changes.
        val system = UnitSystem.entries[unitId.value.toInt()]
        // For the same system nothing is sent, and the screen is simply told it may close.
        if (currentUnitSystem == system) {
            stateFlow.update { it.copy(changed = true, error = null) }
            return
        }
        stateFlow.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch(exceptionHandler) {
            val user = getUserUseCase().first()
            // Only the id and the unit system are set on the update.
            val dto = UserV1Dto.builder()
                .withId(user.id)
                .withUnitSystem(system)
                .build()
            updateUserUseCase(dto)
            tracking.changeMeasurement(system.toString())
            stateFlow.update { it.copy(isLoading = false, changed = true) }
        }
    }

    override fun getUnits(): List<Unit> {
        return UnitSystem.entries.map { unitSystem ->
            Unit(
                id = Unit.Id(unitSystem.ordinal.toLong()),
                title = unitSystem.settingStringRes
            )
        }
    }
}
