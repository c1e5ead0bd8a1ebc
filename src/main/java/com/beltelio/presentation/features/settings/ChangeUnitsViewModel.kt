package com.beltelio.presentation.features.settings

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The TV's choice of the unit system: the systems to offer and the state of a change.
 */
abstract class ChangeUnitsViewModel : ViewModel() {

    data class State(
        val isLoading: Boolean,
        val error: Throwable? = null,
        val changed: Boolean = false
    )

    data class Unit(val id: Id, @StringRes val title: Int) {
        @JvmInline
        value class Id(val value: Long)
    }

    abstract val stateFlow: StateFlow<State>

    abstract fun changeUnits(unitId: Unit.Id)

    abstract fun getUnits(): List<Unit>
}
